/*
 * Runs when the real-name dialog opened after a successful Bee login closes, and sends the session
 * to the server for verification whatever code the dialog returns.
 */
package com.melvetro.unisdk.channel.beeimpl;

import com.ralnorix.jz.listeners.BeeRealNameListener;

final class BeeRealNameLoginCallback implements BeeRealNameListener {
    final BeeLoginCallback loginCallback;

    BeeRealNameLoginCallback(final BeeLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    public void onRealNameFinished(final int code, final String msg) {
        BeeSdkChannel.verifyLogin(this.loginCallback.runnable.channel, WebTaskIds.LOGIN_VERIFY_ID);
    }
}
