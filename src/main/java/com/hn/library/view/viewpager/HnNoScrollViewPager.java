/*
 * A ViewPager whose swiping and page-change animation are both controlled by the isScroll flag, so
 * one call to setScroll turns both on or off together.
 */
package com.hn.library.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 禁止滑动 ViewPager
 */
public class HnNoScrollViewPager extends ViewPager {

    /**
     * Default false: a new pager ignores swipes and jumps between pages without animation until
     * setScroll(true) is called.
     */
    private boolean isScroll = false;

    public HnNoScrollViewPager(Context context) {
        super(context);
    }

    public HnNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // Single-argument calls reuse the flag as smoothScroll, so while swiping is off page
        // changes are instant.
        super.setCurrentItem(item, isScroll);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isScroll) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // Returning false never takes gestures from child views, so the pages keep their own
            // touch handling.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isScroll) {
            return super.onTouchEvent(ev);
        } else {
            // Consuming the event without calling super keeps the pager from dragging.
            return true;
        }
    }

    //设置其是否能滑动换页
    //false 不能滑动，true 可以滑动
    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }
}
