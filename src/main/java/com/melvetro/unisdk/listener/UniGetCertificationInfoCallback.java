package com.melvetro.unisdk.listener;

public interface UniGetCertificationInfoCallback {
	/**
	 * Receives the real-name status and the play time left.
	 */
	public void OnGetCertificationInfoCallback(int status, int remainTime);
}
