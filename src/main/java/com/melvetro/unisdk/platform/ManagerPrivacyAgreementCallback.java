/*
 * Handles the privacy dialog's buttons. Agreeing stores SHARED_HAD_PRIVACY as true through
 * saveSharedInfo and then calls the game's onAgree. Disagreeing calls onDisagree and then ends the
 * app process. privacyListener must be non-null, since both paths call it unchecked.
 */
package com.melvetro.unisdk.platform;

import android.app.Activity;

import com.melvetro.unisdk.listener.UniPrivacyAgreementListener;
import com.melvetro.unisdk.utils.PrivacyCallback;
import com.melvetro.unisdk.utils.UniSdkCommonUtils;
import com.melvetro.unisdk.utils.UniSdkStaticContent;

/**
 * 隐私权限弹框回调
 */
final class ManagerPrivacyAgreementCallback implements PrivacyCallback {
    /**
     * 当前activity
     */
    private final Activity activity;

    /**
     * 隐私协议监听
     */
    private final UniPrivacyAgreementListener privacyListener;

    final UniSdkManager sdkManager;

    ManagerPrivacyAgreementCallback(UniSdkManager sdkManager, Activity activity, UniPrivacyAgreementListener privacyListener) {
        this.sdkManager = sdkManager;
        this.activity = activity;
        this.privacyListener = privacyListener;
    }

    /**
     * 隐私同意点击
     */
    @Override
    public final void onConfirm()  {
        //更新本地是否阅读隐私权限信息
        UniSdkCommonUtils.saveSharedInfo(activity, UniSdkStaticContent.SHARED_HAD_PRIVACY, true);

        // The flag is saved before the listener runs, so it is already stored whatever the
        // listener then does.
        privacyListener.onAgree();
    }

    /**
     * 隐私不同意点击
     */
    @Override
    public final void onCancel()  {
        // The listener is told first because nothing after the process kill gets to run.
        privacyListener.onDisagree();

        //结束进程
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
