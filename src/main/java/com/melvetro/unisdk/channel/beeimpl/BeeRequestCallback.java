/*
 * Passes each event string from a Bee SDK common request unchanged to the game's request-server
 * listener; the stored channel is never read.
 */
package com.melvetro.unisdk.channel.beeimpl;

import com.melvetro.unisdk.platform.UniListenerManager;
import com.ralnorix.jz.listeners.BeeCommonRequestListener;

final class BeeRequestCallback implements BeeCommonRequestListener {
    final BeeSdkChannel channel;

    BeeRequestCallback(final BeeSdkChannel channel) {
        this.channel = channel;
    }

    public void onRequestFinish(final String event) {
        UniListenerManager.getInstance().CallRequestServerListener(event);
    }
}
