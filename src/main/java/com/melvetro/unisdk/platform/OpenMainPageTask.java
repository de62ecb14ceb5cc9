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

    final PlatformManager manager;
    OpenMainPageTask(PlatformManager manager, UniGameData gameData) {
        this.manager = manager;
        this.gameData = gameData;
    }

    @Override
    public final void run()  {
        // The gameData captured at construction is passed on as given; if no platform sdk is set,
        // the call is skipped and only a warning is logged.
        if (manager.loginSdk != null) {
            UniSdkLog.d(manager.logTag, " onOpenMainPage : 调用底层sdk");
            manager.loginSdk.onOpenMainPage(gameData);
        } else {
            UniSdkLog.w(manager.logTag, "logout : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
        }
    }
}
