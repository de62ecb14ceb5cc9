/*
 * Runnable that calls the certification-info method on the login SDK held by the PlatformManager,
 * or logs a warning when the manager has none.
 */
package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.utils.UniSdkLog;

final class GetCertificationInfoTask implements Runnable {

    final PlatformManager dispatcher;

    GetCertificationInfoTask(PlatformManager dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        // The login SDK reference is read when run() executes, not when the task is built.
        if(dispatcher.loginSdk != null) {
            UniSdkLog.d(dispatcher.logTag, "getCertificationInfo : 调用底层sdk");
            dispatcher.loginSdk.getCertificationInfo();
        }else{
            UniSdkLog.w(dispatcher.logTag, "getCertificationInfo : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
        }
    }
}
