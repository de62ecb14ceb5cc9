/*
 * Stand-in for the Reyun tracker (com.reyun.tracking.sdk), which is not served: it sends nothing
 * and records each call in calls. Its device id is made at init from the device's ANDROID_ID and
 * build fingerprint.
 */
package com.reyun.tracking.sdk;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Tracking {

    public static final List<String> calls = new ArrayList<>();

    private static String deviceId;

    private static void record(String call) {
        calls.add(call);
        System.out.println("[Reyun] " + call);
    }

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceId = UUID.nameUUIDFromBytes((androidId + Build.FINGERPRINT).getBytes(StandardCharsets.UTF_8)).toString();
        record("init " + appKey + " " + channelId);
    }

    public static void setDebugMode(boolean debug) {
        record("debug " + debug);
    }

    public static String getDeviceId() {
        return deviceId;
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
