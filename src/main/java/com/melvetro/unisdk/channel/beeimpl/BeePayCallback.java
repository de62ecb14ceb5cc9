/*
 * Passed to the Bee SDK pay call after the server has created the order in BeeSdkChannel; it turns
 * the final pay code into a success or failure result for the game, and code 0 means success.
 */
package com.melvetro.unisdk.channel.beeimpl;

import com.melvetro.unisdk.platform.UniListenerManager;
import com.melvetro.unisdk.utils.UniErrCode;
import com.melvetro.unisdk.utils.UniSdkLog;
import com.ralnorix.jz.listeners.BeePayListener;

final class BeePayCallback implements BeePayListener {
    final BeeSdkChannel channel;

    BeePayCallback(final BeeSdkChannel channel) {
        this.channel = channel;
    }

    /**
     * The order step is only logged, because the game already got the order id from the server
     * reply before the payment began.
     */
    public void onGetOrderSuccess(final int code, final String msg) {
        UniSdkLog.d(this.channel.logTag, " onGetOrderSuccess code = " + code + "msg = " + msg);
    }

    public void onPayFinished(final int code, final String msg) {
        UniSdkLog.d(this.channel.logTag, " onPayFinished code = " + code + "msg = " + msg);
        if (code == 0) {
            UniListenerManager.getInstance().CallPayResult("Pay Success", UniErrCode.COMMON_SUCCESS);
        } else {
            UniListenerManager.getInstance().CallPayResult("Pay Failed", UniErrCode.PAY_FAILED);
        }
    }
}
