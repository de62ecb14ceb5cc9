package com.melvetro.unisdk.channel.qqimpl;

import com.melvetro.unisdk.utils.CommonDialog;
import com.melvetro.unisdk.utils.UniSdkLog;

final class LogoutDialogListener implements CommonDialog.OnCommonDialogClickListener {
    final int confirmMode;
    final QqChannelSdk owner;

    LogoutDialogListener(QqChannelSdk owner, int confirmMode) {
        this.owner = owner;
        this.confirmMode = confirmMode;
    }

    @Override
    public final void cancel() {
        UniSdkLog.d(owner.logTag, "executeInstruction:TYPE_LOGOUT:cancel");
        // Cancel always lets the next notice show and then logs out, whatever confirmMode is.
        QqChannelSdk.rearmAntiAddictNotice(this.owner);
        this.owner.logout();
    }

    @Override
    public final void confirm() {
        // Confirm always lets the next notice show; it logs out only when confirmMode is 1.
        QqChannelSdk.rearmAntiAddictNotice(this.owner);
        if (confirmMode == 1) {
            UniSdkLog.d(owner.logTag, "executeInstruction:TYPE_LOGOUT:confirm");
            this.owner.logout();
        }
    }
}
