/*
 * Requests privacy agreement through the manager's login SDK, handing it the activity and listener
 * so the SDK can report the outcome. If no login SDK is set, run() logs a warning and, given a
 * non-null listener, reports agreement itself.
 */
package com.melvetro.unisdk.platform;

import android.app.Activity;

import com.melvetro.unisdk.listener.UniPrivacyAgreementListener;
import com.melvetro.unisdk.utils.UniSdkLog;

/**
 * 请求隐私协议的任务类
 */
final class RequestPrivacyAgreementTask implements Runnable{

    final PlatformManager manager;

    private final Activity activity;

    private final UniPrivacyAgreementListener listener;

    RequestPrivacyAgreementTask(PlatformManager manager, Activity activity, UniPrivacyAgreementListener listener) {
        this.manager = manager;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (manager.loginSdk != null) {
            UniSdkLog.d(manager.logTag, "requestPrivacyAgreement : 调用底层sdk");
            manager.loginSdk.requestPrivacyAgreement(activity,listener);
        } else {
            UniSdkLog.w(manager.logTag, "requestPrivacyAgreement : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
            // Without this branch the listener would never be called back when no SDK exists; a
            // null listener is simply skipped.
            if (listener != null) {
                listener.onAgree();
            }
        }
    }
}
