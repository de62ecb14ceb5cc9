/*
 * Runnable with no arguments that calls the login SDK's showRealNameAuth. Without a login SDK, it
 * only logs a warning.
 */
package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.utils.UniSdkLog;

final class ShowRealNameAuthTask implements Runnable {

    final PlatformManager dispatcher;

    ShowRealNameAuthTask(PlatformManager dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        // The SDK reference is read when run() executes, not at construction.
        if(dispatcher.loginSdk != null) {
            UniSdkLog.d(dispatcher.logTag, "showRealNameAuth : 调用底层sdk");
            dispatcher.loginSdk.showRealNameAuth();
        }else{
            UniSdkLog.w(dispatcher.logTag, "login : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
        }
    }
}
