/*
 * Stand-in for the Reyun tracker (com.reyun.tracking.sdk), which is not served: it sends nothing
 * and records each call in calls.
 */
package com.reyun.tracking.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Tracking {

    public static final List<String> calls = new ArrayList<>();

    private static void record(String call) {
        calls.add(call);
        System.out.println("[Reyun] " + call);
    }

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        record("init " + appKey + " " + channelId);
    }

    public static void setDebugMode(boolean debug) {
        record("debug " + debug);
    }

    public static String getDeviceId() {
        return "reyun-device";
    }

    public static void setRegisterWithAccountID(String accountId) {
        record("register " + accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        record("login " + accountId);
    }

    public static void setOrder(String orderId, String currency, float amount) {
        record("order " + orderId + " " + currency + " " + amount);
    }

    public static void exitSdk() {
        record("exit");
    }
}
