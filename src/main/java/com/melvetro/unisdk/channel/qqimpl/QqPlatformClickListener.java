/*
 * Handles a click on the QQ button by passing index 0 to the static listener shared by all dialog
 * builders and then closing the dialog.
 */
package com.melvetro.unisdk.channel.qqimpl;

import android.view.View;

final class QqPlatformClickListener implements View.OnClickListener {
    final SelectPlatformDialog.DialogBuilder builder;
    final SelectPlatformDialog dialog;

    QqPlatformClickListener(SelectPlatformDialog.DialogBuilder builder, SelectPlatformDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // With no listener set, the click does nothing and the dialog stays open.
        if (SelectPlatformDialog.DialogBuilder.clickListener != null) {
            SelectPlatformDialog.DialogBuilder.clickListener.onSelect(0);
            this.dialog.dismiss();
        }
    }
}
