/*
 * Replacement for the web cache library (ren.yale.android.cachewebviewlib), which is not served.
 * The app never installs the cache interceptor, so there is nothing cached to drop; clearCache
 * counts the requests.
 */
package ren.yale.android.cachewebviewlib;

public class WebViewCacheInterceptorInst {

    private static WebViewCacheInterceptorInst instance;

    private int clears;

    public static WebViewCacheInterceptorInst getInstance() {
        if (instance == null) {
            instance = new WebViewCacheInterceptorInst();
        }
        return instance;
    }

    public void clearCache() {
        clears++;
        System.out.println("[WebCache] cleared (" + clears + ")");
    }

    public int getClears() {
        return clears;
    }
}
