/*
 * Places the children side by side: the first child is as wide as the layout, and the rest keep
 * their natural widths past its right edge. Scrolling this view's content left reveals them.
 * onInterceptTouchEvent records the down position and takes the gesture once horizontal travel
 * passes the touch slop. onTouchEvent then scrolls within 0..menuWidth and snaps on release. Both
 * methods share mDownX and mLastX.
 */
package com.bellenor.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 侧滑菜单行：第一个子 View 是内容（占满宽度），其后的子 View（如“删除”）排在内容右边，左滑时露出。
 * setSwipeEnable(false) 时不能滑动并收起菜单。
 */
public class SwipeMenuLayout extends ViewGroup {
    /**
     * System touch slop in px; horizontal travel must exceed it before the row takes the gesture
     * from its children.
     */
    private final int mTouchSlop;
    private boolean mSwipeEnable = true;
    private float mDownX;
    /**
     * X of the previous handled event, used to turn each move into a scroll delta.
     */
    private float mLastX;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        mSwipeEnable = swipeEnable;
        if (!swipeEnable) {
            // Closes the menu at once, with no animation.
            scrollTo(0, 0);
        }
    }

    public boolean isSwipeEnable() {
        return mSwipeEnable;
    }

    /**
     * Sum of the measured widths of every child after the first; it is 0 with only one child, so
     * the row then cannot scroll.
     */
    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                height = child.getMeasuredHeight();
            } else {
                // Menu children take their own width and are forced to the content child's height.
                // This relies on child 0 being measured earlier in this same loop.
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
        // Width always comes from the spec size whatever its mode; height is the content child's
        // height, limited by resolveSize.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The first child uses the layout's width rather than its own measured width, so the
            // menu children start at the right edge, off-screen until scrolled.
            int width = i == 0 ? getMeasuredWidth() : child.getMeasuredWidth();
            child.layout(left, 0, left + width, child.getMeasuredHeight());
            left += width;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = mLastX = ev.getX();
        }
        // Only horizontal distance is compared with the slop; vertical travel is ignored here.
        return mSwipeEnable && ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > mTouchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSwipeEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises scrollX, and the result is clamped to
                // 0..menuWidth; e.g. with a 200px menu, scrollX 150 and an 80px move left, 230
                // clamps to 200.
                int x = (int) Math.max(0, Math.min(menuWidth(), getScrollX() + mLastX - ev.getX()));
                scrollTo(x, 0);
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 过半展开，否则收起
                scrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0, 0);
                return true;
            default:
                // DOWN and other actions are consumed too, so the rest of the gesture keeps coming
                // here.
                return true;
        }
    }
}
