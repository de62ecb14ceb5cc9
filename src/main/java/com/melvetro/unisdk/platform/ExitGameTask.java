/*
 * Passes the exit-game event and its game data to the login SDK's onExitGame when run, after
 * logging at debug level; if the manager has no login SDK, only a warning is logged.
 */
package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.utils.UniSdkLog;

/**
 * 退出消息发送的任务类
 */
final class ExitGameTask implements Runnable{

    final PlatformManager manager;

    private final UniGameData gameData;

    ExitGameTask(PlatformManager manager,UniGameData gameData) {
        this.manager = manager;
        this.gameData = gameData;
    }

    @Override
    public final void run() {
        if (manager.loginSdk != null) {
            // 调用底层sdk退出
            UniSdkLog.d(manager.logTag, " onExitGame : 调用底层sdk");
            manager.loginSdk.onExitGame(gameData);
        } else {
            UniSdkLog.w(manager.logTag, "logout : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
        }
    }
}
