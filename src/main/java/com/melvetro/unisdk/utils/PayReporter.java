/*
 * Makes a loading dialog that holds only a spinner and has no title; each create call returns a
 * new dialog on the given context.
 */
package com.melvetro.unisdk.utils;

import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Builds the loading dialog shown while the game server is asked.
 */
final class PayReporter {

    private final Context context;

    PayReporter(Context context) {
        this.context = context;
    }

    CommonLoadingDialog create() {
        CommonLoadingDialog dialog = new CommonLoadingDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog can't be cancelled, so whoever shows it must dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(new ProgressBar(context));
        return dialog;
    }
}
