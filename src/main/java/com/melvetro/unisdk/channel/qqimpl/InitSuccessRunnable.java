/*
 * Reports a successful initialization to the shared listener manager with COMMON_SUCCESS and a
 * message meaning "initialization succeeded" whenever the runnable is run.
 */
package com.melvetro.unisdk.channel.qqimpl;

import com.melvetro.unisdk.platform.UniListenerManager;
import com.melvetro.unisdk.utils.UniErrCode;

final class InitSuccessRunnable implements Runnable {
    final QqChannelSdk owner;

    InitSuccessRunnable(QqChannelSdk owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        UniListenerManager.getInstance().CallInitResult("初始化成功", UniErrCode.COMMON_SUCCESS);
    }
}
