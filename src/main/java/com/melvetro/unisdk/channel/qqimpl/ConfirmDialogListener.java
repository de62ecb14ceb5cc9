/*
 * Receives the button clicks of the purchase-success dialog that QqChannelSdk shows; neither click
 * starts any further action.
 */
package com.melvetro.unisdk.channel.qqimpl;

import com.melvetro.unisdk.utils.CommonDialog;

final class ConfirmDialogListener implements CommonDialog.OnCommonDialogClickListener {
    final QqChannelSdk channel;

    ConfirmDialogListener(QqChannelSdk channel) {
        this.channel = channel;
    }

    @Override
    public void cancel() {

    }

    @Override
    public void confirm() {

    }
}
