package com.melvetro.unisdk.mirco;

import android.content.Context;
import android.webkit.WebView;

/**
 * The web view that shows the game page. The X5 engine's core is fetched from its maker at run
 * time, so this runs on the system WebView.
 */
public class X5WebView extends WebView {

	public X5WebView(Context context) {
		super(context);
	}
}
