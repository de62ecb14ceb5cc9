/*
 * Wraps a game's privacy listener in the same listener type. On agree it first stores
 * SHARED_HAD_PRIVACY as true, then forwards onAgree. On disagree it only forwards onDisagree, with
 * no flag change and no process exit. privacyListener must be non-null.
 */
package com.melvetro.unisdk.platform;

import android.app.Activity;

import com.melvetro.unisdk.listener.UniPrivacyAgreementListener;
import com.melvetro.unisdk.utils.UniSdkCommonUtils;
import com.melvetro.unisdk.utils.UniSdkStaticContent;

/**
 * 隐私权限弹框回调
 */
final class PrivacyAgreementCallback implements UniPrivacyAgreementListener {
    /**
     * 当前activity
     */
    private final Activity activity;

    /**
     * 隐私协议监听
     */
    private final UniPrivacyAgreementListener privacyListener;

    final UniSdkPlatformTemplate platformTemplate;

    PrivacyAgreementCallback(UniSdkPlatformTemplate uniSdkPlatformTemplate, Activity activity, UniPrivacyAgreementListener privacyListener) {
        this.platformTemplate = uniSdkPlatformTemplate;
        this.activity = activity;
        this.privacyListener = privacyListener;
    }

    /**
     * 隐私同意点击
     */
    public final void onAgree()  {
        //更新本地是否阅读隐私权限信息
        UniSdkCommonUtils.saveSharedInfo(activity, UniSdkStaticContent.SHARED_HAD_PRIVACY, true);

        // Forwarded only after the flag is saved, so the listener sees the agreement already
        // recorded.
        privacyListener.onAgree();
    }

    /**
     * 隐私不同意点击
     */
    public final void onDisagree()  {
        // Declining leaves the stored flag as it was.
        privacyListener.onDisagree();
    }
}
