/*
 * Sets a height rate on the manager's login SDK when run, passing the double given at construction
 * without any range check; if no login SDK is set, the value is dropped after a warning.
 */
package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.utils.UniSdkLog;

/**
 * heightRate值的设置任务类
 */
final class SetHeightRateTask implements Runnable {

    final PlatformManager manager;

    private final double heightRate;

    SetHeightRateTask(PlatformManager manager,double heightRate) {
        this.manager = manager;
        this.heightRate = heightRate;
    }

    @Override
    public final void run() {
        if (manager.loginSdk != null) {
            UniSdkLog.d(manager.logTag, "setHeightRate : 调用底层sdk");
            manager.loginSdk.setHeightRate(heightRate);
        } else {
            UniSdkLog.w(manager.logTag, "login : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
        }
    }
}
