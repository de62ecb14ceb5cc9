/*
 * Callback that receives the login data as one result string.
 */
package com.melvetro.unisdk.listener;

public interface UniGetLoginDataListener {
	public void onResult(String result);
}
