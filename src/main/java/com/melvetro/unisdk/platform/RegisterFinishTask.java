/*
 * Runnable that forwards the captured game data to the login SDK's onRegisterFinish. It logs each
 * run before checking, and when the manager has no login SDK it only logs a warning.
 */
package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.utils.UniSdkLog;

final class RegisterFinishTask implements Runnable {

    final PlatformManager dispatcher;
    private final UniGameData gameData;

    RegisterFinishTask(PlatformManager dispatcher, UniGameData data) {
        this.dispatcher = dispatcher;
        this.gameData = data;
    }

    @Override
    public final void run() {
        // Logged before the null check, so every run leaves a trace even when nothing is
        // forwarded.
        UniSdkLog.d(dispatcher.logTag, "onRegisterFinish:");
        if(dispatcher.loginSdk != null) {
            UniSdkLog.d(dispatcher.logTag, "onRegisterFinish : 调用底层sdk");
            dispatcher.loginSdk.onRegisterFinish(this.gameData);
        }else{
            UniSdkLog.w(dispatcher.logTag, "login : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
        }
    }
}
