/*
 * Receives the result of the Bee SDK init, which the config reply in BeeSdkChannel starts, and
 * passes it to the game through UniListenerManager as success or as a platform init error.
 */
package com.melvetro.unisdk.channel.beeimpl;

import com.melvetro.unisdk.platform.UniListenerManager;
import com.melvetro.unisdk.utils.UniErrCode;
import com.melvetro.unisdk.utils.UniSdkLog;
import com.ralnorix.jz.listeners.BeeInitListener;

final class BeeInitCallback implements BeeInitListener {
    final BeeSdkChannel channel;

    BeeInitCallback(final BeeSdkChannel channel) {
        this.channel = channel;
    }

    public void onInitFinished(final int code, final String msg) {
        UniSdkLog.i(this.channel.logTag, "初始化结束: code = " + code + "  " + "msg = " + msg);
        if (code == 0) {
            // Only code 0 sets initialized, and LoginRunnable checks that flag before it starts a
            // login; any other code leaves it false.
            this.channel.initialized = true;
            UniListenerManager.getInstance().CallInitResult("Bee Init Success", UniErrCode.COMMON_SUCCESS);
        } else {
            UniListenerManager.getInstance().CallInitResult("Bee Init Failed", UniErrCode.PLATFORM_INIT_ERR);
        }
    }
}
