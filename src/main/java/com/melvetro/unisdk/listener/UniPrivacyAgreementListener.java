/*
 * Callback told whether the user agreed or disagreed to the privacy terms.
 */
package com.melvetro.unisdk.listener;

public interface UniPrivacyAgreementListener {
	public abstract void onAgree();
	public abstract void onDisagree();
}
