/*
 * Tells the manager's login SDK that the game paused, passing the stored activity, when run; a
 * null loginSdk means only a warning is logged.
 */
package com.melvetro.unisdk.platform;

import android.app.Activity;

import com.melvetro.unisdk.utils.UniSdkLog;

/**
 * 游戏暂停消息发送的任务类
 */
final class PauseGameTask implements Runnable {

    final PlatformManager manager;

    private final Activity activity;

    PauseGameTask(PlatformManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (manager.loginSdk != null) {
            UniSdkLog.d(manager.logTag, " onPauseGame : 调用底层sdk");
            manager.loginSdk.onPauseGame(activity);
        } else {
            UniSdkLog.w(manager.logTag, "logout : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
        }
    }
}
