/*
 * Runnable that passes exit, with its captured game data, to the platform manager's login sdk;
 * when no sdk is set it logs a warning and nothing else happens.
 */
package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.utils.UniSdkLog;

/**
 * 调用平台sdk的exit
 */
final class ExitTask implements Runnable {
    /**
     * 游戏数据
     */
    private final UniGameData gameData;

    final PlatformManager manager;
    ExitTask(PlatformManager manager, UniGameData gameData) {
        this.manager = manager;
        this.gameData = gameData;
    }

    @Override
    public final void run()  {
        // The sdk is read when run executes, so one set after construction is still reached.
        if (manager.loginSdk != null) {
            UniSdkLog.d(manager.logTag, " exit : 调用底层sdk");
            manager.loginSdk.exit(gameData);
        } else {
            UniSdkLog.w(manager.logTag, "logout : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
        }
    }
}
