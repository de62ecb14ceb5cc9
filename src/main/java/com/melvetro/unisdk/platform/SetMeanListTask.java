/*
 * Runnable that hands the captured List to the login SDK's setMeanList. When the manager has no
 * login SDK, it only logs a warning.
 */
package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.utils.UniSdkLog;

import java.util.List;

final class SetMeanListTask implements Runnable {

    final PlatformManager dispatcher;
    /**
     * Raw List held by reference: element types are not checked, and changes made before run()
     * executes reach the SDK.
     */
    private final List meanList;

    SetMeanListTask(PlatformManager dispatcher, List meanList) {
        this.dispatcher = dispatcher;
        this.meanList = meanList;
    }

    @Override
    public final void run() {
        if(dispatcher.loginSdk != null) {
            UniSdkLog.d(dispatcher.logTag, "setMeanList : 调用底层sdk");
            dispatcher.loginSdk.setMeanList(meanList);
        }else{
            UniSdkLog.w(dispatcher.logTag, "login : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
        }
    }
}
