/*
 * Handles the top-up dialog shown when the balance falls short. Cancel does nothing. Confirm asks
 * YSDK to recharge the shortfall, requiredAmount minus balance, with an item icon loaded from the
 * app's assets. PayNotifyListener then continues the purchase when the recharge reports back.
 */
package com.melvetro.unisdk.channel.qqimpl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melvetro.unisdk.data.UniGameData;
import com.melvetro.unisdk.utils.CommonDialog;
import com.tencent.ysdk.api.YSDKApi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

final class RechargeDialogListener implements CommonDialog.OnCommonDialogClickListener {
    final QqChannelSdk channel;
    final int requiredAmount;
    final int balance;

    RechargeDialogListener(QqChannelSdk channel, int requiredAmount, int balance) {
        this.channel = channel;
        this.requiredAmount = requiredAmount;
        this.balance = balance;
    }

    @Override
    public void cancel() {

    }

    @Override
    public void confirm() {
        UniGameData gameData = channel.gameData;
        // Example: requiredAmount 100 and balance 80 give "20".
        String reqId = String.valueOf(requiredAmount - balance);
        //设置支付道具的图标参数
        Bitmap pic = null;
        // try-with-resources closes the asset stream even when decoding fails.
        try (InputStream picStream = channel.activity.getAssets().open("uni_logo.png")) {
            pic = BitmapFactory.decodeStream(picStream);
        } catch (IOException e) {
            e.printStackTrace();
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // PNG is lossless, so the quality value 100 does not change the output.
        pic.compress(Bitmap.CompressFormat.PNG, 100, baos);
        //支付完成/取消会回调PayNotifyListener
        YSDKApi.recharge("1", reqId, false, baos.toByteArray(), "ysdkExt", new PayNotifyListener(channel));
    }
}
