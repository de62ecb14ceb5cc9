/* Stand-in for Tencent YSDK (com.tencent.ysdk), which is not served: an anti-addiction notice. */
package com.tencent.ysdk.module.antiaddiction.model;

public class AntiAddictRet {
    public int ret;
    public String ruleFamily = "";
    public int type;
    public int modal;
    public String title = "";
    public String content = "";
    public String url = "";

    @Override
    public String toString() {
        return "type " + type + " modal " + modal + " " + ruleFamily + " " + title;
    }
}
