package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.utils.UniSdkLog;

/**
 * 调用平台sdk的onEnterLoginViewEvent
 */
final class OnlineEnterLoginViewTask implements Runnable {
    final PlatformManager onlineLoginPlatform;

    OnlineEnterLoginViewTask(PlatformManager onlineLoginPlatform) {
        this.onlineLoginPlatform = onlineLoginPlatform;
    }

    @Override
    public final void run()  {
        // The sdk is read from the platform manager for the check and again for the call;
        // with none, the event is skipped after a warning.
        if (onlineLoginPlatform.loginSdk != null) {
            UniSdkLog.d(onlineLoginPlatform.logTag, " onEnterLoginViewEvent : 调用底层sdk");
            onlineLoginPlatform.loginSdk.onEnterLoginViewEvent();
        } else {
            UniSdkLog.w(onlineLoginPlatform.logTag, "logout : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
        }
    }
}
