/*
 * Registered with YSDK in QqChannelSdk.init. When YSDK needs a screenshot, it forwards the request
 * to the capturer the game set on UniListenerManager and returns that capturer's bitmap.
 */
package com.melvetro.unisdk.channel.qqimpl;

import android.graphics.Bitmap;

import com.melvetro.unisdk.platform.UniListenerManager;
import com.tencent.ysdk.module.share.impl.IScreenImageCapturer;

final class ScreenCapturerAdapter implements IScreenImageCapturer {
    final QqChannelSdk channel;

    ScreenCapturerAdapter(QqChannelSdk channel) {
        this.channel = channel;
    }

    @Override
    public final Bitmap caputureImage() {
        return UniListenerManager.getInstance().getScreenImageCapturer().caputureImage();
    }
}
