/*
 * These tests cover the QQ channel with its uni_config. The app is driven through AppDriver, and
 * the YSDKApi stub records channel calls in YSDKApi.calls and delivers wakeup and anti-addiction
 * events. Some tests call QqChannelSdk's handlers such as onWebTaskFinish and userListener
 * directly to reach one branch. They build non-public classes like PayNotifyListener and
 * ScreenCapturerAdapter by reflection. Most tests start from loggedIn(), so their page-call counts
 * begin after the init and login answers.
 */
package com.melvetro.unisdk.qq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.melvetro.unisdk.AppCase;
import com.melvetro.unisdk.base.UniSdkOpenApi;
import com.melvetro.unisdk.channel.qqimpl.QqChannelSdk;
import com.melvetro.unisdk.platform.UniSdkOnlineManager;
import com.melvetro.unisdk.utils.UniErrCode;
import com.melvetro.unisdk.utils.UniSdkStaticContent;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.share.impl.IScreenImageCapturer;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.WakeupRet;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.GameServer;

/** The QQ channel's jobs, with the QQ uni_config packed. */
public class QqJobsTest extends AppCase {

    /**
     * This is the page call for the adult test account after a successful login. Several tests
     * compare the last page call to it.
     */
    private static final String LOGGED_IN = "loginCallback(\"{\\\"uni_user_id\\\":\\\"uni-adult\\\",\\\"user_id\\\":\\\"adult\\\",\\\"age\\\":30}\",0)";

    private void loggedIn() throws Exception {
        // The init answer arrives only after waitFor(1), as initAnswersAfterOneSecond shows, so
        // the helper waits before logging in.
        started().waitFor(1);
        app.call("login");
        app.tap("uni_qq_login");
    }

    /**
     * Robolectric's ShadowLog keeps the messages logged under this tag; the lifecycle test looks
     * for hook names among them.
     */
    private List<String> qqLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UniSdk: QQSdk")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void initAnswersAfterOneSecond() throws Exception {
        started();
        assertEquals(Arrays.asList(), app.pageCalls());
        app.waitFor(1);
        assertEquals(Arrays.asList("initCallback(\"初始化成功\",0)"), app.pageCalls());
    }

    @Test
    public void loginAsksForThePlatformOnce() throws Exception {
        started().waitFor(1);
        app.call("login");
        assertEquals(Arrays.asList("请选择 [uni_qq_login] [uni_wx_login]"), app.windowTexts());
        app.tap("uni_wx_login");
        assertEquals(LOGGED_IN, lastPageCall());
        assertTrue(YSDKApi.calls.contains("login WX adult"));

        app.call("login");
        assertTrue(app.windowTexts().isEmpty());
        // Three page calls are expected: the init answer, the first login answer and one answer to
        // the second login, which opened no chooser.
        assertEquals(3, app.pageCalls().size());
    }

    @Test
    public void loginFlagsGiveTheirToastsLogoutsOrFailures() throws Exception {
        loggedIn();
        QqChannelSdk channel = QqChannelSdk.getInstance();
        // The three arrays run in parallel: index i pairs a flag with its expected toast and its
        // expected new page call. A null means there should be none.
        int[] flags = {1002, 1004, 2004, 3103, 3101};
        String[] toasts = {"QQ登录失败，请重试", "手机未安装手Q，请安装后重试", "微信登录失败，请重试", null, "您的账号没有进行实名认证，请实名认证后重试"};
        String[] page = {"logoutCallback(\"logout\",0)", null, "loginCallback(\"\"," + UniErrCode.LOGIN_RESULT_FAILED + ")", null,
                "logoutCallback(\"logout\",0)"};
        for (int i = 0; i < flags.length; i++) {
            // The toast record is reset so a toast left over from the previous flag cannot pass
            // for this one.
            ShadowToast.reset();
            int before = app.pageCalls().size();
            UserLoginRet ret = new UserLoginRet();
            ret.flag = flags[i];
            channel.userListener.OnLoginNotify(ret);
            app.pump();
            assertEquals("flag " + flags[i], toasts[i], ShadowToast.getTextOfLatestToast());
            // The last page call is compared only if this flag added one; otherwise the expected
            // value must be null.
            assertEquals("flag " + flags[i], page[i], app.pageCalls().size() > before ? lastPageCall() : null);
        }
    }

    @Test
    public void wakeupLogsOutUnlessItIsTheSameAccount() throws Exception {
        loggedIn();
        for (int flag : new int[]{3302, 3301, 3303, 3300}) {
            WakeupRet ret = new WakeupRet();
            ret.flag = flag;
            YSDKApi.deliverWakeup(ret);
            app.pump();
            assertEquals("flag " + flag, flag == 3302, QqChannelSdk.getInstance().loggedIn);
            if (flag != 3302) {
                assertEquals("logoutCallback(\"logout\",0)", lastPageCall());
                // Each logout is followed by a fresh QQ login, so the next flag starts from a
                // logged-in state.
                app.call("login");
                app.tap("uni_qq_login");
            }
        }
    }

    @Test
    public void payBuysWithTheCoinsOfAPaidRecharge() throws Exception {
        loggedIn();
        app.call("pay " + order(6) + " " + gameData("adult", 3));
        assertEquals(Arrays.asList("充值提示 剩余游戏币：0 [充值] [取消]"), app.windowTexts());
        app.tap("充值");
        // The 6-unit order asks YSDK to recharge 60 coins. The stub answers "unpaid" unless
        // YSDKApi.paid is set.
        assertTrue(YSDKApi.calls.get(YSDKApi.calls.size() - 1).matches("recharge 60 coins, icon \\d+ bytes: unpaid"));
        // Only the init and login answers exist, so an unpaid recharge sends no payCallback.
        assertEquals(2, app.pageCalls().size());

        // a paid recharge orders again and pays with its coins
        YSDKApi.paid = true;
        // This pay runs after YSDKApi.paid is set, so the recharge now comes back paid.
        app.call("pay " + order(6) + " " + gameData("adult", 3));
        app.tap("充值");
        assertEquals("payCallback(\"支付成功ok\",0)", lastPageCall());
        assertEquals(Arrays.asList("支付提示 gems,购买成功 [确定]"), app.windowTexts());
        app.tap("确定");

        // the game server answers 1004: the balance is asked again, and the coins are spent
        QqChannelSdk.getInstance().onWebTaskFinish(UniSdkStaticContent.TASK_ID_PAY, "{\"ret\":1004,\"msg\":\"余额不足\"}", 0);
        // The 1004 reply is fed straight to onWebTaskFinish to reach that branch without a server.
        app.pump();
        assertEquals(Arrays.asList("充值提示 剩余游戏币：0 [充值] [取消]"), app.windowTexts());
    }

    @Test
    public void payRefusals() throws Exception {
        started().waitFor(1);
        app.call("pay " + order(6) + " " + gameData("adult", 3));
        assertEquals("payCallback(\"尚未登录\"," + UniErrCode.PAY_FAILED + ")", lastPageCall());

        signInAs("expired");
        app.call("login");
        app.tap("uni_qq_login");
        // The expired account gets 60 coins first, so the refusal comes from the expired login
        // rather than from the balance.
        GameServer.credit("expired", 60);
        app.call("pay " + order(6) + " " + gameData("expired", 3));
        assertEquals("payCallback(\"登录态失效\"," + UniErrCode.PAY_FAILED + ")", lastPageCall());
    }

    @Test
    public void unreadableRepliesFailTheLoginAndThePayment() throws Exception {
        loggedIn();
        app.call("pay " + order(6) + " " + gameData("adult", 3));
        QqChannelSdk channel = QqChannelSdk.getInstance();
        // An empty order reply and a non-JSON login reply both fail. The login failure also leaves
        // the channel logged out.
        channel.onWebTaskFinish(UniSdkStaticContent.TASK_ID_ORDER, "", 0);
        channel.onWebTaskFinish(UniSdkStaticContent.TASK_ID_LOGIN, "server busy", 0);
        app.pump();
        List<String> calls = app.pageCalls();
        assertEquals(Arrays.asList("payCallback(\"Pay Failed\"," + UniErrCode.PAY_FAILED + ")",
                "loginCallback(\"server busy\"," + UniErrCode.LOGIN_RESULT_FAILED + ")"), calls.subList(calls.size() - 2, calls.size()));
        assertTrue(!channel.loggedIn);
    }

    @Test
    public void rechargeAnswersOtherThanPaidStopThePurchase() throws Exception {
        loggedIn();
        // The constructor is not public, so reflection with setAccessible is used to get a
        // listener bound to the channel.
        java.lang.reflect.Constructor<?> make = Class.forName("com.melvetro.unisdk.channel.qqimpl.PayNotifyListener")
                .getDeclaredConstructor(QqChannelSdk.class);
        make.setAccessible(true);
        com.tencent.ysdk.module.pay.PayListener listener = (com.tencent.ysdk.module.pay.PayListener) make.newInstance(QqChannelSdk.getInstance());
        // Each row holds ret, flag and payState for one PayRet. All four rows are sent before one
        // pump().
        int[][] answers = {{0, 0, -1}, {0, 0, 2}, {1, 4001, 0}, {1, 3100, 0}};
        for (int[] answer : answers) {
            com.tencent.ysdk.module.pay.PayRet ret = new com.tencent.ysdk.module.pay.PayRet();
            ret.ret = answer[0];
            ret.flag = answer[1];
            ret.payState = answer[2];
            listener.OnPayNotify(ret);
        }
        app.pump();
        // Index 2 skips the init and login answers, leaving only what the four recharge answers
        // produced.
        assertEquals(Arrays.asList("logoutCallback(\"logout\",0)"), app.pageCalls().subList(2, app.pageCalls().size()));
    }

    @Test
    public void antiAddictionNotices() throws Exception {
        loggedIn();
        AntiAddictRet notice = new AntiAddictRet();
        notice.ruleFamily = "xg_work_tip";
        notice.type = 3;
        notice.url = "https://sdk.platform.example/antiaddict.html";
        YSDKApi.deliverAntiAddict(notice, false);
        app.pump();
        // A type-3 notice with a url opens a web window with only a close button.
        assertEquals(Arrays.asList("[关闭] <web https://sdk.platform.example/antiaddict.html>"), app.windowTexts());

        AntiAddictRet dialog = new AntiAddictRet();
        dialog.ruleFamily = "xg_alltime_noplaytime";
        dialog.type = 1;
        dialog.modal = 1;
        dialog.title = "健康游戏提示";
        dialog.content = "今日时间已用完";
        YSDKApi.deliverAntiAddict(dialog, true);
        app.pump();
        // This modal dialog is delivered while the web window is still open, and only one window
        // shows.
        assertEquals(1, app.windowTexts().size());

        app.tap("关闭");
        AntiAddictRet tip = new AntiAddictRet();
        tip.type = 2;
        tip.title = "健康游戏提示";
        tip.content = "已进入宵禁时段";
        YSDKApi.deliverAntiAddict(tip, true);
        app.pump();
        // a tip without modal: confirmed, the game goes on and the next notice shows
        app.tap("确定");
        // The last page call is still the login answer, so confirming the tip did not log out.
        assertEquals(LOGGED_IN, lastPageCall());
        YSDKApi.deliverAntiAddict(dialog, true);
        app.pump();
        assertEquals(Arrays.asList("健康游戏提示 今日时间已用完 [确定] [取消]"), app.windowTexts());
        app.tap("确定");
        // Confirming the modal dialog logs out.
        assertEquals("logoutCallback(\"logout\",0)", lastPageCall());
        // Three notices were handled in this test, and YSDK was told each was executed.
        assertEquals(3, YSDKApi.calls.stream().filter(c -> c.startsWith("anti-addiction executed")).count());
    }

    @Test
    public void roleReportsScreenCapturerAndActivityResults() throws Exception {
        loggedIn();
        app.call("enterGame " + gameData("adult", 12));
        app.call("levelUp " + gameData("adult", 13));
        // A 4×4 bitmap is enough to check identity; nothing reads its pixels.
        Bitmap screen = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        UniSdkOpenApi.GetInstance().setScreenCapturer(() -> screen);
        // Request code 7 and result code -1 (Activity.RESULT_OK) must reach YSDK unchanged.
        UniSdkOpenApi.GetInstance().onActivityResult(app.main, 7, -1, null, null);
        app.pump();
        assertTrue(YSDKApi.calls.containsAll(Arrays.asList("setScreenCapturer", "role r1 Hero level 12 on s1 Server 1",
                "role r1 Hero level 13 on s1 Server 1", "onActivityResult 7 -1")));
        // YSDK's screenshot requests, handed to the channel's capturer, get the game's picture
        java.lang.reflect.Constructor<?> make = Class.forName("com.melvetro.unisdk.channel.qqimpl.ScreenCapturerAdapter")
                .getDeclaredConstructor(QqChannelSdk.class);
        make.setAccessible(true);
        // assertSame requires the adapter to hand back the very Bitmap the game's capturer
        // returned.
        assertSame(screen, ((IScreenImageCapturer) make.newInstance(QqChannelSdk.getInstance())).caputureImage());
    }

    @Test
    public void exitEndsTheAntiAddictionSessionThenTheProcess() throws Exception {
        started().waitFor(1);
        cancelThenConfirmExit();
        // Confirming the exit must end the anti-addiction session as the last YSDK call.
        assertEquals("anti-addiction game end", YSDKApi.calls.get(YSDKApi.calls.size() - 1));
    }

    @Test
    public void lifecycleReachesTheChannel() throws Exception {
        started().waitFor(1);
        UniSdkOpenApi.GetInstance().onCreateGame(app.main);
        // Each lifecycle step is expected to reach the channel as a hook logged under the QQSdk
        // tag.
        app.mainController.pause().stop().restart().resume();
        app.mainController.newIntent(new android.content.Intent());
        app.mainController.pause().stop().destroy();
        app.pump();
        List<String> log = qqLog();
        for (String hook : new String[]{"onActivityCreated", "onActivityPaused", "onActivityStopped", "onActivityRestart",
                "onActivityResumed", "onActivityNewIntent", "onActivityDestroyed"}) {
            assertTrue(hook, log.contains(hook));
        }
        // Destroying the activity also ends the anti-addiction session last.
        assertEquals("anti-addiction game end", YSDKApi.calls.get(YSDKApi.calls.size() - 1));
    }

    @Test
    public void confirmingTheKickNoticeLogsOut() throws Exception {
        signInAs("minor");
        loggedIn();
        // Two task runs bring up the kick notice, as in the minor test in ReportsTest.
        UniSdkOnlineManager.getInstance().task.run();
        UniSdkOnlineManager.getInstance().task.run();
        app.pump();
        app.tap("确定");
        // On the QQ channel, confirming the kick notice gives "logout Success" and no new login.
        assertEquals("logoutCallback(\"logout Success\",0)", lastPageCall());
    }
}
