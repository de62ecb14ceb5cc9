/*
 * These tests check the rules the jobs depend on, each against a singleton or utility directly,
 * mostly without a full start. The config-file test swaps the static OP_CONFIG_FILE and restores
 * it in finally. Other tests rely on the default "uni_config", so a swapped name left behind would
 * break them. The refusal tests feed server codes to UniListenerManager and compare the text and
 * code each listener receives, including the fallback for an unknown code. The dialog and
 * ext-config tests use a Robolectric activity and application.
 */
package com.melvetro.unisdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.melvetro.unisdk.data.PlatformConfig;
import com.melvetro.unisdk.platform.PlatformManager;
import com.melvetro.unisdk.platform.UniListenerManager;
import com.melvetro.unisdk.utils.CommonDialog;
import com.melvetro.unisdk.utils.JsonUtils;
import com.melvetro.unisdk.utils.UniErrCode;
import com.melvetro.unisdk.utils.UniSdkStaticContent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import start.AppDriver;

/** The rules the jobs rest on: config parsing and storage, the server's refusal codes, the ext config search, dialogs. */
public class SdkRulesTest extends AppCase {

    @Test
    public void unusableConfigGivesThePageAnInitError() throws Exception {
        // Both failures in this test must produce this same message and PLATFORM_INIT_ERR code: a
        // file missing the required keys, and a file that does not exist.
        String error = "initCallback(\"平台模块初始化失败\"," + UniErrCode.PLATFORM_INIT_ERR + ")";
        try {
            // JSON without game_id, game_name, channel_id, login_sdk and pay_sdk
            UniSdkStaticContent.OP_CONFIG_FILE = "uni_ext_config";
            started();
            assertEquals(Arrays.asList(error), app.pageCalls());

            // no such file
            newProcess();
            UniSdkStaticContent.OP_CONFIG_FILE = "no_such_config";
            app = new AppDriver(null);
            app.call("init");
            // The list holds both errors even though app is a new driver, so the assertion covers
            // the first start's call as well.
            assertEquals(Arrays.asList(error, error), app.pageCalls());
        } finally {
            // The default file name is restored even when an assertion fails, so later tests read
            // uni_config.
            UniSdkStaticContent.OP_CONFIG_FILE = "uni_config";
        }
    }

    @Test
    public void loginRefusalCodesGiveTheirMessages() {
        List<String> results = new ArrayList<>();
        UniListenerManager listeners = UniListenerManager.getInstance();
        // The listener records the code and then the message, which is the form of the expected
        // lines below.
        listeners.setLoginListener((msg, code) -> results.add(code + " " + msg));
        // "busy" has no message of its own. It reaches the listener as LOGIN_RESULT_FAILED, with
        // the raw server answer as the message.
        for (String code : new String[]{"age0_fail", "age0_timeout", "age_fail", "age18_timeout", "age18_fail", "busy"}) {
            listeners.handleLoginFail("{\"ret\":1,\"msg\":\"" + code + "\"}", code);
        }
        assertEquals(Arrays.asList(
                UniErrCode.LOGIN_RESULT_AGE0_FAIL + " 未实名认证，无法登录游戏",
                UniErrCode.LOGIN_RESULT_AGE0_TIMEOUT + " 未实名认证，只能体验1小时",
                UniErrCode.LOGIN_RESULT_AGE_FAIL + " 未成年用户可在周五、周六、周日及法定节假日的每日20时至21时期间登录游戏",
                UniErrCode.LOGIN_RESULT_AGE18_TIMEOUT + " 今日游戏时长已耗尽，明天将会恢复，请好好休息吧。剩余时间：0分钟",
                UniErrCode.LOGIN_RESULT_AGE18_FAIL + " 未成年，每日22时至次日8禁止登录",
                UniErrCode.LOGIN_RESULT_FAILED + " {\"ret\":1,\"msg\":\"busy\"}"), results);
    }

    @Test
    public void payRefusalCodesGiveTheirMessagesWithTheAmountLeft() {
        List<String> results = new ArrayList<>();
        UniListenerManager listeners = UniListenerManager.getInstance();
        listeners.setPayListener(new com.melvetro.unisdk.listener.UniPayCallback() {
            @Override
            public void OnPayCallback(String msg, int code) {
                results.add(code + " " + msg);
            }

            @Override
            public void OnGetOrderIdSuccess(String msg, int code, String orderNum, String amount) {
            }
        });
        // Each limit message ends with the remaining amount taken from data.remain_amount. Here
        // that is 150, giving "当月剩余可付费金额：150元".
        String answer = "{\"ret\":1,\"msg\":\"x\",\"data\":{\"remain_amount\":150}}";
        for (String code : new String[]{"age0_err", "age8_err", "age16_50_err", "age16_200_err", "age18_100_err", "age18_400_err", "busy"}) {
            listeners.handlePayFail(answer, code);
        }
        // An answer without data still gives the limit message, but the amount is replaced by
        // "error".
        listeners.handlePayFail("{\"ret\":1}", "age16_50_err");
        String left = "当月剩余可付费金额：";
        assertEquals(Arrays.asList(
                UniErrCode.PAY_RESULT_AGE0_ERR + " 未实名，禁止充值",
                UniErrCode.PAY_RESULT_AGE8_ERR + " 8周岁以下禁止充值",
                UniErrCode.PAY_RESULT_AGE16_50_ERR + " 根据国家相关规定，8~16岁玩家单次付费金额不可大于50元。" + left + "150元",
                UniErrCode.PAY_RESULT_AGE16_200_ERR + " 根据国家相关规定，8~16岁玩家累计付费金额不可大于200元。" + left + "150元",
                UniErrCode.PAY_RESULT_AGE18_100_ERR + " 根据国家相关规定，16~18岁玩家单次付费金额不可大于100元。" + left + "150元",
                UniErrCode.PAY_RESULT_AGE18_400_ERR + " 根据国家相关规定，16~18岁玩家累计付费金额不可大于400元。" + left + "150元",
                UniErrCode.PAY_FAILED + " " + answer,
                UniErrCode.PAY_RESULT_AGE16_50_ERR + " 根据国家相关规定，8~16岁玩家单次付费金额不可大于50元。" + left + "error"), results);
    }

    @Test
    public void configValuesKeepTheirNamesAndText() throws Exception {
        PlatformConfig config = PlatformConfig.getInstance();
        config.setData("game_id", "1001");
        // The three-argument form stores "rate" under the "pay" group, separate from the top-level
        // keys.
        config.setData("pay", "rate", "10");
        config.setData("game_name", "Demo");
        assertEquals("1001", config.getData("game_id", ""));
        assertEquals("Demo", config.getData("game_name", ""));
        assertEquals("10", config.getData("pay", "rate", ""));
        // "game_name" exists only at top level, so looking it up under "pay" returns the default
        // "".
        assertEquals("", config.getData("pay", "game_name", ""));

        // numbers and booleans of uni_config come out as text
        Map<String, String> values = JsonUtils.parseJsonToMap(new JSONObject("{\"rate\":10,\"debug\":true}"));
        String rate = values.get("rate");
        assertEquals("10", rate);
        assertEquals("true", values.get("debug"));
    }

    @Test
    public void eachDialogCallsItsOwnListener() {
        // A real Robolectric activity gives the dialogs a window to show in.
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<String> clicks = new ArrayList<>();
        // The first dialog takes its listener through the builder's constructor and the second
        // through setOnCommonDialogClick, so both ways of setting a listener are covered.
        CommonDialog first = new CommonDialog.Builder(activity, "是", "否", listener("first", clicks))
                .setTitle("一").setContent("一").create();
        CommonDialog second = new CommonDialog.Builder(activity).setTitle("二").setContent("二")
                .setOnCommonDialogClick(listener("second", clicks)).create();
        first.show();
        second.show();
        ArrayList<View> buttons = new ArrayList<>();
        // Only the first dialog's decor view is searched for "是". The single "first confirm" shows
        // that the second dialog, shown later, did not take over its click.
        first.getWindow().getDecorView().findViewsWithText(buttons, "是", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        assertEquals(Arrays.asList("first confirm"), clicks);
    }

    /**
     * The listener records its dialog name plus which button was pressed, so the list shows both
     * who answered and how.
     */
    private static CommonDialog.OnCommonDialogClickListener listener(String name, List<String> clicks) {
        return new CommonDialog.OnCommonDialogClickListener() {
            @Override
            public void confirm() {
                clicks.add(name + " confirm");
            }

            @Override
            public void cancel() {
                clicks.add(name + " cancel");
            }
        };
    }

    @Test
    public void extConfigIsSearchedAtAnyDepth() {
        PlatformManager manager = PlatformManager.getInstance();
        assertEquals("0.25", manager.getExtUniConfig(RuntimeEnvironment.getApplication(), "landScreenP"));
        assertEquals("true", manager.getExtUniConfig(RuntimeEnvironment.getApplication(), "portraitIsWidth"));
        // A key absent from the ext config returns "" rather than null.
        assertEquals("", manager.getExtUniConfig(RuntimeEnvironment.getApplication(), "no_such_key"));
    }
}
