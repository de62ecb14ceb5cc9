/*
 * Runnable that forwards the captured game data to the login SDK's onPlay30Min. Without a login
 * SDK, it only logs a warning.
 */
package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.utils.UniSdkLog;

final class Play30MinTask implements Runnable {

    final PlatformManager dispatcher;
    private final UniGameData gameData;

    Play30MinTask(PlatformManager dispatcher, UniGameData data) {
        this.dispatcher = dispatcher;
        this.gameData = data;
    }

    @Override
    public final void run() {
        // No listener callback fires on the null path, so callers get no result in that case.
        if(dispatcher.loginSdk != null) {
            UniSdkLog.d(dispatcher.logTag, "onPlay30Min : 调用底层sdk");
            dispatcher.loginSdk.onPlay30Min(this.gameData);
        }else{
            UniSdkLog.w(dispatcher.logTag, "login : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
        }
    }
}
