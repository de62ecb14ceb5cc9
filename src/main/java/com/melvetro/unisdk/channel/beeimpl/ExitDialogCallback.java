/*
 * Dialog listener that ends the app on confirm by killing its own process and then calling
 * System.exit; cancel does nothing.
 */
package com.melvetro.unisdk.channel.beeimpl;

import com.melvetro.unisdk.utils.CommonDialog;

final class ExitDialogCallback implements CommonDialog.OnCommonDialogClickListener {
    final BeeSdkChannel channel;

    ExitDialogCallback(final BeeSdkChannel channel) {
        this.channel = channel;
    }

    @Override
    public void cancel() {
    }

    @Override
    public void confirm() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
