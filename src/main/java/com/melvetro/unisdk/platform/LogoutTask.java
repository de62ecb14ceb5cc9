/*
 * Runnable that logs out through the manager's login SDK with the captured game data. When no
 * login SDK is configured, it falls back to a logout-result callback carrying
 * UniErrCode.UNI_CONFIG_ERR.
 */
package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.utils.UniErrCode;
import com.melvetro.unisdk.utils.UniSdkLog;

final class LogoutTask implements Runnable {

    final PlatformManager dispatcher;
    private final UniGameData gameData;

    LogoutTask(PlatformManager dispatcher, UniGameData data) {
        this.dispatcher = dispatcher;
        this.gameData = data;
    }

    @Override
    public final void run() {
        if (dispatcher.loginSdk != null) {
            UniSdkLog.d(dispatcher.logTag, " logout : 调用底层sdk");
            dispatcher.loginSdk.logout(this.gameData);
        } else {
            UniSdkLog.w(dispatcher.logTag, "logout : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
            // This is the only result fired on this path, so without it a caller waiting on the
            // logout result would hear nothing.
            UniListenerManager.getInstance().CallLogoutResult("config error",UniErrCode.UNI_CONFIG_ERR);
        }
    }
}
