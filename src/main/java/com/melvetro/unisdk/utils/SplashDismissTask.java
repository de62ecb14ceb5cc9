/*
 * Runnable that runs after a splash dialog has been shown. It logs the milliseconds elapsed since
 * startTime, dismisses the dialog, and reports a success result to UniListenerManager.
 */
package com.melvetro.unisdk.utils;

import com.melvetro.unisdk.platform.UniListenerManager;

final class SplashDismissTask implements Runnable {
    final SplashLogo owner;
    private final long startTime;
    private final SplashDialog dialog;

    /**
     * startTime is the wall-clock millisecond value taken when the dialog was shown.
     */
    SplashDismissTask(SplashLogo owner, long startTime, SplashDialog dialog) {
        this.owner = owner;
        this.startTime = startTime;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        long time = System.currentTimeMillis();
        UniSdkLog.d(SplashDialog.tag, "闪屏结束:" + (time - this.startTime));
        this.dialog.dismiss();
        UniListenerManager.getInstance()
                .CallShowLogoResult("showlogo success", UniErrCode.COMMON_SUCCESS);
    }
}
