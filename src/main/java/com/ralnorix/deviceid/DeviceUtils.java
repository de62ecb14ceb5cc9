package com.ralnorix.deviceid;

import android.app.Activity;
import android.content.Context;

import java.util.UUID;

/**
 * The device id's copies in files, kept by DeviceSaveDataUtil; the context is the game's activity.
 */
public class DeviceUtils {

    /**
     * The id kept in the files, or "" when there is none.
     */
    public static String readDeviceID(Context context) {
        return new DeviceSaveDataUtil().readStringFromFile((Activity) context);
    }

    public static void saveDeviceID(String deviceId, Context context) {
        new DeviceSaveDataUtil().saveStringToFile((Activity) context, deviceId);
    }

    /**
     * Makes a new id and keeps it in the files.
     */
    public static String getDeviceId(Context context) {
        String deviceId = UUID.randomUUID().toString();
        saveDeviceID(deviceId, context);
        return deviceId;
    }
}
