/*
 * Runnable that passes the captured Map of parameters to the login SDK's requestServer. When the
 * manager has no login SDK, it logs a warning and sends nothing.
 */
package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.utils.UniSdkLog;

import java.util.Map;

final class RequestServerTask implements Runnable {

    final PlatformManager dispatcher;
    /**
     * Raw Map type: keys and values are not type-checked here, and the map is held by reference
     * until run() executes.
     */
    private final Map params;

    RequestServerTask(PlatformManager dispatcher, Map p) {
        this.dispatcher = dispatcher;
        this.params = p;
    }

    @Override
    public final void run() {
        if(dispatcher.loginSdk != null) {
            UniSdkLog.d(dispatcher.logTag, "onPlay30Min : 调用底层sdk");
            dispatcher.loginSdk.requestServer(this.params);
        }else{
            UniSdkLog.w(dispatcher.logTag, "login : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
        }
    }
}
