package com.melvetro.unisdk.listener;

public interface UniShowLogoCallback {
	/**
	 * Called once the logo splash is gone.
	 */
	public void onShowLogoCallback(String msg, int resCode);
}
