/*
 * Runnable that calls the login SDK's jumpToForum with no arguments. Without a login SDK, it only
 * logs a warning.
 */
package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.utils.UniSdkLog;

final class JumpToForumTask implements Runnable {

    final PlatformManager dispatcher;

    JumpToForumTask(PlatformManager dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        // Presence of the login SDK is checked at run time, so the result depends on the manager's
        // state when run() executes.
        if(dispatcher.loginSdk != null) {
            UniSdkLog.d(dispatcher.logTag, "jumpToForum : 调用底层sdk");
            dispatcher.loginSdk.jumpToForum();
        }else{
            UniSdkLog.w(dispatcher.logTag, "jumpToForum : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
        }
    }
}
