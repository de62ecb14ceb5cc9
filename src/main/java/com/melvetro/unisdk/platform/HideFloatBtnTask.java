/*
 * Asks the manager's login SDK to hide its floating button when run; it carries no arguments, and
 * without a login SDK it only logs a warning.
 */
package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.utils.UniSdkLog;

/**
 * 隐藏悬浮按钮的任务类
 */
final class HideFloatBtnTask implements Runnable{

    final PlatformManager manager;

    HideFloatBtnTask(PlatformManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        if (manager.loginSdk != null) {
            UniSdkLog.d(manager.logTag, "hideFloatBtn : 调用底层sdk");
            manager.loginSdk.hideFloatBtn();
        } else {
            UniSdkLog.w(manager.logTag, "hideFloatBtn : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
        }
    }
}
