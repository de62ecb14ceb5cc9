/*
 * Holds a device configuration change and, when run, passes it to the manager's login SDK if one
 * is set; otherwise it only logs a warning and the change is not delivered.
 */
package com.melvetro.unisdk.platform;

import android.content.res.Configuration;

import com.melvetro.unisdk.utils.UniSdkLog;

/**
 * 设备的配置信息改变消息发送的任务类
 */
 final class ConfigurationChangedTask implements Runnable{

    final PlatformManager manager;

    private final Configuration configuration;

    ConfigurationChangedTask(PlatformManager manager, Configuration configuration) {
        this.manager = manager;
        this.configuration = configuration;
    }

    @Override
    public final void run() {
        // The SDK is looked up at run time rather than captured, so the current loginSdk at that
        // moment decides the outcome.
        if (manager.loginSdk != null) {
            UniSdkLog.d(manager.logTag, " onConfigurationChanged : 调用底层sdk");
            manager.loginSdk.onConfigurationChanged(configuration);
        } else {
            UniSdkLog.w(manager.logTag, "logout : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
        }
    }
}
