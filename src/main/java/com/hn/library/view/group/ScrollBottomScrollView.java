/*
 * A ScrollView that reports reaching the end of its content. Both scroll changes and layout passes
 * call checkBottom, which compares the visible bottom with the child's height. mAtBottom keeps the
 * last result, so the listener fires only on the change from not at the bottom to at the bottom.
 */
package com.hn.library.view.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 可以监听滑动到底部的ScrollView
 * <p>
 * The listener is told each time the content reaches the bottom (again after scrolling up).
 * Content that fits without scrolling counts as being at the bottom once it is laid out.
 */
public class ScrollBottomScrollView extends ScrollView {

    private OnScrollBottomListener mListener;
    /**
     * Starts false so that a first check which finds the bottom reports it.
     */
    private boolean mAtBottom = false;

    public ScrollBottomScrollView(Context context) {
        super(context);
    }

    public ScrollBottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollBottomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void registerOnScrollViewScrollToBottom(OnScrollBottomListener listener) {
        this.mListener = listener;
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        checkBottom();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        checkBottom();
    }

    private void checkBottom() {
        // A ScrollView holds at most one child; with none there is nothing to measure.
        if (getChildCount() == 0) {
            return;
        }
        View child = getChildAt(0);
        // Compares the visible bottom with the child height plus vertical padding, allowing 1 px
        // for rounding. For example, a height of 1000, a child of 2500 and no padding count as the
        // bottom from scrollY 1499.
        boolean atBottom = getScrollY() + getHeight() >= child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom() - 1;
        if (atBottom && !mAtBottom && mListener != null) {
            mListener.srollToBottom();
        }
        // Updated even without a listener, so a listener registered later hears nothing about a
        // bottom already reached until the view leaves it and comes back.
        mAtBottom = atBottom;
    }

    /**
     * 滑动到底部
     */
    public interface OnScrollBottomListener {
        void srollToBottom();
    }
}
