/*
 * Callback that finishes start-up with a game-supplied Bundle once the device ID is ready. It
 * optionally starts buying-quantity reporting, registers init and logout listeners, and then runs
 * platform init. Depending on sdkManager.oldInit it may first run the activity-only init and set
 * newInit. It always ends with the bundle-taking init.
 */
package com.melvetro.unisdk.platform;

import android.app.Activity;
import android.os.Bundle;

import com.melvetro.unisdk.BuyingQuantity.UniBuyingQuantityReport;
import com.melvetro.unisdk.listener.UniInitCallback;
import com.melvetro.unisdk.listener.UniLogoutCallback;
import com.melvetro.unisdk.utils.DeviceInitCallback;

/**
 * sdk初始化设备ID设置结束
 */
final class InitWithBundleCallback implements DeviceInitCallback {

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

    /**
     * 从游戏中传进来的数据
     */
    private final Bundle bundle;

    final UniSdkManager sdkManager;

    InitWithBundleCallback(UniSdkManager sdkManager, Activity activity, UniInitCallback initCallback, UniLogoutCallback logoutCallback, Bundle bundle) {
        this.sdkManager = sdkManager;
        this.activity = activity;
        this.initCallback = initCallback;
        this.logoutCallback = logoutCallback;
        this.bundle = bundle;
    }

    @Override
    public final void onFinish()  {
        //初始化赋买量上报
        if(UniSdkManager.reportUniBuyingQuantityReport) {
            UniBuyingQuantityReport.getInstance().initReport(activity);
        }

        //设置监听
        UniListenerManager.getInstance().setInitListener(initCallback);
        UniListenerManager.getInstance().setLogoutListener(logoutCallback);

        //初始化
        if((!sdkManager.oldInit)){
            sdkManager.newInit = true;
            PlatformManager.getInstance().init(activity);
        }

        // Runs on both paths, after any activity-only init.
        PlatformManager.getInstance().init(activity, bundle);
    }
}
