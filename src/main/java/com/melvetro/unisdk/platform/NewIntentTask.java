/*
 * Delivers a new intent, together with the activity that received it, to the login SDK's
 * onNewIntent when run. The manager's loginSdk is checked at that moment; if null, a warning is
 * logged and the intent is not passed on.
 */
package com.melvetro.unisdk.platform;

import android.app.Activity;
import android.content.Intent;

import com.melvetro.unisdk.utils.UniSdkLog;

/**
 * 处理新意图的任务类
 */
final class NewIntentTask implements Runnable{

    final PlatformManager manager;

    private final Activity activity;

    private final Intent intent;

    NewIntentTask(PlatformManager manager, Activity activity, Intent intent) {
        this.manager = manager;
        this.activity = activity;
        this.intent = intent;
    }


    @Override
    public final void run() {
        if (manager.loginSdk != null) {
            UniSdkLog.d(manager.logTag, " onNewIntent : 调用底层sdk");
            manager.loginSdk.onNewIntent(activity,intent);
        } else {
            UniSdkLog.w(manager.logTag, "logout : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
        }
    }
}
