/*
 * Runnable that captures every payment argument at construction and, when run, passes them in the
 * same order to the manager's pay SDK. If the manager has no pay SDK, it logs a warning and
 * reports a pay result with UniErrCode.UNI_CONFIG_ERR to the listeners, so the caller still gets
 * an outcome. Unlike the other tasks in this package, it checks paySdk rather than loginSdk.
 */
package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.utils.UniErrCode;
import com.melvetro.unisdk.utils.UniSdkLog;

final class PayTask implements Runnable {

    final PlatformManager dispatcher;
    /**
     * The amount is an int while price and rate stay strings; none of them is validated or
     * converted here, only passed through.
     */
    private final int amount;
    private final String productId;
    private final String productName;
    private final String productDesc;
    private final String price;
    private final String rate;
    private final String notifyUrl;
    private final String extraInfo;
    private final int vipLevel;
    private final UniGameData gameData;

    PayTask(PlatformManager dispatcher, int amount, String productId, String productName, String productDesc, String price
            , String rate, String notifyUrl, String extraInfo, int vipLevel, UniGameData data) {
        this.dispatcher = dispatcher;
        this.amount = amount;
        this.productId = productId;
        this.productName = productName;
        this.productDesc = productDesc;
        this.price = price;
        this.rate = rate;
        this.notifyUrl = notifyUrl;
        this.extraInfo = extraInfo;
        this.vipLevel = vipLevel;
        this.gameData = data;
    }

    @Override
    public final void run() {
        // Read at run time, so the outcome reflects the manager's pay SDK when the task executes,
        // not when it was built.
        if (dispatcher.paySdk != null) {
            UniSdkLog.d(dispatcher.logTag, " pay : 调用底层sdk");
            // Argument order must match the pay SDK's signature, since several adjacent parameters
            // are Strings and a swap would still compile.
            dispatcher.paySdk.pay(this.amount, this.productId, this.productName,
                    this.productDesc, this.price, this.rate, this.notifyUrl, this.extraInfo, this.vipLevel, this.gameData);
        } else {
            UniSdkLog.w(dispatcher.logTag, "pay : _paySdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
            UniListenerManager.getInstance().CallPayResult("_paySdkManager没有实例", UniErrCode.UNI_CONFIG_ERR);
        }
    }
}
