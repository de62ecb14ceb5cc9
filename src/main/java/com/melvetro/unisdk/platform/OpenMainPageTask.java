package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.utils.UniSdkLog;

/**
 * 调用平台sdk的onOpenMainPage
 */
final class OpenMainPageTask implements Runnable {
    /**
     * 游戏数据
     */
    private final UniGameData gameData;

    final PlatformManager loginPlatform;
    OpenMainPageTask(PlatformManager loginPlatform, UniGameData gameData) {
        this.loginPlatform = loginPlatform;
        this.gameData = gameData;
    }

    @Override
    public final void run()  {
        // The gameData captured at construction is passed on as given; if no platform sdk is set,
        // the call is skipped and only a warning is logged.
        if (loginPlatform.loginSdk != null) {
            UniSdkLog.d(loginPlatform.logTag, " onOpenMainPage : 调用底层sdk");
            loginPlatform.loginSdk.onOpenMainPage(gameData);
        } else {
            UniSdkLog.w(loginPlatform.logTag, "logout : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
        }
    }
}
