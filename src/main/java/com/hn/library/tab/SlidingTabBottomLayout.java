/*
 * Adds no behaviour of its own: each constructor passes straight to SlidingTabLayout, so a layout
 * can name this type and get the same tabs and indicator.
 */
package com.hn.library.tab;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 底部样式的滑动标签栏，行为同 {@link SlidingTabLayout}。
 */
public class SlidingTabBottomLayout extends SlidingTabLayout {

    public SlidingTabBottomLayout(Context context) {
        super(context);
    }

    public SlidingTabBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
