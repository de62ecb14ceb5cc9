package com.melvetro.unisdk.listener;

public interface UniInitCallback {
	/**
	 * Receives the init result: COMMON_SUCCESS or an error code, with its message.
	 */
	public void OnInitCallback(String msg, int resCode);
}
