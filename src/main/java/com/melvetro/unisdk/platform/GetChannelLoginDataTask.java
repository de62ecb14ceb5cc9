/*
 * Runnable that calls the login SDK's GetChannelLoginData on the manager. With no login SDK
 * configured, it only logs a warning.
 */
package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.utils.UniSdkLog;

final class GetChannelLoginDataTask implements Runnable {

    final PlatformManager dispatcher;

    GetChannelLoginDataTask(PlatformManager dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        // No listener callback fires on the null path, so a caller gets no result in that case.
        if(dispatcher.loginSdk != null) {
            UniSdkLog.d(dispatcher.logTag, "onPlay30Min : 调用底层sdk");
            dispatcher.loginSdk.GetChannelLoginData();
        }else{
            UniSdkLog.w(dispatcher.logTag, "login : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
        }
    }
}
