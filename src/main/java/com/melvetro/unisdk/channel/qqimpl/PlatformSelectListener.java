/*
 * Turns a choice from the platform selection dialog into a YSDK login: index 0 logs in with QQ,
 * index 1 with WeChat, and any other index does nothing.
 */
package com.melvetro.unisdk.channel.qqimpl;

import com.melvetro.unisdk.utils.UniSdkLog;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;

final class PlatformSelectListener implements SelectPlatformDialog.OnSelectPlatformDialogClickListener {
    final LoginRunnable parent;

    PlatformSelectListener(LoginRunnable parentRef) {
        this.parent = parentRef;
    }

    @Override
    public final void onSelect(int platformIndex) {
        switch (platformIndex) {
            case 0:
                UniSdkLog.i(this.parent.owner.logTag, "未登录，开始登录");
                YSDKApi.login(ePlatform.QQ);
                break;
            case 1:
                UniSdkLog.i(this.parent.owner.logTag, "未登录，开始登录");
                // Before the WeChat login it logs whether the call runs on the main thread or on a
                // worker thread.
                String wxFormat = "运行在";
                wxFormat += QqChannelSdk.isMainThread() ? "主线程" : "子线程";
                wxFormat += "中";
                UniSdkLog.i(this.parent.owner.logTag, wxFormat);
                YSDKApi.login(ePlatform.WX);
                break;
        }
    }
}
