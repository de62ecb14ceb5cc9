/*
 * Replacement for the web cache library (ren.yale.android.cachewebviewlib), which is not served.
 * The app never installs the cache interceptor, so there is nothing cached to drop; clearCache
 * is printed and kept in calls.
 */
package ren.yale.android.cachewebviewlib;

import java.util.ArrayList;
import java.util.List;

public class WebViewCacheInterceptorInst {

    /** Every call the app made, in order. */
    public static final List<String> calls = new ArrayList<>();

    private static WebViewCacheInterceptorInst instance;

    public static WebViewCacheInterceptorInst getInstance() {
        if (instance == null) {
            instance = new WebViewCacheInterceptorInst();
        }
        return instance;
    }

    public void clearCache() {
        calls.add("clearCache");
        System.out.println("[WebCache] cleared");
    }
}
