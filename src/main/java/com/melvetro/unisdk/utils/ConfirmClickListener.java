/*
 * Forwards a confirm-button click to the builder's shared static listener's onConfirm, then
 * dismisses the dialog; with no listener set, the click does nothing.
 */
package com.melvetro.unisdk.utils;

import android.view.View;

final class ConfirmClickListener implements android.view.View.OnClickListener {
    private final PrivacyPolicyDialog dialog;
    final PrivacyDialogBuilder owner;
    ConfirmClickListener(PrivacyDialogBuilder owner, final PrivacyPolicyDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
    public final void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onConfirm();
            this.dialog.dismiss();
        }
    }
}
