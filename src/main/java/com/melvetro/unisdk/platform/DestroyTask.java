/*
 * Relays the destroy of an activity to the manager's login SDK when run; with no SDK configured it
 * logs a warning and returns without further action.
 */
package com.melvetro.unisdk.platform;

import android.app.Activity;

import com.melvetro.unisdk.utils.UniSdkLog;

/**
 * 应用结束消息发送的任务类
 */
 final class DestroyTask implements Runnable{

    final PlatformManager manager;

    private final Activity activity;

    DestroyTask(PlatformManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }


    @Override
    public final void run() {
        if (manager.loginSdk != null) {
            UniSdkLog.d(manager.logTag, " onDestroy : 调用底层sdk");
            manager.loginSdk.onDestroy(activity);
        } else {
            UniSdkLog.w(manager.logTag, "logout : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
        }
    }
}
