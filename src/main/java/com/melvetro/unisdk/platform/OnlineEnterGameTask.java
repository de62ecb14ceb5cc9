package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.utils.UniSdkLog;

/**
 * 调用平台sdk的onEnterGameEvent
 */
final class OnlineEnterGameTask implements Runnable {
    /**
     * 游戏数据
     */
    private final UniGameData gameData;

    final PauseGameTask onlineLoginPlatform;
    OnlineEnterGameTask(PauseGameTask onlineLoginPlatform, UniGameData gameData) {
        this.onlineLoginPlatform = onlineLoginPlatform;
        this.gameData = gameData;
    }

    @Override
    public final void run()  {
        // The sdk is fetched through PauseGameTask.getOnlineSdk for the check and again for the
        // call; with none, the enter-game event and gameData are dropped after a warning.
        if (PauseGameTask.getOnlineSdk(onlineLoginPlatform) != null) {
            UniSdkLog.d(onlineLoginPlatform.manager, " onEnterGameEvent : 调用底层sdk");
            PauseGameTask.getOnlineSdk(onlineLoginPlatform).onEnterGameEvent(gameData);
        } else {
            UniSdkLog.w(onlineLoginPlatform.manager, "logout : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
        }
    }
}
