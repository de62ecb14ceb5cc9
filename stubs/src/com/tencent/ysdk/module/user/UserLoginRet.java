/* Stand-in for Tencent YSDK (com.tencent.ysdk), which is not served: a sign-in record. */
package com.tencent.ysdk.module.user;

public class UserLoginRet {
    public int flag = -1;
    public int ret = -1;
    public int platform;
    public String open_id = "";
    public String pf = "";
    public String pf_key = "";
    public String accessToken = "";
    public String payToken = "";

    public String getAccessToken() {
        return accessToken;
    }

    public String getPayToken() {
        return payToken;
    }

    @Override
    public String toString() {
        return "flag " + flag + " ret " + ret + " platform " + platform + " open_id " + open_id + " pf " + pf;
    }
}
