/*
 * Backs the verify-timeout dialog: confirm sends the login verification again as LOGIN_VERIFY_ID,
 * and cancel does nothing.
 */
package com.melvetro.unisdk.channel.beeimpl;

import com.melvetro.unisdk.utils.CommonDialog;

final class ReauthDialogCallback implements CommonDialog.OnCommonDialogClickListener {
    final BeeSdkChannel channel;

    ReauthDialogCallback(final BeeSdkChannel channel) {
        this.channel = channel;
    }

    @Override
    public void cancel() {
    }

    @Override
    public void confirm() {
        BeeSdkChannel.verifyLogin(this.channel, WebTaskIds.LOGIN_VERIFY_ID);
    }
}
