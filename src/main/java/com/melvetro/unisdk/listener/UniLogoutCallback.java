package com.melvetro.unisdk.listener;

public interface UniLogoutCallback {
	/**
	 * Receives the logout result, also when the channel logs the user out by itself.
	 */
	public void OnLogoutCallback(String msg, int resCode);
}
