/*
 * Carries one activity result to the manager's login SDK: the constructor stores the request code,
 * result code, intent and game data, and run() forwards them unchanged in a single call. When the
 * manager holds no login SDK, run() logs a warning and the result is dropped.
 */
package com.melvetro.unisdk.platform;

import android.app.Activity;
import android.content.Intent;

import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.utils.UniSdkLog;

/**
 * 返回结果消息发送的任务类
 */
final class ActivityResultTask implements Runnable {

    /**
     * The manager's loginSdk and logTag are read only when run() executes, not at construction, so
     * a task built before the SDK was set can still reach it.
     */
    final PlatformManager manager;

    private final Activity activity;

    private final int requestCode;

    private final int resultCode;

    private final Intent intent;

    private final UniGameData gameData;

    ActivityResultTask(PlatformManager manager, Activity activity, int requestCode, int resultCode, Intent intent, UniGameData gameData) {
        this.manager = manager;
        this.activity = activity;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.intent = intent;
        this.gameData = gameData;
    }

    @Override
    public final void run() {
        if (manager.loginSdk != null) {
            UniSdkLog.d(manager.logTag, " onActivityResult : 调用底层sdk");
            manager.loginSdk.onActivityResult(activity, requestCode, resultCode, intent, gameData);
        } else {
            UniSdkLog.w(manager.logTag, "logout : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
        }
    }
}
