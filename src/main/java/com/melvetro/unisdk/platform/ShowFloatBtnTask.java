/*
 * Asks the login SDK to show its floating button when run; it takes no arguments, and if the
 * manager's loginSdk is null it only logs a warning.
 */
package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.utils.UniSdkLog;

/**
 * 展示悬浮按钮的任务类
 */
 final class ShowFloatBtnTask implements Runnable{

     final PlatformManager manager;

     ShowFloatBtnTask(PlatformManager manager) {
         this.manager = manager;
     }

     @Override
     public final void run() {
         if (manager.loginSdk != null) {
             UniSdkLog.d(manager.logTag, "showFloatBtn : 调用底层sdk");
             manager.loginSdk.showFloatBtn();
         } else {
             UniSdkLog.w(manager.logTag, "login : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
         }
     }
}
