/*
 * Runnable that forwards a destroy event with the captured Activity to the login SDK's onDestroy.
 * If no login SDK is set, it only logs a warning.
 */
package com.melvetro.unisdk.platform;

import android.app.Activity;

import com.melvetro.unisdk.utils.UniSdkLog;

final class OnDestroyTask implements Runnable {

    final PlatformManager dispatcher;
    /**
     * A strong reference held until run() executes, so the task keeps the Activity reachable until
     * then.
     */
    private final Activity activity;

    OnDestroyTask(PlatformManager dispatcher, Activity act) {
        this.dispatcher = dispatcher;
        this.activity = act;
    }

    @Override
    public final void run() {
        if(dispatcher.loginSdk != null) {
            UniSdkLog.d(dispatcher.logTag, " onDestroy : 调用底层sdk");
            dispatcher.loginSdk.onDestroy(this.activity);
        }else{
            UniSdkLog.w(dispatcher.logTag, "logout : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
        }
    }
}
