/*
 * Wraps android.util.Log so that every call checks the static LOG_DEBUG switch first and writes
 * nothing while it is false; d always uses the fixed tag, while i and e take a caller tag that
 * falls back to it.
 */
package com.hn.library.utils;

import android.util.Log;

/**
 * Logcat output, written only in builds with debug logging on (LOG_DEBUG).
 */
public class HnLogUtils {

    /** Debug logging switch of this build (off, as the app's BuildConfig.LOG_DEBUG); a debug build turns it on. */
    public static boolean LOG_DEBUG = false;

    private static final String TAG = "HnLog";

    private HnLogUtils() {
    }

    public static void d(String msg) {
        if (LOG_DEBUG) {
            // String.valueOf turns a null message into the text "null" instead of failing.
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (LOG_DEBUG) {
            Log.i(tag(tag), String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (LOG_DEBUG) {
            Log.e(tag(tag), String.valueOf(msg));
        }
    }

    /** Notes that a page released the shared media players. */
    public static void logMediaPlayRelease(String page) {
        d(page + " 释放了语音和视频播放器");
    }

    /**
     * Null or empty tags fall back to "HnLog", so e(null, msg) and e("", msg) log like e(msg).
     */
    private static String tag(String tag) {
        return tag == null || tag.isEmpty() ? TAG : tag;
    }
}
