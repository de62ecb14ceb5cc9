package com.melvetro.unisdk.listener;

public interface UniPayCallback {
	/**
	 * Receives the payment result.
	 */
	public void OnPayCallback(String msg, int resCode);

	/**
	 * Receives the order id the game server gave before the channel payment starts.
	 */
	public void OnGetOrderIdSuccess(String msg, int resCode, String orderNum, String amount);
}
