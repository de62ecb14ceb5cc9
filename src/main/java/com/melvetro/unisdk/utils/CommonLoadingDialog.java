package com.melvetro.unisdk.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * 加载对话框
 */
public class CommonLoadingDialog extends Dialog {

    private static CommonLoadingDialog instance = null;

    public CommonLoadingDialog(Context context) {
        super(context);
    }

    /**
     * Built from the context passed and kept while later calls pass the same one; another context
     * (a new screen) gets a new dialog, so none is shown on a screen that has gone.
     */
    public static CommonLoadingDialog getInstance(Context mContext) {
        if (instance == null || ((ContextWrapper) instance.getContext()).getBaseContext() != mContext) {
            instance = new PayReporter(mContext).create();
        }
        return instance;
    }

    @Override
    public void show() {
        super.show();
    }
}
