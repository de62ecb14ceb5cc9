/*
 * Passes the game-restart event and its activity to the login SDK's onRestartGame when run; if the
 * manager holds no login SDK, it logs a warning and the event goes nowhere.
 */
package com.melvetro.unisdk.platform;

import android.app.Activity;

import com.melvetro.unisdk.utils.UniSdkLog;

/**
 * 游戏重启消息发送的任务类
 */
final class RestartGameTask implements Runnable{

    final PlatformManager manager;

    private final Activity activity;

    RestartGameTask(PlatformManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (manager.loginSdk != null) {
            UniSdkLog.d(manager.logTag, " onRestartGame : 调用底层sdk");
            manager.loginSdk.onRestartGame(activity);
        } else {
            UniSdkLog.w(manager.logTag, "logout : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
        }
    }

}
