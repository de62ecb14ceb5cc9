/*
 * Callback that finishes start-up once the device ID is ready. It optionally starts
 * buying-quantity reporting, registers the game's init and logout listeners with the listener
 * manager, and then initializes the platform manager with the current activity. The order matters:
 * the listeners are in place before platform init begins.
 */
package com.melvetro.unisdk.platform;

import android.app.Activity;

import com.melvetro.unisdk.BuyingQuantity.UniBuyingQuantityReport;
import com.melvetro.unisdk.listener.UniInitCallback;
import com.melvetro.unisdk.listener.UniLogoutCallback;
import com.melvetro.unisdk.utils.DeviceInitCallback;
import com.melvetro.unisdk.utils.UniSdkLog;

/**
 * 设备ID初始化回调
 */
final class InitDeviceIdCallback implements DeviceInitCallback {

    /**
     * 回调
     */
    private final UniInitCallback initCallback;
    /**
     * 回调
     */
    private final UniLogoutCallback logoutCallback;

    /**
     * 当前显示的activity
     */
    private final Activity activity;

    final UniSdkManager sdkManager;

    InitDeviceIdCallback(UniSdkManager sdkManager, Activity activity, UniInitCallback initCallback, UniLogoutCallback logoutCallback) {
        this.sdkManager = sdkManager;
        this.activity = activity;
        this.initCallback = initCallback;
        this.logoutCallback = logoutCallback;
    }

    /**
     * 设备ID获取完成
     */
    @Override
    public final void onFinish()  {
        UniSdkLog.d(UniSdkManager.TAG, "initDeviceId after");

        //初始化赋买量上报
        if(UniSdkManager.reportUniBuyingQuantityReport) {
            // Gated by a static flag on UniSdkManager, so the reporting choice is shared by every
            // instance rather than held per callback.
            UniBuyingQuantityReport.getInstance().initReport(activity);
        }

        //设置监听
        UniListenerManager.getInstance().setInitListener(initCallback);
        // Both listeners are set before platform init below, so any result that init reports
        // through the listener manager finds them registered.
        UniListenerManager.getInstance().setLogoutListener(logoutCallback);

        //初始化
        PlatformManager.getInstance().init(activity);
    }
}
