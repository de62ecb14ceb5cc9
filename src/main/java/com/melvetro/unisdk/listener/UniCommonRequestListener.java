/*
 * Callback that receives a request's result string once it finishes.
 */
package com.melvetro.unisdk.listener;

public interface UniCommonRequestListener{
	void onRequestFinish(String result);
}
