/*
 * Forwards a level-up event with the game data captured at construction to the login SDK's
 * onLevelUpEvent when run; if the manager's loginSdk is null the event is lost after a warning
 * log.
 */
package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.utils.UniSdkLog;

/**
 * 升级消息发送的任务类
 */
 final class LevelUpTask implements Runnable{

     final PlatformManager manager;

     private final UniGameData gameData;

     LevelUpTask(PlatformManager manager, UniGameData gameData) {
         this.manager = manager;
         this.gameData = gameData;
     }

     @Override
     public final void run() {
         if (manager.loginSdk != null) {
             UniSdkLog.d(manager.logTag, " onLevelUpEvent : 调用底层sdk");
             manager.loginSdk.onLevelUpEvent(gameData);
         } else {
             UniSdkLog.w(manager.logTag, "logout : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
         }
     }

}
