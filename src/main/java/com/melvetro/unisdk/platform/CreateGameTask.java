/*
 * When run, forwards the game-created event to the manager's login SDK, passing the activity it
 * was built with; if no login SDK is set, it only logs a warning.
 */
package com.melvetro.unisdk.platform;

import android.app.Activity;

import com.melvetro.unisdk.utils.UniSdkLog;

/**
 * 游戏创建消息发送的任务类
 */
final class CreateGameTask implements Runnable {

    final PlatformManager manager;

    private final Activity activity;

    CreateGameTask(PlatformManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // loginSdk is read when the task runs, not when it is built, so a value set in between is
        // used.
        if (manager.loginSdk != null) {
            UniSdkLog.d(manager.logTag, " onCreateGame : 调用底层sdk");
            manager.loginSdk.onCreateGame(activity);
        } else {
            UniSdkLog.w(manager.logTag, "onCreateGame : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
        }
    }
}
