package com.melvetro.unisdk.listener;

import android.graphics.Bitmap;

public interface UniIScreenImageCapturer {
	/**
	 * Returns a picture of the game screen for the channel to share.
	 */
	public Bitmap caputureImage();
}
