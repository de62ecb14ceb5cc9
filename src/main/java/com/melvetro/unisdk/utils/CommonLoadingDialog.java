package com.melvetro.unisdk.utils;

import android.app.Dialog;
import android.content.Context;

/**
 * 加载对话框
 */
public class CommonLoadingDialog extends Dialog {

    private static CommonLoadingDialog instance = null;

    public CommonLoadingDialog(Context context) {
        super(context);
    }

    /**
     * Built once from the first context passed. Later calls return that same dialog and ignore
     * their context.
     */
    public static CommonLoadingDialog getInstance(Context mContext) {
        if (instance == null) {
            instance = new PayReporter(mContext).create();
        }
        return instance;
    }

    @Override
    public void show() {
        super.show();
    }
}
