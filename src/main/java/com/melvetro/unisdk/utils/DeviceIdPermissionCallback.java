/*
 * Handles a permission-request result by initializing the device ID and releasing every caller
 * waiting on it. Whether permission is granted or denied, both paths do the same work in the same
 * order. They init DeviceID with the stored activity, then mark the ID as initialized and no
 * longer in progress in UniSdkCommonUtils. Then they run each queued DeviceInitCallback and empty
 * the queue.
 */
package com.melvetro.unisdk.utils;

import android.app.Activity;

import com.ralnorix.deviceid.DeviceID;
import com.ralnorix.jz.permissions.OnPermission;

import java.util.List;

final class DeviceIdPermissionCallback implements OnPermission {
    private final Activity activity;

    DeviceIdPermissionCallback(Activity activity){
        this.activity=activity;
    }

    public final void hasPermission(List<String> granted, boolean isAll) {
        //获取设备号并通知等待中的回调
        DeviceID.getInstance().init(activity);
        // The flags are set before the callbacks run, so any callback that checks them sees the ID
        // as ready.
        UniSdkCommonUtils.hasInitDeviceId = true;
        UniSdkCommonUtils.initDeviceNow = false;
        for( int i = 0; i < UniSdkCommonUtils.initDeviceList.size(); i++){
            ((DeviceInitCallback) UniSdkCommonUtils.initDeviceList.get(i)).onFinish();
        }
        UniSdkCommonUtils.initDeviceList.clear();
    }

    /**
     * A denial is only logged; the device ID is still initialized exactly as in hasPermission.
     */
    public final void noPermission(List<String> denied, boolean quick) {
        UniSdkLog.d(UniSdkCommonUtils.TAG,"request noPermission ");
        DeviceID.getInstance().init(activity);
        UniSdkCommonUtils.hasInitDeviceId = true;
        UniSdkCommonUtils.initDeviceNow = false;
        for( int i = 0; i < UniSdkCommonUtils.initDeviceList.size(); i++){
            ((DeviceInitCallback) UniSdkCommonUtils.initDeviceList.get(i)).onFinish();
        }
        UniSdkCommonUtils.initDeviceList.clear();
    }
}
