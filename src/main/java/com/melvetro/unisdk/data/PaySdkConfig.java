package com.melvetro.unisdk.data;

/**
 * Values of the pay_sdk section of uni_config.
 */
public class PaySdkConfig extends DataTemplate {

	private static PaySdkConfig instance = null;

	public static PaySdkConfig getInstance() {
		if (instance == null) {
			instance = new PaySdkConfig();
		}
		return instance;
	}
}
