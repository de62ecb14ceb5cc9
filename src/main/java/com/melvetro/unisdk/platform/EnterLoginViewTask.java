/*
 * Runnable that tells the platform manager's login sdk the login view was entered, or only logs a
 * warning when no sdk is set.
 */
package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.utils.UniSdkLog;

/**
 * 调用平台sdk的onEnterLoginViewEvent
 */
final class EnterLoginViewTask implements Runnable {
    final PlatformManager manager;

    EnterLoginViewTask(PlatformManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run()  {
        // The null check happens at run time, so whichever sdk is in place then decides the
        // outcome.
        if (manager.loginSdk != null) {
            UniSdkLog.d(manager.logTag, " onEnterLoginViewEvent : 调用底层sdk");
            manager.loginSdk.onEnterLoginViewEvent();
        } else {
            UniSdkLog.w(manager.logTag, "logout : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
        }
    }
}
