/*
 * A plain Dialog subclass whose only code passes the context to the base constructor.
 */
package com.melvetro.unisdk.utils;

import android.app.Dialog;
import android.content.Context;

public final class PrivacyPolicyDialog extends Dialog {
    private static String tag = "UniPrivacyPolicyDialog";

    public PrivacyPolicyDialog(Context context) {
        super(context);
    }
}
