/*
 * Base for the Robolectric tests of the SDK. Before each test it cancels the online timer, resets
 * the listed static fields by reflection, empties the waiting device list and the recorded call
 * logs, and selects the "adult" account; after each test it cancels the timer again. Subclasses
 * drive the app through the AppDriver in app, usually opened with started(), and build bridge
 * arguments with gameData and order. The reset must come before anything calls getInstance, since
 * the lazy singletons would otherwise return the previous test's object.
 */
package com.melvetro.unisdk;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melvetro.unisdk.platform.UniSdkOnlineManager;
import com.kwai.monitor.log.TurboAgent;
import com.ralnorix.jz.platform.BeeSdkBaseTransit;
import com.reyun.tracking.sdk.Tracking;
import com.tencent.ysdk.api.YSDKApi;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

import java.lang.reflect.Field;
import java.util.List;

import start.AppDriver;

/**
 * Each test starts as a new process would: the app's and the stand-ins' singletons are dropped
 * (Robolectric keeps static fields between tests) and the server stand-in reloads its accounts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

    /**
     * Each row is a class name followed by the static fields to clear in it; one row may list
     * several fields, for example instance, activity and loggedIn for BeeSdkChannel. A wrong class
     * or field name makes newProcess throw ClassNotFoundException or NoSuchFieldException, failing
     * every test.
     */
    private static final String[][] STATICS = {
            {"com.melvetro.unisdk.platform.UniSdkManager", "_instance", "initSuccess"},
            {"com.melvetro.unisdk.platform.PlatformManager", "instance"},
            {"com.melvetro.unisdk.platform.UniListenerManager", "_instance"},
            {"com.melvetro.unisdk.platform.UniSdkOnlineManager", "_instance"},
            {"com.melvetro.unisdk.data.PlatformConfig", "instance"},
            {"com.melvetro.unisdk.data.LoginSdkConfig", "instance"},
            {"com.melvetro.unisdk.data.PaySdkConfig", "instance"},
            {"com.melvetro.unisdk.data.UniPlatformData", "_instance"},
            {"com.melvetro.unisdk.utils.UniSdkCommonUtils", "hasInitDeviceId", "initDeviceNow"},
            {"com.melvetro.unisdk.utils.CommonLoadingDialog", "instance"},
            {"com.melvetro.unisdk.BuyingQuantity.ThirdPartyReporter", "instance"},
            {"com.melvetro.unisdk.BuyingQuantity.UniBuyingQuantityReport", "_instance"},
            {"com.melvetro.unisdk.channel.beeimpl.BeeSdkChannel", "instance", "activity", "loggedIn"},
            {"com.melvetro.unisdk.channel.beeimpl.BeeToUniSdkImpl", "instance"},
            {"com.melvetro.unisdk.channel.qqimpl.QqChannelSdk", "instance"},
            {"com.melvetro.unisdk.channel.qqimpl.QQToUniSdkImpl", "instance"},
            {"com.ralnorix.deviceid.DeviceID", "_instance"},
            {"com.ralnorix.jz.platform.BeeSdkBaseTransit", "instance", "paid"},
            {"com.ralnorix.jz.platform.BeeSdkBasePlatform", "instance"},
            {"com.tencent.ysdk.api.YSDKApi", "record", "paid"},
    };

    protected AppDriver app;

    @Before
    public void newProcess() throws Exception {
        // The previous test's timer is cancelled while its manager is still reachable; once
        // _instance is cleared below, nothing could stop it from firing.
        if (UniSdkOnlineManager.getInstance().timer != null) {
            UniSdkOnlineManager.getInstance().timer.cancel();
        }
        for (String[] entry : STATICS) {
            Class<?> type = Class.forName(entry[0]);
            for (int i = 1; i < entry.length; i++) {
                Field field = type.getDeclaredField(entry[i]);
                field.setAccessible(true);
                // Boolean fields go back to false and every other field to null; a field of
                // another primitive type, such as int, would make set throw, because null can't be
                // stored in it.
                field.set(null, field.getType() == boolean.class ? false : null);
            }
        }
        // The list is emptied in place, so UniSdkCommonUtils keeps the same list object and only
        // its contents are reset.
        Field waiting = Class.forName("com.melvetro.unisdk.utils.UniSdkCommonUtils").getDeclaredField("initDeviceList");
        waiting.setAccessible(true);
        ((List<?>) waiting.get(null)).clear();
        // The recorded call lists are cleared so that assertions on them see only this test's
        // calls.
        Tracking.calls.clear();
        TurboAgent.calls.clear();
        YSDKApi.calls.clear();
        BeeSdkBaseTransit.calls.clear();
        WebViewCacheInterceptorInst.calls.clear();
        // Every test starts as "adult" unless it calls signInAs before started().
        signInAs("adult");
    }

    @After
    public void stopTimer() {
        if (UniSdkOnlineManager.getInstance().timer != null) {
            UniSdkOnlineManager.getInstance().timer.cancel();
        }
    }

    /** The account the Bee and YSDK stand-ins sign in as. */
    protected static void signInAs(String account) {
        // System properties outlive a single test, so the signInAs call in newProcess is what
        // undoes a previous test's account.
        System.setProperty("bee.account", account);
        System.setProperty("ysdk.account", account);
    }

    /** Opens the app with its prefilled URL, runs the bridge's init and agrees to the privacy dialog. */
    protected AppDriver started() throws Exception {
        app = new AppDriver(null);
        // The first init shows the privacy dialog, and tapping 同意 answers it; init's page callback
        // arrives only after that.
        app.call("init");
        app.tap("同意");
        return app;
    }

    /** The exit dialog: 取消 stays, 确定 ends the process. */
    protected void cancelThenConfirmExit() throws Exception {
        app.call("exit {}");
        // The exit dialog must be the first open window, with its title and question at the start
        // of its text.
        assertTrue(app.windowTexts().get(0).startsWith("退出游戏 你确定要退出游戏吗?"));
        app.tap("取消");
        assertTrue(app.windowTexts().isEmpty());
        app.call("exit {}");
        // Confirming ends the process, which AppDriver reports by throwing ProcessEnded; if tap
        // returns normally, the test fails.
        try {
            app.tap("确定");
            fail("the process goes on");
        } catch (AppDriver.ProcessEnded expected) {
        }
    }

    /**
     * Gives the bridge's most recent call into the page, such as loginCallback(...,0), or null
     * when no call was made.
     */
    protected String lastPageCall() {
        List<String> calls = app.pageCalls();
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }

    /**
     * Builds the gameData JSON the bridge methods take, with fixed role and server fields;
     * gameData("adult", 3) gives accountId "adult" and roleLevel 3.
     */
    protected static String gameData(String account, int level) {
        return "{\"accountId\":\"" + account + "\",\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":" + level
                + ",\"serverId\":\"s1\",\"serverName\":\"Server 1\",\"roleCreateTime\":1700000000}";
    }

    /**
     * Builds the orderInfo JSON for pay with a fixed product, so only the amount varies; order(6)
     * carries "amount":6.
     */
    protected static String order(int amount) {
        return "{\"amount\":" + amount + ",\"productId\":\"gem\",\"productName\":\"gems\",\"productDesc\":\"gems\","
                + "\"pointName\":\"gems\",\"orderTitle\":\"gems\",\"customData\":\"c\"}";
    }
}
