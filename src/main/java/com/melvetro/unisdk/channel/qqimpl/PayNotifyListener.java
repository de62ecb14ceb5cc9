/*
 * Receives the outcome of a YSDK recharge started by RechargeDialogListener. When the call itself
 * succeeded (ret 0), payState picks the outcome, and only a successful recharge continues the
 * purchase. Otherwise flag picks the error, and only 3100 acts, by logging out. The other branches
 * only log or do nothing.
 */
package com.melvetro.unisdk.channel.qqimpl;

import com.melvetro.unisdk.utils.UniSdkLog;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;

final class PayNotifyListener
        implements PayListener {
    final QqChannelSdk channel;

    PayNotifyListener(QqChannelSdk channel) {
        this.channel = channel;
    }

    @Override
    public final void OnPayNotify(PayRet payRet) {
        if (payRet.ret == 0) {
            switch (payRet.payState) {
                case 0:
                    UniSdkLog.d(channel.logTag, "支付成功");
                    // The recharge only tops up the balance, so the item order is placed now,
                    // which leads on to the pay request.
                    channel.requestOrder();
                    break;
                case -1:
                    UniSdkLog.d(channel.logTag, "支付结果未知");
                    break;
                case 1:
                    UniSdkLog.d(channel.logTag, "用户取消支付");
                    break;
                case 2:
                    UniSdkLog.d(channel.logTag, "支付失败");
                    break;
                default:
                    break;
            }
        } else {
            switch (payRet.flag) {
                case 3100:
                    UniSdkLog.d(channel.logTag, "登陆态过期，请重新登陆");
                    // A payment cannot go on with an expired login; logout clears loggedIn and
                    // tells the game about the logout.
                    channel.logout();
                    break;
                case 4001:
                    UniSdkLog.d(channel.logTag, "用户取消支付");
                    break;
                case 4002:
                    UniSdkLog.d(channel.logTag, "支付失败，参数错误");
                    break;
                default:
                    UniSdkLog.d(channel.logTag, "支付异常" + payRet.toString());
                    break;
            }
        }
    }
}
