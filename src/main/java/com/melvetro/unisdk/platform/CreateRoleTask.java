/*
 * Defers a role-creation event: the game data captured at construction goes to the login SDK's
 * onCreatRoleEvent when run() is called, or is logged as undeliverable if the manager has no login
 * SDK.
 */
package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.utils.UniSdkLog;

/**
 * 创角消息发送逻辑的任务类
 */
 final class CreateRoleTask implements Runnable{

     final PlatformManager manager;

     private final UniGameData gameData;

     CreateRoleTask(PlatformManager manager, UniGameData gameData) {
         this.manager = manager;
         this.gameData = gameData;
     }

     @Override
    public final void run() {
        if (manager.loginSdk != null) {
            UniSdkLog.d(manager.logTag, " onCreatRoleEvent : 调用底层sdk");
            manager.loginSdk.onCreatRoleEvent(gameData);
        } else {
            UniSdkLog.w(manager.logTag, "logout : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
        }
    }

}
