package com.melvetro.unisdk.channel.qqimpl;

import android.view.View;
import android.widget.PopupWindow;

import com.melvetro.unisdk.utils.UniSdkLog;

final class PopupCloseListener implements View.OnClickListener {
    final QqChannelSdk owner;
    final int mode;
    final PopupWindow popupWindow;

    PopupCloseListener(QqChannelSdk owner, int mode, final PopupWindow popupWindow) {
        this.owner = owner;
        this.mode = mode;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        UniSdkLog.d(owner.logTag, "executeInstruction:TYPE_OPEN_URL:closeButton");
        // Mode 1 logs out before the popup closes; every mode dismisses the popup and then lets the
        // next notice show.
        if (mode == 1) {
            owner.logout();
        }
        popupWindow.dismiss();
        QqChannelSdk.rearmAntiAddictNotice(owner);
    }
}
