/*
 * Reads the platform's status_bar_height dimension by name and falls back to a computed 24dp.
 */
package com.hn.library.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Status bar measurements.
 */
public class ViewColor {

    private ViewColor() {
    }

    /** Height of the status bar in px (24dp when the system does not say). */
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            int height = res.getDimensionPixelSize(id);
            if (height > 0) {
                return height;
            }
        }
        // 24dp at density 3 gives 72.5, which the cast makes 72 px; the added 0.5 rounds to
        // nearest.
        return (int) (24 * res.getDisplayMetrics().density + 0.5f);
    }
}
