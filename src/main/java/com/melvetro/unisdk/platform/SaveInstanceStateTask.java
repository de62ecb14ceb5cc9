/*
 * Hands the saved-state bundle to the login SDK's onSaveInstanceState when run; it does not read
 * or change the bundle itself, and with no login SDK it only logs a warning.
 */
package com.melvetro.unisdk.platform;

import android.os.Bundle;

import com.melvetro.unisdk.utils.UniSdkLog;

/**
 * 保存Activity生命周期的消息发送的任务类
 */
final class SaveInstanceStateTask implements Runnable {

    final PlatformManager manager;

    private final Bundle bundle;

    SaveInstanceStateTask(PlatformManager manager, Bundle bundle) {
        this.manager = manager;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        if (manager.loginSdk != null) {
            UniSdkLog.d(manager.logTag, " onSaveInstanceState : 调用底层sdk");
            manager.loginSdk.onSaveInstanceState(bundle);
        } else {
            UniSdkLog.w(manager.logTag, "logout : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
        }
    }
}
