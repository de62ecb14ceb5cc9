package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.utils.UniSdkLog;

/**
 * 调用平台sdk的onOpenMainPage
 */
final class OnlineOpenMainPageTask implements Runnable {
    /**
     * 游戏数据
     */
    private final UniGameData gameData;

    final PlatformManager manager;
    OnlineOpenMainPageTask(PlatformManager manager, UniGameData gameData) {
        this.manager = manager;
        this.gameData = gameData;
    }

    @Override
    public final void run()  {
        // The sdk is read from the platform manager for the check and again for the call;
        // with none, the page event and gameData are dropped after a warning.
        if (manager.loginSdk != null) {
            UniSdkLog.d(manager.logTag, " onOpenMainPage : 调用底层sdk");
            manager.loginSdk.onOpenMainPage(gameData);
        } else {
            UniSdkLog.w(manager.logTag, "logout : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
        }
    }
}
