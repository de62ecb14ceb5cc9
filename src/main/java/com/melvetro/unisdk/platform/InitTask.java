/*
 * Runnable that passes the captured Activity and saved-state Bundle to the login SDK's init. It
 * logs a warning instead when the manager has no login SDK.
 */
package com.melvetro.unisdk.platform;

import android.app.Activity;
import android.os.Bundle;

import com.melvetro.unisdk.utils.UniSdkLog;

final class InitTask implements Runnable {

    final PlatformManager dispatcher;
    /**
     * Captured at construction, so run() uses the Activity given when the task was created,
     * however much later it executes.
     */
    private final Activity activity;
    private final Bundle savedState;

    InitTask(PlatformManager dispatcher, Activity act, Bundle bun) {
        this.dispatcher = dispatcher;
        this.activity = act;
        this.savedState = bun;
    }

    @Override
    public final void run() {
        if(dispatcher.loginSdk != null) {
            UniSdkLog.d(dispatcher.logTag, "init : 调用底层sdk");
            dispatcher.loginSdk.init(this.activity, this.savedState);
        }else{
            UniSdkLog.w(dispatcher.logTag, "login : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
        }
    }
}
