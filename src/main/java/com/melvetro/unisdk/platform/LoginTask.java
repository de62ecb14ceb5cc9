/*
 * Runnable that starts a login through the manager's login SDK with the captured game data. If no
 * login SDK is configured, it reports a failed login to the listeners, so the caller still
 * receives a result.
 */
package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.utils.UniErrCode;
import com.melvetro.unisdk.utils.UniSdkLog;

final class LoginTask implements Runnable {

    final PlatformManager dispatcher;
    private final UniGameData gameData;

    LoginTask(PlatformManager dispatcher, UniGameData data) {
        this.dispatcher = dispatcher;
        this.gameData = data;
    }

    @Override
    public final void run() {
        if(dispatcher.loginSdk != null) {
            UniSdkLog.d(dispatcher.logTag, "login : 调用底层sdk");
            dispatcher.loginSdk.login(this.gameData);
        }else{
            UniSdkLog.w(dispatcher.logTag, "login : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
            // Uses UniErrCode.LOGIN_FAILED, whereas the logout task's equivalent path reports
            // UniErrCode.UNI_CONFIG_ERR.
            UniListenerManager.getInstance().CallLoginResult("_loginSdkManger没有实例", UniErrCode.LOGIN_FAILED);
        }
    }
}
