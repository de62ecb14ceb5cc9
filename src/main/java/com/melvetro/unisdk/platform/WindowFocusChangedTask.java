/*
 * Runnable that passes a window focus change, captured as a boolean, to the login SDK's
 * onWindowFocusChanged. If the manager has no login SDK, it only logs a warning.
 */
package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.utils.UniSdkLog;

final class WindowFocusChangedTask implements Runnable {

    final PlatformManager dispatcher;
    /**
     * A primitive copy taken at construction, so the value delivered is the focus state when the
     * task was created, not when it runs.
     */
    private final boolean hasFocus;

    WindowFocusChangedTask(PlatformManager dispatcher, boolean hasFocus) {
        this.dispatcher = dispatcher;
        this.hasFocus = hasFocus;
    }

    @Override
    public final void run() {
        if(dispatcher.loginSdk != null) {
            UniSdkLog.d(dispatcher.logTag, "onWindowFocusChanged : 调用底层sdk");
            dispatcher.loginSdk.onWindowFocusChanged(this.hasFocus);
        }else{
            UniSdkLog.w(dispatcher.logTag, "onWindowFocusChanged : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
        }
    }
}
