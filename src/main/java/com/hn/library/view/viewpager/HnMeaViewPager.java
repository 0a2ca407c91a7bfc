/*
 * Makes a ViewPager as tall as its content: before the normal measure pass it measures every
 * currently attached page with no height limit and then fixes its own height to the tallest
 * result.
 */
package com.hn.library.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 动态改变高度
 */
public class HnMeaViewPager extends ViewPager {

    public HnMeaViewPager(Context context) {
        super(context);
    }

    public HnMeaViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The pager takes the height of its tallest page, each page measured at its own height.
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Size 0 with UNSPECIFIED lets each page report its natural height, while the width
            // spec is passed through unchanged.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // EXACTLY pins the pager to the computed height; with no attached pages the height is 0.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
