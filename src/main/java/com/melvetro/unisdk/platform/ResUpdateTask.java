/*
 * Runnable that forwards the captured game data to the login SDK's onResUpdate, logging the
 * executing thread's name first. With no login SDK, it only logs a warning.
 */
package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.utils.UniSdkLog;

final class ResUpdateTask implements Runnable {

    final PlatformManager dispatcher;
    private final UniGameData gameData;

    ResUpdateTask(PlatformManager dispatcher, UniGameData data) {
        this.dispatcher = dispatcher;
        this.gameData = data;
    }

    @Override
    public final void run() {
        // Logs the name of the thread actually running the task, which shows where the dispatch
        // landed.
        UniSdkLog.d(dispatcher.logTag, "onResUpdate:" + Thread.currentThread().getName());
        if(dispatcher.loginSdk != null) {
            UniSdkLog.d(dispatcher.logTag, "onResUpdate : 调用底层sdk");
            dispatcher.loginSdk.onResUpdate(this.gameData);
        }else{
            UniSdkLog.w(dispatcher.logTag, "login : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
        }
    }
}
