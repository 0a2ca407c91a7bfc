/*
 * A single callback with no arguments, fired when the float is tapped.
 */
package com.bellenor.live.floatingview;

/**
 * A click on a floating view that only needs to be told it was clicked (the red-envelope float).
 */
public interface OnFloatCallClickListener {
    void onCallClick();
}
