package com.melvetro.unisdk.mirco;

import org.json.JSONObject;

/**
 * Sends the SDK's results to the page: each calls the page function of the same name with the
 * message and the result code, e.g. loginCallback("{...}", 0).
 */
public class JavaScriptCallback {

	private static String TAG = "JavaScriptCallback";

	private X5WebView mWebView;

	public JavaScriptCallback(X5WebView webView, Callback callback) {
		mWebView = webView;
	}

	public void initCallback(String msg, int resCode) {
		callPage("initCallback", msg, resCode);
	}

	public void loginCallback(String msg, int resCode) {
		callPage("loginCallback", msg, resCode);
	}

	public void logoutCallback(String msg, int resCode) {
		callPage("logoutCallback", msg, resCode);
	}

	public void payCallback(String msg, int resCode) {
		callPage("payCallback", msg, resCode);
	}

	private void callPage(String function, String msg, int resCode) {
		String script = function + "(" + JSONObject.quote(msg) + "," + resCode + ")";
		LogUtils.i(TAG, script);
		mWebView.evaluateJavascript(script, null);
	}
}
