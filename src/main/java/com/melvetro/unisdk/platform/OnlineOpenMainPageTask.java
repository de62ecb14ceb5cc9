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

    final PauseGameTask onlineLoginPlatform;
    OnlineOpenMainPageTask(PauseGameTask onlineLoginPlatform, UniGameData gameData) {
        this.onlineLoginPlatform = onlineLoginPlatform;
        this.gameData = gameData;
    }

    @Override
    public final void run()  {
        // The sdk is fetched through PauseGameTask.getOnlineSdk for the check and again for the
        // call; with none, the page event and gameData are dropped after a warning.
        if (PauseGameTask.getOnlineSdk(onlineLoginPlatform) != null) {
            UniSdkLog.d(onlineLoginPlatform.manager, " onOpenMainPage : 调用底层sdk");
            PauseGameTask.getOnlineSdk(onlineLoginPlatform).onOpenMainPage(gameData);
        } else {
            UniSdkLog.w(onlineLoginPlatform.manager, "logout : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
        }
    }
}
