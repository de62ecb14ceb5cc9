/*
 * Finishes a kick from the online tracker. When real-name auth returns code 0, the session is
 * verified again as a normal login; any other code is reported to the game as a successful logout.
 */
package com.melvetro.unisdk.channel.beeimpl;

import com.melvetro.unisdk.platform.UniListenerManager;
import com.melvetro.unisdk.utils.UniErrCode;
import com.ralnorix.jz.listeners.BeeRealNameListener;

final class KickRealNameCallback implements BeeRealNameListener {
    final KickCallback kickCallback;

    KickRealNameCallback(final KickCallback kickCallback) {
        this.kickCallback = kickCallback;
    }

    public void onRealNameFinished(final int code, final String msg) {
        if (code == 0) {
            BeeSdkChannel.verifyLogin(this.kickCallback.channel, WebTaskIds.LOGIN_VERIFY_ID);
        } else {
            UniListenerManager.getInstance().CallLogoutResult("logout Success", UniErrCode.COMMON_SUCCESS);
        }
    }
}
