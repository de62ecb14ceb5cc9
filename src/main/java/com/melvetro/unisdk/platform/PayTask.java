package com.melvetro.unisdk.platform;

import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.utils.UniErrCode;
import com.melvetro.unisdk.utils.UniSdkLog;

/**
 * Holds every payment argument captured at creation and hands them to paySdk in the same order
 * when run. Argument order must match paySdk.pay exactly, since most of the values are plain
 * strings and a swap would not fail to compile.
 */
final class PayTask implements Runnable {

    final PlatformManager dispatcher;
    private final int payType;
    private final String productId;
    private final String productName;
    private final String productPrice;
    private final String productDesc;
    private final String orderNo;
    private final String extraInfo;
    private final String roleId;
    private final int quantity;
    private final UniGameData gameData;

    PayTask(PlatformManager dispatcher, int payType, String productId, String productName, String productPrice, String productDesc
            , String orderNo, String extraInfo, String roleId, int quantity, UniGameData data) {
        this.dispatcher = dispatcher;
        this.payType = payType;
        this.productId = productId;
        this.productName = productName;
        this.productPrice = productPrice;
        this.productDesc = productDesc;
        this.orderNo = orderNo;
        this.extraInfo = extraInfo;
        this.roleId = roleId;
        this.quantity = quantity;
        this.gameData = data;
    }

    @Override
    public final void run() {
        // This task uses paySdk, not loginSdk, so a configured login SDK alone is not enough.
        // Without paySdk, UNI_CONFIG_ERR is reported through UniListenerManager so the caller
        // still gets an answer.
        if (dispatcher.paySdk != null) {
            UniSdkLog.d(dispatcher.logTag, " pay : 调用底层sdk");
            dispatcher.paySdk.pay(this.payType, this.productId, this.productName,
                    this.productPrice, this.productDesc, this.orderNo, this.extraInfo, this.roleId, this.quantity, this.gameData);
        } else {
            UniSdkLog.w(dispatcher.logTag, "pay : _paySdkManager = null. 无法调用底层sdk,接口为空,请检查配置文件");
            UniListenerManager.getInstance().CallPayResult("_paySdkManager没有实例", UniErrCode.UNI_CONFIG_ERR);
        }
    }
}
