/*
 * These tests check TestActivity's start-up through AppDriver: a typed URL opens MainActivity with
 * JavaScript on and a "UniSdk" bridge, while an empty URL only shows a toast.
 */
package com.melvetro.unisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import start.AppDriver;

/** TestActivity opens MainActivity with the typed URL and the bridge on the page. */
public class StartTest extends AppCase {

    @Test
    public void goOpensThePageWithTheBridge() throws Exception {
        app = new AppDriver("https://game.example/page");
        assertEquals("https://game.example/page", shadowOf(app.webView).getLastLoadedUrl());
        assertNotNull(shadowOf(app.webView).getJavascriptInterface("UniSdk"));
        assertEquals(true, app.webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void emptyUrlOnlyShowsAToast() throws Exception {
        app = new AppDriver("");
        // With an empty URL, no MainActivity is ever opened, so main stays null.
        assertNull(app.main);
        assertEquals("url不能为空", ShadowToast.getTextOfLatestToast());
    }
}
