/*
 * Runnable that registers the logo-finished callback with the static listener manager on
 * UniSdkManager, then builds a SplashLogo on the given activity and shows the image at logoPath.
 */
package com.melvetro.unisdk.platform;

import android.app.Activity;

import com.melvetro.unisdk.listener.UniShowLogoCallback;
import com.melvetro.unisdk.utils.SplashLogo;

/**
 * 显示logo
 */
final class ShowLogoTask implements Runnable {

    /**
     * logo路径
     */
    private final String logoPath;

    /**
     * 显示logo的activity
     */
    private final Activity activity;

    /**
     * 显示完logo的回调
     */
    private final UniShowLogoCallback showLogoCallback;

    final UniSdkManager sdkManager;

    ShowLogoTask(UniSdkManager sdkManager, UniShowLogoCallback showLogoCallback, Activity activity, String logoPath) {
        this.sdkManager = sdkManager;
        this.showLogoCallback = showLogoCallback;
        this.activity = activity;
        this.logoPath = logoPath;
    }

    @Override
    public final void run()  {
        // 设置监听
        UniSdkManager._listenerMgr.setShowLogoListener(showLogoCallback);

        // A new SplashLogo is created on every run; nothing is kept between runs.
        SplashLogo splashLogo = new SplashLogo(activity);
        splashLogo.showLogo(logoPath);
    }
}
