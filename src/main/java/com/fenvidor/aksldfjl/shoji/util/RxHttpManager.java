package com.fenvidor.aksldfjl.shoji.util;

import android.app.Application;
import android.util.Log;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import rxhttp.RxHttpPlugins;

/**
 * Sets up the HTTP layer once at start. The Java system property "app.server" (e.g.
 * "http://127.0.0.1:18080") points every request at another server, keeping the path and query
 * of the URLs in the code; without it the URLs are used as they are.
 */
public class RxHttpManager {

    /**
     * Call once at start, before the first request, so that every request already sees the
     * override.
     */
    public static void init(Application application) {
        RxHttpPlugins.setBaseUrlOverride(System.getProperty("app.server"));
        // A request whose screen has gone has no one to tell of its failure: log it, don't crash.
        RxJavaPlugins.setErrorHandler(e -> Log.w("RxHttp", "undelivered error", e));
    }
}
