/*
 * A NestedScrollView that passes each change of scroll position to one optional listener, after
 * the base class has handled the change.
 */
package com.bellenor.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 滑动监听ScrollView
 */
public class HnMyScrollView extends NestedScrollView {

    public HnMyScrollView(Context context) {
        // The shorter constructors chain to the three-argument one, with null attributes and a
        // style of 0.
        this(context, null);
    }

    public HnMyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HnMyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OnScrollChanged mOnScrollChanged;

    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        if (mOnScrollChanged != null) {
            mOnScrollChanged.onScroll(scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops the callbacks.
     */
    public void setOnScrollChanged(OnScrollChanged mOnScrollChanged) {
        this.mOnScrollChanged = mOnScrollChanged;
    }

    public interface OnScrollChanged {
        /**
         * Gets the new and previous scroll offsets. For example, scrolling down 40 px from the top
         * gives scrollY 40 and oldScrollY 0.
         */
        void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }


}
