/*
 * Starts login: when no platform is logged in it shows the QQ/WeChat choice dialog, and otherwise
 * it goes straight to the owner's user login.
 */
package com.melvetro.unisdk.channel.qqimpl;

import com.melvetro.unisdk.utils.UniSdkLog;
import com.tencent.ysdk.framework.common.ePlatform;

final class LoginRunnable implements Runnable {
    final QqChannelSdk owner;

    LoginRunnable(QqChannelSdk owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.getPlatform() == ePlatform.None) {
            UniSdkLog.d(owner.logTag, "doLogin ePlatform.None");
            // The dialog is built once and kept on the owner, so later runs reuse it; if it is
            // already visible, the run returns rather than showing it twice.
            if (owner.selectPlatformDialog != null) {
                if (owner.selectPlatformDialog.isShowing()) {
                    return;
                }
            } else {
                owner.selectPlatformDialog = new SelectPlatformDialog.DialogBuilder(owner.activity)
                        .setTitle("请选择").create();
                owner.selectPlatformDialog.setOnSelectDialogClick(new PlatformSelectListener(this));
            }
            owner.selectPlatformDialog.show();
            return;
        }
        UniSdkLog.i(owner.logTag, "已经登录成功");
        owner.userLogin();
    }
}
