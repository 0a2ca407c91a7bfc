/*
 * A single callback that receives the content view once it has been inflated.
 */
package com.bellenor.live.floatingview;

import android.view.View;

/**
 * Hands a floating view's inflated content to its creator, so it can find and fill its child views.
 */
public interface OnFloatingViewCallback {
    void onCallBack(View view);
}
