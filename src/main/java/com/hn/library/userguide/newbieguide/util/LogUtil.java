package com.hn.library.userguide.newbieguide.util;

import android.util.Log;

/**
 * 简单日志，tag 固定为 NewbieGuide
 */
public class LogUtil {

    private static final String TAG = "NewbieGuide";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
