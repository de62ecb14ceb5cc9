/*
 * Reports the Bee SDK logout result to the game. Whatever the code, it then stops the online
 * tracking that BeeSdkChannel starts after verification for users under 18.
 */
package com.melvetro.unisdk.channel.beeimpl;

import com.melvetro.unisdk.platform.UniListenerManager;
import com.melvetro.unisdk.platform.UniSdkOnlineManager;
import com.melvetro.unisdk.utils.UniErrCode;
import com.melvetro.unisdk.utils.UniSdkLog;
import com.ralnorix.jz.listeners.BeeLogoutListener;

final class BeeLogoutCallback implements BeeLogoutListener {
    final BeeSdkChannel channel;

    BeeLogoutCallback(final BeeSdkChannel channel) {
        this.channel = channel;
    }

    public void onLogoutFinished(final int code, final String msg) {
        UniSdkLog.i(this.channel.logTag, "注销结束: code = " + code + "  " + "msg = " + msg);
        if (code == 0) {
            // Once this flag is cleared, notifyLoginData reports an empty login data string.
            BeeSdkChannel.loggedIn = false;
            UniListenerManager.getInstance().CallLogoutResult("logout Success", UniErrCode.COMMON_SUCCESS);
        } else {
            UniListenerManager.getInstance().CallLogoutResult("logout Failed", UniErrCode.LOGOUT_FAILED);
        }
        UniSdkOnlineManager.getInstance().stop();
    }
}
