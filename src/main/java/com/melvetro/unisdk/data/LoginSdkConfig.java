package com.melvetro.unisdk.data;

/**
 * Values of the login_sdk section of uni_config.
 */
public class LoginSdkConfig extends DataTemplate {

	private static LoginSdkConfig instance = null;

	public static LoginSdkConfig getInstance() {
		if (instance == null) {
			instance = new LoginSdkConfig();
		}
		return instance;
	}
}
