/*
 * Reads the size of the display an activity is shown on, in pixels; each call fills a fresh
 * DisplayMetrics, so values follow rotation.
 */
package com.garvedor.module_debug;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, used to size the floating debug windows.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /** Width of the activity's display in pixels. */
    public static int getScreenWidth(Activity activity) {
        return metrics(activity).widthPixels;
    }

    /** Height of the activity's display in pixels (status bar included). */
    public static int getScreenHeight(Activity activity) {
        return metrics(activity).heightPixels;
    }

    /**
     * Fills a new DisplayMetrics from the activity's default display, so the activity must already
     * have a window manager.
     */
    private static DisplayMetrics metrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
