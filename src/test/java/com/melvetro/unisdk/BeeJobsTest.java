/*
 * Tests the SDK on the Bee channel from end to end. Each test opens the app through AppDriver,
 * calls bridge methods by name as the page does, taps dialog buttons by their text, and checks the
 * page calls, the calls recorded on BeeSdkBaseTransit, toasts and open windows. Some tests call
 * UniSdkOpenApi or UniSdkManager directly and pump the driver before asserting. Static values such
 * as BeeSdkBaseTransit.paid and the signInAs account steer the channel's answers, and AppCase
 * resets them before each test.
 */
package com.melvetro.unisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melvetro.unisdk.base.UniSdkOpenApi;
import com.melvetro.unisdk.channel.beeimpl.BeeSdkChannel;
import com.melvetro.unisdk.listener.UniPayCallback;
import com.melvetro.unisdk.listener.UniPrivacyAgreementListener;
import com.melvetro.unisdk.platform.UniSdkManager;
import com.melvetro.unisdk.utils.UniErrCode;
import com.melvetro.unisdk.utils.UniSdkStaticContent;
import com.ralnorix.jz.platform.BeeSdkBaseTransit;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import start.AppDriver;

/** The SDK's jobs on the Bee channel, from the page's bridge or the game's UniSdkOpenApi calls. */
public class BeeJobsTest extends AppCase {

    @Test
    public void initAfterConsentReachesThePage() throws Exception {
        app = new AppDriver(null);
        app.call("init");
        // Init opens the privacy dialog first, and the page hears nothing until it is answered.
        assertTrue(app.windowTexts().get(0).startsWith("隐私政策"));
        // the link is the packed uni_config's privacy_url
        assertTrue(app.windowTexts().get(0).contains("<link https://sdk.platform.example/privacy.html>"));
        app.tap("同意");
        assertEquals("initCallback(\"Bee Init Success\",0)", lastPageCall());

        // consent is kept: the next init asks nothing
        app.call("init");
        assertTrue(app.windowTexts().isEmpty());
        // The second init still reaches the page, so there are two calls in all, but no dialog
        // opens.
        assertEquals(2, app.pageCalls().size());
    }

    @Test
    public void refusingPrivacyEndsTheProcess() throws Exception {
        app = new AppDriver(null);
        app.call("init");
        try {
            app.tap("拒绝并退出");
            fail("the process goes on");
        } catch (AppDriver.ProcessEnded expected) {
        }
        // Refusing the SDK's own dialog ends the process before initCallback, so the page never
        // hears of init.
        assertTrue(app.pageCalls().isEmpty());
    }

    @Test
    public void channelPrivacyRequestUsesTheTemplateDialog() throws Exception {
        app = new AppDriver(null);
        List<String> answers = new ArrayList<>();
        UniPrivacyAgreementListener listener = new UniPrivacyAgreementListener() {
            @Override
            public void onAgree() {
                answers.add("agree");
            }

            @Override
            public void onDisagree() {
                answers.add("disagree");
            }
        };
        // the first call into the SDK: no privacy list is stored yet, which counts as agreement
        UniSdkManager.getInstance().requestPrivacyAgreement(app.main, listener);
        // pump lets the request finish before the listener's answers are checked.
        app.pump();
        assertEquals(Arrays.asList("agree"), answers);

        app.call("init");
        // init's own privacy dialog is still unanswered here, so this request opens a second
        // window beside it.
        UniSdkManager.getInstance().requestPrivacyAgreement(app.main, listener);
        app.pump();
        assertEquals(2, app.windowTexts().size());
        // the channel's dialog leaves the process running on refusal
        app.tap("拒绝并退出");
        // onDisagree is added after the earlier agree, and onAgree is not called again.
        assertEquals(Arrays.asList("agree", "disagree"), answers);
    }

    @Test
    public void loginGivesThePageTheServersData() throws Exception {
        started().call("login");
        // The message is the server's login JSON passed as one quoted string, which is why its
        // inner quotes appear escaped twice in the Java source.
        assertEquals("loginCallback(\"{\\\"uni_user_id\\\":\\\"uni-adult\\\",\\\"user_id\\\":\\\"adult\\\",\\\"age\\\":30}\",0)",
                lastPageCall());
    }

    @Test
    public void refusedLoginShowsTheAgeMessage() throws Exception {
        signInAs("noname");
        started().call("login");
        // The account without real-name data gets LOGIN_RESULT_AGE0_FAIL, and the same text is
        // also shown as a toast.
        assertEquals("loginCallback(\"未实名认证，无法登录游戏\"," + UniErrCode.LOGIN_RESULT_AGE0_FAIL + ")", lastPageCall());
        assertEquals("未实名认证，无法登录游戏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unansweredLoginCheckOffersToVerifyAgain() throws Exception {
        signInAs("silent");
        started().call("login");
        // Only initCallback has reached the page: a login check that gets no answer sends no
        // loginCallback and offers a retry dialog instead.
        assertEquals(1, app.pageCalls().size());
        assertTrue(app.windowTexts().get(0).startsWith("验证超时 你想要重新验证吗?"));
        app.tap("确定");
        // Confirming retries the check, and since there is again no answer, the same timeout
        // dialog comes back.
        assertTrue(app.windowTexts().get(0).startsWith("验证超时"));
    }

    @Test
    public void payGivesTheOrderIdThenTheBillingResult() throws Exception {
        started().call("login");
        List<String> results = new ArrayList<>();
        UniPayCallback callback = new UniPayCallback() {
            @Override
            public void OnPayCallback(String msg, int resCode) {
                results.add(msg + " " + resCode);
            }

            @Override
            public void OnGetOrderIdSuccess(String msg, int resCode, String orderNum, String amount) {
                results.add(orderNum + " " + amount);
            }
        };
        // Through UniSdkOpenApi the order id and amount arrive first, in OnGetOrderIdSuccess, and
        // then the billing result; with paid still false, billing fails with PAY_FAILED.
        UniSdkOpenApi.GetInstance().UniPay(6, "gem", "gems", "gems", "0", "gems", "gems", "c", 1001, callback, app.bridge.getGameData());
        app.pump();
        assertEquals(Arrays.asList("ord-1 6", "Pay Failed " + UniErrCode.PAY_FAILED), results);

        // Setting paid makes the next billing succeed, this time started from the page's pay call.
        BeeSdkBaseTransit.paid = true;
        app.call("pay " + order(6) + " " + gameData("adult", 3));
        assertEquals("payCallback(\"Pay Success\",0)", lastPageCall());
    }

    @Test
    public void refusedOrderTellsTheAmountLeft() throws Exception {
        signInAs("minor");
        started().call("login");
        app.call("pay " + order(300) + " " + gameData("minor", 3));
        // An order of 300 is refused for the minor account with a message that names the amount
        // still allowed; the same message goes to the page and to a toast.
        String message = "根据国家相关规定，8~16岁玩家累计付费金额不可大于200元。当月剩余可付费金额：120元";
        assertEquals("payCallback(\"" + message + "\"," + UniErrCode.PAY_RESULT_AGE16_200_ERR + ")", lastPageCall());
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreadableRepliesFailInsteadOfWaiting() throws Exception {
        started().call("login");
        app.call("pay " + order(6) + " " + gameData("adult", 3));
        int before = app.pageCalls().size();
        BeeSdkBaseTransit.calls.clear();
        BeeSdkChannel channel = BeeSdkChannel.getInstance();
        // an empty answer to the config request (WebTaskIds.CONFIG_ID): the platform starts with the defaults
        channel.onWebTaskFinish(0x11, "", 0);
        // An empty order reply and a reply whose amount is "6.5" each end in a Pay Failed page
        // call rather than leaving the payment pending.
        channel.onWebTaskFinish(UniSdkStaticContent.TASK_ID_ORDER, "", 0);
        channel.onWebTaskFinish(UniSdkStaticContent.TASK_ID_ORDER, "{\"ret\":0,\"data\":{\"order_id\":\"ord-9\",\"amount\":\"6.5\"}}", 0);
        // A login reply that isn't JSON is passed to the page as the message, with
        // LOGIN_RESULT_FAILED.
        channel.onWebTaskFinish(UniSdkStaticContent.TASK_ID_LOGIN, "server busy", 0);
        app.pump();
        // The recorded init line shows the game id 1001 and real_switch 0.
        assertTrue(BeeSdkBaseTransit.calls.get(0).startsWith("init game 1001 real_switch 0"));
        String failed = "payCallback(\"Pay Failed\"," + UniErrCode.PAY_FAILED + ")";
        // The page calls made after before, in order: initCallback from the config reply, the two
        // failed orders, then the failed login.
        assertEquals(Arrays.asList("initCallback(\"Bee Init Success\",0)", failed, failed,
                "loginCallback(\"server busy\"," + UniErrCode.LOGIN_RESULT_FAILED + ")"), app.pageCalls().subList(before, app.pageCalls().size()));
    }

    @Test
    public void unreadableOrderFromThePageIsRefused() throws Exception {
        started().call("login");
        app.call("pay {\"amount\":6} " + gameData("adult", 3));
        // An order with only an amount is refused before it reaches the channel: the message names
        // productId, and no pay call is recorded.
        assertTrue(lastPageCall().matches("payCallback\\(\".*productId.*\"," + UniErrCode.PAY_FAILED + "\\)"));
        assertTrue(BeeSdkBaseTransit.calls.stream().noneMatch(c -> c.startsWith("pay ")));
    }

    @Test
    public void payBeforeLoginIsRefused() throws Exception {
        started().call("pay " + order(6) + " " + gameData("adult", 3));
        assertEquals("非登录状态,请先登录", ShadowToast.getTextOfLatestToast());
        // Only initCallback is present, so a pay before login shows a toast but sends no
        // payCallback.
        assertEquals(1, app.pageCalls().size());
    }

    @Test
    public void logoutReachesThePage() throws Exception {
        started().call("login");
        app.call("logout {}");
        assertEquals("logoutCallback(\"logout Success\",0)", lastPageCall());
    }

    @Test
    public void exitAsksFirst() throws Exception {
        started();
        cancelThenConfirmExit();
    }

    @Test
    public void theGiftShowsFromLevel25() throws Exception {
        started().call("login");
        // At level 24 the gift is hidden, and the levelUp to 25 shows it; each result is the last
        // call recorded on BeeSdkBaseTransit.
        app.call("enterGame " + gameData("adult", 24));
        assertEquals("gift hidden", BeeSdkBaseTransit.calls.get(BeeSdkBaseTransit.calls.size() - 1));
        app.call("levelUp " + gameData("adult", 25));
        assertEquals("gift shown", BeeSdkBaseTransit.calls.get(BeeSdkBaseTransit.calls.size() - 1));
    }

    @Test
    public void beeExtrasReachThePlatform() throws Exception {
        started().call("login");
        app.call("showFloat");
        app.call("hideFloat");
        UniSdkOpenApi api = UniSdkOpenApi.GetInstance();
        // The two menu entries reach the platform and are recorded as menu [1, 2].
        api.setMeanList(Arrays.asList(UniSdkOpenApi.BEESDK_MEAN_LOGOUT, UniSdkOpenApi.BEESDK_MEAN_SECURITY));
        api.setHeightRate(0.8);
        List<String> answers = new ArrayList<>();
        api.GetChannelLoginData(answers::add);
        api.requestServer(java.util.Collections.singletonMap("action", "gift"), answers::add);
        app.pump();
        assertTrue(BeeSdkBaseTransit.calls.containsAll(Arrays.asList("float button shown", "float button hidden",
                "menu [1, 2]", "height rate 0.8", "requestServer {action=gift}")));
        assertEquals("{\"sid\":\"sid-adult\",\"uid\":\"adult\",\"account\":\"adult\"}", answers.get(0));
        // Exactly two answers arrive: the login data JSON first, then the server request's reply.
        assertEquals(2, answers.size());
    }

    @Test
    public void configLookups() throws Exception {
        started();
        assertEquals("21", app.call("getChannelId"));
        UniSdkOpenApi api = UniSdkOpenApi.GetInstance();
        assertEquals("21", api.getChannelId());
        assertEquals("UniSdk Micro", api.getUniConfig(app.main, "game_name"));
        assertEquals("1001", api.getUniConfig(app.main, "appid"));
        // getUniConfigByPaySdkData reads the pay_sdk section, where jar_name names the Bee
        // implementation class.
        assertEquals("com.melvetro.unisdk.channel.beeimpl.BeeToUniSdkImpl", api.getUniConfigByPaySdkData(app.main, "jar_name"));
        // A key missing from uni_config gives "" rather than null.
        assertEquals("", api.getUniConfig(app.main, "no_such_key"));
    }

    @Test
    public void deviceIdIsKeptForTheNextStart() throws Exception {
        String id = (String) started().call("getDeviceId");
        // The id has the form of a random UUID: 36 characters of hex digits and dashes.
        assertTrue(id.matches("[0-9a-f-]{36}"));

        // the next start: a new process whose preferences were lost; the id is read from its file
        app.main.getSharedPreferences("uniMicro", 0).edit().clear().commit();
        // newProcess is called by hand to drop every singleton, as a restart would.
        newProcess();
        app = new AppDriver(null);
        app.call("init");
        // The id read after the restart matches the first one, so no new id was made.
        assertEquals(id, app.call("getDeviceId"));
    }

    @Test
    public void logoSplashEndsAfterTwoSeconds() throws Exception {
        started();
        List<String> done = new ArrayList<>();
        UniSdkOpenApi.GetInstance().ShowLogo(app.main, (msg, code) -> done.add(msg + " " + code));
        app.pump();
        // The logo splash is then the only open window.
        assertEquals(Arrays.asList("(picture)"), app.windowTexts());
        app.waitFor(1.9);
        assertTrue(done.isEmpty());
        // At 1.9 s the callback has not run; 0.2 s later, past the two seconds, it has run once
        // and the splash window is closed.
        app.waitFor(0.2);
        assertEquals(Arrays.asList("showlogo success 0"), done);
        assertTrue(app.windowTexts().isEmpty());
    }

    @Test
    public void toastAndCache() throws Exception {
        started().call("showToast \"欢迎\"");
        assertEquals("欢迎", ShadowToast.getTextOfLatestToast());
        app.call("clearCache");
        // clearCache reaches the web view cache class exactly once.
        assertEquals(Arrays.asList("clearCache"), WebViewCacheInterceptorInst.calls);
    }
}
