package com.melvetro.unisdk.listener;

public interface UniLoginCallback {
	/**
	 * Receives the login result; on success msg is the server's login data as JSON.
	 */
	public void OnLoginCallback(String msg, int resCode);
}
