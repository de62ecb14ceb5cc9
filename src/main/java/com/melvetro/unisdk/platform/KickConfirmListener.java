/*
 * Click handler for the kick prompt dialog: confirming reports the stored user id with a success
 * code to the online manager's kick listener, while cancelling does nothing.
 */
package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.utils.CommonDialog;
import com.melvetro.unisdk.utils.UniErrCode;

/**
 * 踢人提示框的点击回调
 */
final class KickConfirmListener implements CommonDialog.OnCommonDialogClickListener {

    final UniSdkOnlineManager onlineManager;

    private final String userId;
    KickConfirmListener(UniSdkOnlineManager onlineManager, String userId) {
        this.onlineManager = onlineManager;
        this.userId = userId;
    }

    @Override
    public final void confirm() {
        // The listener is read at click time; if none is set, the confirm click is dropped without
        // notice.
        if (onlineManager.kickListener != null) {
            onlineManager.kickListener.kick(userId, UniErrCode.COMMON_SUCCESS);
        }
    }

    @Override
    public final void cancel() {
    }
}
