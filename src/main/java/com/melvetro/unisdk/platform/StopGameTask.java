/*
 * Reports the game stop for the stored activity to the login SDK's onStopGame when run; when the
 * manager's loginSdk is null the call is skipped and a warning is logged.
 */
package com.melvetro.unisdk.platform;

import android.app.Activity;

import com.melvetro.unisdk.utils.UniSdkLog;

/**
 * 游戏停止消息发送的任务类
 */
final class StopGameTask implements Runnable {

    final PlatformManager manager;

    private final Activity activity;

    StopGameTask(PlatformManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (manager.loginSdk != null) {
            UniSdkLog.d(manager.logTag, " onStopGame : 调用底层sdk");
            manager.loginSdk.onStopGame(activity);
        } else {
            UniSdkLog.w(manager.logTag, "logout : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
        }
    }
}
