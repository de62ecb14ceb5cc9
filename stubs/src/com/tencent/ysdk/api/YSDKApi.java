/*
 * Stand-in for Tencent YSDK (com.tencent.ysdk), which is not served. It does not sign in or bill:
 * login answers at once for the account named by the system property ysdk.account (default
 * "adult"), and recharge answers unpaid unless a test sets paid; a paid recharge credits the game
 * coins to that account on the game server stand-in. deliverAntiAddict and deliverWakeup let a run
 * hand the game a notice as YSDK would.
 */
package com.tencent.ysdk.api;

import android.content.Intent;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.share.impl.IScreenImageCapturer;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.WakeupRet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.GameServer;

public class YSDKApi {

    /** Billing outcome; only tests set it to true. */
    public static boolean paid = false;

    private static UserListener userListener;
    private static AntiAddictListener antiAddictListener;
    private static UserLoginRet record;

    /** Every call the game made, in order. */
    public static final List<String> calls = new ArrayList<>();

    private static void record(String call) {
        calls.add(call);
        System.out.println("[YSDK] " + call);
    }

    public static void init() {
        record("init");
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public static void setAntiAddictListener(AntiAddictListener listener) {
        antiAddictListener = listener;
    }

    public static void setScreenCapturer(IScreenImageCapturer capturer) {
        record("setScreenCapturer");
    }

    public static void setSensitivePermissionSwitchStatus(boolean on) {
    }

    public static void login(ePlatform platform) {
        String account = System.getProperty("ysdk.account", "adult");
        record("login " + platform + " " + account);
        record = new UserLoginRet();
        record.flag = 0;
        record.ret = 0;
        record.platform = platform.val();
        record.open_id = account;
        record.pf = "pf-" + platform.name().toLowerCase();
        record.pf_key = "pfkey-" + account;
        record.accessToken = "token-" + account;
        record.payToken = "paytoken-" + account;
        UserLoginRet notice = new UserLoginRet();
        getLoginRecord(notice);
        userListener.OnLoginNotify(notice);
    }

    /**
     * Fills ret with the kept sign-in; without one, flag 3100 (not signed in) and platform 0.
     */
    public static void getLoginRecord(UserLoginRet ret) {
        if (record == null) {
            ret.flag = 3100;
            ret.ret = 1;
            ret.platform = 0;
            return;
        }
        ret.flag = record.flag;
        ret.ret = record.ret;
        ret.platform = record.platform;
        ret.open_id = record.open_id;
        ret.pf = record.pf;
        ret.pf_key = record.pf_key;
        ret.accessToken = record.accessToken;
        ret.payToken = record.payToken;
    }

    public static void logout() {
        record("logout");
        record = null;
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        record("onActivityResult " + requestCode + " " + resultCode);
    }

    public static void reportGameRoleInfo(String serverId, String serverName, String roleId, String roleName,
                                          long roleCreateTime, long roleLevel, long fight, Map<String, String> extra) {
        record("role " + roleId + " " + roleName + " level " + roleLevel + " on " + serverId + " " + serverName);
    }

    public static void setAntiAddictGameStart() {
        record("anti-addiction game start");
    }

    public static void setAntiAddictGameEnd() {
        record("anti-addiction game end");
    }

    public static void reportAntiAddictExecute(AntiAddictRet ret, long time) {
        record("anti-addiction executed: " + ret);
    }

    public static void recharge(String zoneId, String saveValue, boolean isCanChange, byte[] resData,
                                String ysdkExt, PayListener listener) {
        record("recharge " + saveValue + " coins, icon " + resData.length + " bytes" + (paid ? ": paid" : ": unpaid"));
        PayRet ret = new PayRet();
        if (paid) {
            GameServer.credit(record.open_id, Integer.parseInt(saveValue));
            ret.payState = 0;
        } else {
            ret.payState = 1;
            ret.msg = "unpaid";
        }
        listener.OnPayNotify(ret);
    }

    /** Hands the game an anti-addiction notice, as a time limit or as a login limit. */
    public static void deliverAntiAddict(AntiAddictRet ret, boolean timeLimit) {
        if (timeLimit) {
            antiAddictListener.onTimeLimitNotify(ret);
        } else {
            antiAddictListener.onLoginLimitNotify(ret);
        }
    }

    /** Hands the game a wake-up notice. */
    public static void deliverWakeup(WakeupRet ret) {
        userListener.OnWakeupNotify(ret);
    }
}
