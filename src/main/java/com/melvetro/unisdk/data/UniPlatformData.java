/*
 * Keeps two user ids in one process-wide instance, created on the first getInstance call and
 * handed back by every later call; DataToString joins them as a query-style string.
 */
package com.melvetro.unisdk.data;

public class UniPlatformData {

	private String uni_userId = "";
	private String userId = "";

	private static UniPlatformData _instance = null;

	public static UniPlatformData getInstance(){
		if(null == _instance){
			_instance = new UniPlatformData();
		}
		return _instance;
	}
	
	/**
	 * With nothing set, both ids are empty strings, giving "uni_userId=&userId=".
	 */
	public String DataToString() {
		String platfromData = "";
		platfromData += "uni_userId=" + uni_userId;
		platfromData += "&userId=" + userId;

		return platfromData;
	}

	public String getUni_userId() {
		return uni_userId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUni_userId(String uni_userId) {
		this.uni_userId = uni_userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
