/*
 * Measure-all-items RecyclerView that neither intercepts nor consumes touch events, so its
 * children still get taps while touches on empty space pass to the parent.
 */
package com.hn.library.recycler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

/**
 * 不拦截、不消费触摸的 {@link HnMeaRecyclerView}：子项自己的点击照常，空白处的点击交给外层条目。
 */
public class HnNoTouchMeaRecyclerView extends HnMeaRecyclerView {

    public HnNoTouchMeaRecyclerView(Context context) {
        super(context);
    }

    public HnNoTouchMeaRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HnNoTouchMeaRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Never intercepting lets child views receive every touch event as usual.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false, including for ACTION_DOWN, passes the gesture to the parent, and this
        // view never scrolls or flings from touch.
        return false;
    }
}
