/*
 * Handles the exit confirmation dialog: confirm tells YSDK the game session has ended and then
 * kills the app process, while cancel does nothing, so the game keeps running.
 */
package com.melvetro.unisdk.channel.qqimpl;

import com.melvetro.unisdk.utils.CommonDialog;
import com.tencent.ysdk.api.YSDKApi;

final class ExitDialogListener implements CommonDialog.OnCommonDialogClickListener {
    final QqChannelSdk owner;

    ExitDialogListener(QqChannelSdk owner) {
        this.owner = owner;
    }

    @Override
    public final void confirm() {
        YSDKApi.setAntiAddictGameEnd();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    public final void cancel() {
    }
}
