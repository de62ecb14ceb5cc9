package com.melvetro.unisdk.data;

/**
 * Platform-wide values read from uni_config: game, channel and report settings.
 */
public class PlatformConfig extends DataTemplate {

	private static PlatformConfig instance = null;

	public static PlatformConfig getInstance() {
		if (instance == null) {
			instance = new PlatformConfig();
		}
		return instance;
	}
}
