/* Stand-in for Tencent YSDK (com.tencent.ysdk), which is not served: a recharge answer. */
package com.tencent.ysdk.module.pay;

public class PayRet {
    public int ret;
    public int flag;
    public int payState;
    public String msg = "";

    @Override
    public String toString() {
        return "ret " + ret + " flag " + flag + " payState " + payState + " " + msg;
    }
}
