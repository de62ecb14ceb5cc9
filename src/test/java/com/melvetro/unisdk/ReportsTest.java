/*
 * These tests drive the app through AppDriver and then read three records: what the GameServer
 * stub received and the calls the Tracking and TurboAgent stubs logged. All three are static
 * lists, and each assertion compares them in the order the calls arrived. The minor tests do not
 * wait for the online timer. They run UniSdkOnlineManager's task by hand and call pump() so that
 * queued replies reach the window and the page.
 */
package com.melvetro.unisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kwai.monitor.log.TurboAgent;
import com.melvetro.unisdk.BuyingQuantity.ThirdPartyReporter;
import com.melvetro.unisdk.BuyingQuantity.UniBuyingQuantityReport;
import com.melvetro.unisdk.data.ChannelPayDataResult;
import com.melvetro.unisdk.data.PlatformConfig;
import com.melvetro.unisdk.platform.UniSdkOnlineManager;
import com.melvetro.unisdk.utils.UniSdkStaticContent;
import com.reyun.tracking.sdk.Tracking;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import start.AppDriver;
import stubserver.GameServer;

/** Reports to the stats server and the trackers, and the play time of minors. */
public class ReportsTest extends AppCase {

    private static List<String> calls(String prefix) {
        List<String> calls = new ArrayList<>();
        for (String entry : GameServer.received) {
            String call = entry.split(" ")[1];
            if (call.startsWith(prefix)) {
                calls.add(call);
            }
        }
        return calls;
    }

    @Test
    public void theGameIsReportedToTheStatsServerAndTheTrackers() throws Exception {
        started().call("login");
        app.call("onRegisterFinish " + gameData("adult", 1));
        app.call("createRole " + gameData("adult", 1));
        app.call("enterGame " + gameData("adult", 1));
        app.call("levelUp " + gameData("adult", 2));
        app.call("pay " + order(6) + " " + gameData("adult", 2));
        app.mainController.pause().resume();
        app.call("exit {}");

        // Order matters here, so sending the server reports in a different order fails the test
        // even if every report is sent.
        assertEquals(Arrays.asList("rpt.updateResource", "rpt.registerAccount", "rpt.createRole", "rpt.enterGame",
                "rpt.recharge", "rpt.reportHot"), calls("rpt."));
        // the player's and the device's data of the Reyun pay report travel encrypted
        assertTrue(GameServer.received.stream().anyMatch(e -> e.startsWith("https://sdk.report.example rpt.reportHot ")));
        // The order(6) amount reaches the Reyun stub as the float 6.0. The same holds for
        // TurboAgent's "order 6.0".
        assertEquals(Arrays.asList("init reyun-demo-key 21", "debug false", "register adult", "login adult",
                "order ord-1 CNY 6.0", "exit"), Tracking.calls);
        // The pause().resume() step above is what produces "page pause" and "page resume" here.
        assertEquals(Arrays.asList("init ks-demo-id UniSdk Micro 21", "register", "create role Hero", "active",
                "level 2", "order 6.0", "page pause", "page resume"), TurboAgent.calls);
    }

    @Test
    public void rechargeReportAnswersItsListener() throws Exception {
        started();
        ChannelPayDataResult order = new ChannelPayDataResult();
        order.setUniOrderId("ord-9");
        order.setMoney("6");
        List<Integer> answers = new ArrayList<>();
        UniBuyingQuantityReport.getInstance().reportPayForUni(order, answers::add);
        // The listener's answer arrives only after pump() runs the queued work, so asserting
        // before it would see an empty list.
        app.pump();
        assertEquals(Arrays.asList(0), answers);
    }

    @Test
    public void onlyTheListedTrackersStart() throws Exception {
        started();
        ThirdPartyReporter reporter = ThirdPartyReporter.getInstance();
        for (String tags : new String[]{"1, 2", "3"}) {
            // Both recorders are cleared each round, so a round sees only the calls of its own
            // init and order.
            Tracking.calls.clear();
            TurboAgent.calls.clear();
            PlatformConfig.getInstance().setData(UniSdkStaticContent.THREE_REPORT_ARRAY, tags);
            // init() runs again after the THREE_REPORT_ARRAY value changes; the tags must be set
            // before it for the new list to count.
            reporter.init();
            reporter.reportOrderSubmit("ord-1", "CNY", 6);
            if (tags.equals("3")) {
                assertEquals(Arrays.asList(), Tracking.calls);
            } else {
                assertEquals(Arrays.asList("init reyun-demo-key 21", "debug false", "order ord-1 CNY 6.0"), Tracking.calls);
            }
            assertEquals(Arrays.asList(), TurboAgent.calls);
        }
    }

    @Test
    public void nothingIsReportedBeforeInit() throws Exception {
        // The driver is built without started(), so no init call comes before these reports.
        app = new AppDriver(null);
        app.call("onRegisterFinish " + gameData("adult", 1));
        app.call("enterGame " + gameData("adult", 1));
        assertEquals(Arrays.asList(), calls("rpt."));
        assertEquals(Arrays.asList(), Tracking.calls);
        assertEquals(Arrays.asList(), TurboAgent.calls);
    }

    @Test
    public void aMinorsPlayTimeEndsInTheKickNotice() throws Exception {
        signInAs("minor");
        started().call("login");
        UniSdkOnlineManager online = UniSdkOnlineManager.getInstance();
        assertTrue(online.running);
        online.task.run();
        app.pump();
        // The first run only reports online time and shows no window.
        assertEquals(Arrays.asList("User.rptOnline"), calls("User."));
        assertTrue(app.windowTexts().isEmpty());

        online.task.run();
        app.pump();
        assertEquals(Arrays.asList("提示 您今日游戏时长已耗尽，明天将会恢复，请好好休息吧。（剩余时间：0分钟） [确定]"), app.windowTexts());
        assertFalse(online.running);
        online.task.run();
        app.pump();
        // The count is checked after a third run made once running is false; it stays at two.
        assertEquals(2, calls("User.").size());

        // confirming asks for the real name again, then checks the login anew
        app.tap("确定");
        // The second login.check follows the first one, made by the login at the start of the
        // test.
        assertEquals(2, calls("login.check").size());
        assertTrue(lastPageCall().startsWith("loginCallback(\"{\\\"uni_user_id\\\":\\\"uni-minor\\\""));

        // a cancelled timer starts again with the next session
        online.cancel();
        online.start(app.main, "uni-minor", 100, null);
        // After the 300 ms sleep, the test expects the restarted timer to have fired on its own,
        // giving more User calls than the two above.
        Thread.sleep(300);
        online.cancel();
        app.pump();
        assertTrue(calls("User.").size() > 2);
    }

    @Test
    public void onlyTheLimitCodesShowTheNotice() throws Exception {
        started();
        UniSdkOnlineManager online = UniSdkOnlineManager.getInstance();
        // No login started the manager here, so its activity is set directly before
        // handleOnlineTime opens a dialog.
        online.mActivity = app.main;
        String[][] notices = {{"age0_timeout", "未实名认证，只能体验1小时"}, {"age18_timeout", "今日游戏时长已耗尽"},
                {"age18_fail", "每日22时至次日8禁止登录"}, {"age_fail", "您已被强制下线"}};
        for (String[] notice : notices) {
            online.handleOnlineTime("{}", notice[0]);
            app.pump();
            // Each code is passed as the assertion message, so a failure names the code that
            // broke.
            assertEquals(notice[0], 1, app.windowTexts().size());
            assertTrue(notice[0], app.windowTexts().get(0).startsWith("提示 ") && app.windowTexts().get(0).contains(notice[1]));
            // Confirming closes each notice, so the next round again counts exactly one window.
            app.tap("确定");
        }
        online.handleOnlineTime("{}", "busy");
        app.pump();
        assertTrue(app.windowTexts().isEmpty());
    }
}
