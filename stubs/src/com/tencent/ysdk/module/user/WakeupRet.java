/* Stand-in for Tencent YSDK (com.tencent.ysdk), which is not served: a wake-up notice. */
package com.tencent.ysdk.module.user;

public class WakeupRet {
    public int flag;
    public String msg = "";
    public int platform;
}
