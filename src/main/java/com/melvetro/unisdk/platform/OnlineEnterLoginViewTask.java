package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.utils.UniSdkLog;

/**
 * 调用平台sdk的onEnterLoginViewEvent
 */
final class OnlineEnterLoginViewTask implements Runnable {
    final PlatformManager manager;

    OnlineEnterLoginViewTask(PlatformManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run()  {
        // The sdk is read from the platform manager for the check and again for the call;
        // with none, the event is skipped after a warning.
        if (manager.loginSdk != null) {
            UniSdkLog.d(manager.logTag, " onEnterLoginViewEvent : 调用底层sdk");
            manager.loginSdk.onEnterLoginViewEvent();
        } else {
            UniSdkLog.w(manager.logTag, "logout : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
        }
    }
}
