/*
 * Tells the login SDK the game resumed, passing the activity stored at construction, once run() is
 * called; a null loginSdk on the manager leads only to a warning log.
 */
package com.melvetro.unisdk.platform;

import android.app.Activity;

import com.melvetro.unisdk.utils.UniSdkLog;

/**
 * 游戏恢复消息发送的任务类
 */
 final class ResumeGameTask implements Runnable{

    final PlatformManager manager;

    private final Activity activity;

    ResumeGameTask(PlatformManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (manager.loginSdk != null) {
            UniSdkLog.d(manager.logTag, " onResumeGame : 调用底层sdk");
            manager.loginSdk.onResumeGame(activity);
        } else {
            UniSdkLog.w(manager.logTag, "logout : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
        }
    }
}
