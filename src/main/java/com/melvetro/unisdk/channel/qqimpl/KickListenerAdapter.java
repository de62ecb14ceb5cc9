/*
 * Given to UniSdkOnlineManager.start when a logged-in player is under 18. When the online manager
 * kicks the player, it ignores the message and code it receives and reports a successful logout to
 * the game through UniListenerManager.
 */
package com.melvetro.unisdk.channel.qqimpl;

import com.melvetro.unisdk.platform.UniListenerManager;
import com.melvetro.unisdk.platform.UniSdkOnlineManager;
import com.melvetro.unisdk.utils.UniErrCode;

final class KickListenerAdapter implements UniSdkOnlineManager.KickListener {
    final QqChannelSdk channel;

    KickListenerAdapter(QqChannelSdk channel) {
        this.channel = channel;
    }

    @Override
    public final void kick(String str, int errorCode) {
        UniListenerManager.getInstance().CallLogoutResult("logout Success", UniErrCode.COMMON_SUCCESS);
    }
}
