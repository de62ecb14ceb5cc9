/*
 * Runnable that relays a permission request result, captured as request code, permission names and
 * grant results, to the login SDK's onRequestPermissionsResult. With no login SDK, it only logs a
 * warning.
 */
package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.utils.UniSdkLog;

final class RequestPermissionsResultTask implements Runnable {

    final PlatformManager dispatcher;
    private final int requestCode;
    /**
     * Both arrays are stored by reference, so any change made to them before run() executes is
     * what the login SDK receives.
     */
    private final String[] permissions;
    private final int[] grantResults;

    RequestPermissionsResultTask(PlatformManager dispatcher, int requestCode, String[] permissions, int[] grantResults) {
        this.dispatcher = dispatcher;
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.grantResults = grantResults;
    }

    @Override
    public final void run() {
        if(dispatcher.loginSdk != null) {
            UniSdkLog.d(dispatcher.logTag, "onRequestPermissionsResult : 调用底层sdk");
            dispatcher.loginSdk.onRequestPermissionsResult(this.requestCode, this.permissions, this.grantResults);
        }else{
            UniSdkLog.w(dispatcher.logTag, "onRequestPermissionsResult : _loginSdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
        }
    }
}
