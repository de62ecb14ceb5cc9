/*
 * Callback run once the device ID has been initialized.
 */
package com.melvetro.unisdk.utils;

public interface DeviceInitCallback {

    void onFinish();
}
