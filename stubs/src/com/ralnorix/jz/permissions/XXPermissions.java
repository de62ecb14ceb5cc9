/*
 * Stand-in for the Bee platform SDK's permission helper (com.ralnorix.jz), which is not served.
 * It shows no system dialog: it answers from the permissions the activity holds now, all granted
 * through hasPermission, otherwise the missing ones through noPermission.
 */
package com.ralnorix.jz.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String permission) {
        permissions.add(permission);
        return this;
    }

    public void request(OnPermission callback) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        System.out.println("[XXPermissions] " + permissions + " denied: " + denied);
        if (denied.isEmpty()) {
            callback.hasPermission(permissions, true);
        } else {
            callback.noPermission(denied, false);
        }
    }
}
