package com.melvetro.unisdk.data;

/**
 * One row of the privacy dialog: the permission asked for and why.
 */
public class UniPrivacyData {

	private String title;
	private String describe;

	public UniPrivacyData(String title, String describe) {
		this.title = title;
		this.describe = describe;
	}

	public String getTitle() {
		return title;
	}

	public String getDescribe() {
		return describe;
	}
}
