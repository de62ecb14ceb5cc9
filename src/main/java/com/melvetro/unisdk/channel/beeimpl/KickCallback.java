/*
 * Given to the online tracker for users under 18; on a kick it opens the Bee real-name dialog, and
 * KickRealNameCallback handles the result.
 */
package com.melvetro.unisdk.channel.beeimpl;

import com.melvetro.unisdk.platform.UniSdkOnlineManager;
import com.ralnorix.jz.platform.BeeSdkBaseTransit;

final class KickCallback implements UniSdkOnlineManager.KickListener {
    final BeeSdkChannel channel;

    KickCallback(final BeeSdkChannel channel) {
        this.channel = channel;
    }

    @Override
    public void kick(final String msg, final int code) {
        BeeSdkBaseTransit.getInstance().showRealNameAuth(new KickRealNameCallback(this));
    }
}
