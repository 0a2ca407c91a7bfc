package com.hn.library.utils;

import android.content.Context;

/**
 * dp and px conversions with the screen density of the given context.
 */
public class HnDimenUtil {

    private HnDimenUtil() {
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + (dp >= 0 ? 0.5f : -0.5f));
    }

    public static int px2dip(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + (px >= 0 ? 0.5f : -0.5f));
    }
}
