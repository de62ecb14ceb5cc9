/*
 * Opened after an order fails with age0_err; whatever the real-name result, the session is
 * verified again under LOGIN_RETRY_ID.
 */
package com.melvetro.unisdk.channel.beeimpl;

import com.ralnorix.jz.listeners.BeeRealNameListener;

final class RealNameVerifyCallback implements BeeRealNameListener {
    final BeeSdkChannel channel;

    RealNameVerifyCallback(final BeeSdkChannel channel) {
        this.channel = channel;
    }

    public void onRealNameFinished(final int code, final String msg) {
        BeeSdkChannel.verifyLogin(this.channel, WebTaskIds.LOGIN_RETRY_ID);
    }
}
