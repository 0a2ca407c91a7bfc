/*
 * Reads the screen width, the screen height and the status bar height, all in pixels, from the
 * given context's resources.
 */
package com.bellenor.live.floatingview.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen measures the floating views keep themselves inside.
 */
public class SystemUtils {
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        // Looks the status bar dimension up by name in the system package. An id of 0 means it was
        // not found, and the height then counts as 0 instead of failing.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
