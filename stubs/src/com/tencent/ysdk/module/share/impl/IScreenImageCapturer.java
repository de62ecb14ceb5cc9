/* Stand-in for Tencent YSDK (com.tencent.ysdk), which is not served: takes the screen picture to share. */
package com.tencent.ysdk.module.share.impl;

import android.graphics.Bitmap;

public interface IScreenImageCapturer {
    Bitmap caputureImage();
}
