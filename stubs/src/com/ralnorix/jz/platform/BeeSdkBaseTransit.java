/*
 * Stand-in for the Bee platform SDK (com.ralnorix.jz), which is not served. It does not sign in,
 * bill or check real names: it answers at once. Sign-in answers for the account named by the
 * system property bee.account (default "adult"); billing answers unpaid unless a test sets paid.
 * Every call it and BeeSdkBasePlatform receive is printed and kept in calls.
 */
package com.ralnorix.jz.platform;

import android.app.Activity;

import com.ralnorix.jz.listeners.BeeInitListener;
import com.ralnorix.jz.listeners.BeeLoginListener;
import com.ralnorix.jz.listeners.BeeLogoutListener;
import com.ralnorix.jz.listeners.BeePayListener;
import com.ralnorix.jz.listeners.BeeRealNameListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BeeSdkBaseTransit {

    /** Billing outcome; only tests set it to true. */
    public static boolean paid = false;

    /** Every call the game made, in order. */
    public static final List<String> calls = new ArrayList<>();

    private static BeeSdkBaseTransit instance;

    private BeeLogoutListener logoutListener;
    private BeePlatformData platformData;
    private String loginData = "";

    static void record(String call) {
        calls.add(call);
        System.out.println("[Bee] " + call);
    }

    public static BeeSdkBaseTransit getInstance() {
        if (instance == null) {
            instance = new BeeSdkBaseTransit();
        }
        return instance;
    }

    public void init(Activity activity, BeeInitListener initListener, BeeLogoutListener logoutListener, BeePlatformData data) {
        this.logoutListener = logoutListener;
        this.platformData = data;
        record("init " + data);
        initListener.onInitFinished(0, "init success");
    }

    public void login(Activity activity, BeeLoginListener listener) {
        String account = System.getProperty("bee.account", "adult");
        try {
            loginData = new JSONObject().put("sid", "sid-" + account).put("uid", account).put("account", account).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        record("login " + account);
        listener.onLoginFinished(0, loginData);
    }

    public String getLoginData() {
        return loginData;
    }

    public void logout(Activity activity) {
        record("logout");
        loginData = "";
        logoutListener.onLogoutFinished(0, "logout success");
    }

    public void showRealNameAuth(BeeRealNameListener listener) {
        record("real-name dialog");
        if (listener != null) {
            listener.onRealNameFinished(0, "verified");
        }
    }

    public void pay(Activity activity, BeeOrderInfo orderInfo, BeePayListener listener) {
        record("pay " + orderInfo + (paid ? ": paid" : ": unpaid"));
        listener.onGetOrderSuccess(0, "order accepted");
        listener.onPayFinished(paid ? 0 : 1, paid ? "paid" : "unpaid");
    }

    public void setHeightRate(double rate) {
        record("height rate " + rate);
    }

    public void checkBoxGiftHide(Activity activity) {
        record("gift " + (platformData.isHidePlatformGift() ? "hidden" : "shown"));
    }
}
