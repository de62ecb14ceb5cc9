/*
 * Stand-in for the Kuaishou tracker (com.kwai.monitor.log), which is not served: it sends nothing
 * and records each call in calls.
 */
package com.kwai.monitor.log;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method turns its arguments into one text line, adds it to calls and prints it; the page
 * methods ignore the activity.
 */
public class TurboAgent {

    public static final List<String> calls = new ArrayList<>();

    private static void record(String call) {
        calls.add(call);
        System.out.println("[Kuaishou] " + call);
    }

    public static void init(TurboConfig config) {
        record("init " + config.appId + " " + config.appName + " " + config.appChannel);
    }

    public static void onAppActive() {
        record("active");
    }

    public static void onRegister() {
        record("register");
    }

    public static void onOrderSubmit(float amount) {
        record("order " + amount);
    }

    public static void onPay(float amount) {
        record("pay " + amount);
    }

    public static void onGameCreateRole(String roleName) {
        record("create role " + roleName);
    }

    public static void onGameUpgradeRole(int level) {
        record("level " + level);
    }

    public static void onPageResume(Activity activity) {
        record("page resume");
    }

    public static void onPagePause(Activity activity) {
        record("page pause");
    }
}
