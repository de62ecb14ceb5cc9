package com.melvetro.unisdk.utils;

import android.app.Dialog;
import android.content.Context;

/**
 * The window that shows the logo splash; SplashLogo lays it out.
 */
final class SplashDialog extends Dialog {

    static String tag = "UniSplash";

    SplashDialog(Context context) {
        super(context);
    }
}
