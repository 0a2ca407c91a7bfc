/*
 * Returns the context held by HnBaseApplication, so views built with it hold no activity.
 */
package com.bellenor.live.floatingview.utils;

import android.content.Context;

import com.hn.library.HnBaseApplication;

/**
 * The application context the floating views are created with when no activity is at hand.
 */
public class EnContext {
    public static Context get() {
        return HnBaseApplication.getContext();
    }
}
