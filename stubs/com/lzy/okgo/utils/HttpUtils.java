// Stand-in for OkGo 3.x (com.lzy.net:okgo, JCenter-only, not served here): only the members this app calls.
package com.lzy.okgo.utils;

import android.os.Handler;
import android.os.Looper;

public class HttpUtils {

    private static volatile Handler sMainHandler;

    private HttpUtils() {
    }

    static Handler mainHandler() {
        Handler h = sMainHandler;
        if (h == null) {
            synchronized (HttpUtils.class) {
                if (sMainHandler == null) sMainHandler = new Handler(Looper.getMainLooper());
                h = sMainHandler;
            }
        }
        return h;
    }

    /** Posts the runnable to the main thread (always posted, also when already on it). */
    public static void runOnUiThread(Runnable runnable) {
        mainHandler().post(runnable);
    }
}
