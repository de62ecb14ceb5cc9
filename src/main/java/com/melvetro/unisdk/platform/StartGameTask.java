/*
 * Reports the game start for the stored activity to the login SDK's onStartGame when run; if the
 * manager has no login SDK, a warning is logged and nothing else happens.
 */
package com.melvetro.unisdk.platform;

import android.app.Activity;

import com.melvetro.unisdk.utils.UniSdkLog;

/**
 * 游戏开始消息发送的任务类
 */
final class StartGameTask implements Runnable{

    final PlatformManager manager;

    private final Activity activity;

    StartGameTask(PlatformManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 调用底层sdk
        if (manager.loginSdk != null) {
            UniSdkLog.d(manager.logTag, " onStartGame : 调用底层sdk");
            manager.loginSdk.onStartGame(activity);
        } else {
            UniSdkLog.w(manager.logTag, "logout : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
        }
    }
}
