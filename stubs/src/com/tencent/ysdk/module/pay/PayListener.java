/* Stand-in for Tencent YSDK (com.tencent.ysdk), which is not served: the recharge answer. */
package com.tencent.ysdk.module.pay;

public interface PayListener {
    void OnPayNotify(PayRet ret);
}
