/*
 * Hosts the game page in one activity. onCreate records the orientation, builds the web view with
 * JavaScript on, registers the bridge, loads the intent's URL and only then tells the SDK the game
 * was created. Each later lifecycle or system callback first runs the Activity's own handling and
 * then forwards the same event to the UniSdkOpenApi singleton. onActivityResult also passes along
 * the bridge's current game data.
 */
package com.melvetro.unisdk.mirco;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.melvetro.unisdk.base.UniSdkOpenApi;

/**
 * Shows the game page given by the intent's data, with the SDK bridge registered on it as
 * window.UniSdk, and hands its own lifecycle to the SDK.
 */
public class MainActivity extends Activity implements Callback {

	/**
	 * "landscape" or "portrait", taken from this screen when it is created.
	 */
	public static String screenOrientation = "portrait";

	/**
	 * Kept so that onActivityResult can hand the SDK the bridge's current game data; it is set in
	 * onCreate, before any later callback runs.
	 */
	private JavaScriptInterfaceImpl mJsInterface;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read only at creation; later rotations go to onConfigurationChanged and never update
		// this field.
		screenOrientation = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
				? "landscape" : "portrait";
		X5WebView webView = new X5WebView(this);
		// JavaScript must be enabled before the page loads, or its scripts could not call the
		// bridge.
		webView.getSettings().setJavaScriptEnabled(true);
		mJsInterface = new JavaScriptInterfaceImpl(this, webView, this);
		// Registered before loadUrl so that window.UniSdk exists from the page's first script.
		webView.addJavascriptInterface(mJsInterface, "UniSdk");
		setContentView(webView);
		// getDataString returns null when the starting intent carries no data.
		webView.loadUrl(getIntent().getDataString());
		// The SDK is told about creation only after the bridge exists and the page has started
		// loading.
		UniSdkOpenApi.GetInstance().onCreateGame(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		UniSdkOpenApi.GetInstance().onStartGame(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		UniSdkOpenApi.GetInstance().onRestartGame(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		UniSdkOpenApi.GetInstance().onResumeGame(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		UniSdkOpenApi.GetInstance().onPauseGame(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		UniSdkOpenApi.GetInstance().onStopGame(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		UniSdkOpenApi.GetInstance().onDestroy(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		UniSdkOpenApi.GetInstance().onNewIntent(this, intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UniSdkOpenApi.GetInstance().onActivityResult(this, requestCode, resultCode, data, mJsInterface.getGameData());
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		UniSdkOpenApi.GetInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		UniSdkOpenApi.GetInstance().onConfigurationChanged(newConfig);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		UniSdkOpenApi.GetInstance().onSaveInstanceState(outState);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		UniSdkOpenApi.GetInstance().onWindowFocusChanged(hasFocus);
	}
}
