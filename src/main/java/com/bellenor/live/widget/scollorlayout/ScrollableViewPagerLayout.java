/*
 * Collapses the header by scrolling this whole vertical layout, then leaves further scrolling to
 * the current page's list. onMeasure lays the children out in mMaxY more height than the layout
 * shows and fits the pager into the space left below the fixed rows. dispatchTouchEvent sees every
 * event before the children. It decides when a vertical drag belongs to the header, scrolls, and
 * sends the children a cancel so they drop the gesture. On release it starts a fling on mScroller,
 * which computeScroll advances frame by frame. All scrolling goes through scrollTo, which clamps
 * to 0..mMaxY and notifies the listener.
 */
package com.bellenor.live.widget.scollorlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * Vertical layout of a header (first child), optional fixed rows (such as a tab strip) and a
 * pager (last child). Dragging up first scrolls the header away, up to maxY (the header height
 * unless setScrollMaxY sets it), then lets the current page's list scroll; dragging down brings
 * the header back once that list is at its top. The pager is measured to fill the layout with the
 * header scrolled away. The current page is told through getHelper().
 */
public class ScrollableViewPagerLayout extends LinearLayout {

    /**
     * Told of every scroll position change: currentY from 0 to maxY.
     */
    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    /**
     * Shared with the pages through getHelper(); if it is not updated when pages switch, isTop
     * checks the wrong list.
     */
    private final ScrollableHelper mHelper = new ScrollableHelper();
    private final Scroller mScroller;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    /**
     * Created on the first event of a gesture and recycled on up or cancel.
     */
    private VelocityTracker mVelocityTracker;

    private OnScrollListener mOnScrollListener;
    /**
     * Header travel in px; recomputed from the header's height on each measure pass unless
     * mFixedMaxY is set.
     */
    private int mMaxY = 0;
    private boolean mFixedMaxY = false;

    private float mDownX, mDownY, mLastY;
    /**
     * True once this layout has scrolled itself during the gesture; it decides whether the release
     * flings and whether the children get a cancel.
     */
    private boolean mDragging;
    /**
     * Set once a move passes the touch slop with more vertical than horizontal travel, and kept
     * until the next down.
     */
    private boolean mVertical;

    public ScrollableViewPagerLayout(Context context) {
        this(context, null);
    }

    public ScrollableViewPagerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollableViewPagerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public ScrollableHelper getHelper() {
        return mHelper;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.mOnScrollListener = listener;
    }

    /**
     * Fixes how far the header scrolls away (in px) instead of the header's own height.
     */
    public void setScrollMaxY(int maxY) {
        // Negative values become 0, which stops the header from scrolling at all.
        this.mMaxY = Math.max(0, maxY);
        this.mFixedMaxY = true;
        // Pulls an existing offset back if it lies past the new limit.
        if (getScrollY() > mMaxY) {
            scrollTo(0, mMaxY);
        }
        // Re-measures so the pager height reflects the new limit.
        requestLayout();
    }

    public int getMaxY() {
        return mMaxY;
    }

    /**
     * True when the header is fully shown and the current page's list is at its top, so a
     * pull-down may start a refresh.
     */
    public boolean isCanPullToRefresh() {
        // Requires both conditions: the header is fully shown and the list is at its top.
        return getScrollY() <= 0 && mHelper.isTop();
    }

    /**
     * True when the header has been scrolled fully away.
     */
    public boolean isSticked() {
        // With mMaxY of 0, any non-negative offset counts as stuck.
        return getScrollY() >= mMaxY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        View header = count > 0 ? getChildAt(0) : null;
        if (header != null) {
            // The header is measured with unbounded height so that its natural height can set
            // mMaxY.
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            if (!mFixedMaxY) {
                mMaxY = header.getMeasuredHeight();
            }
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // LinearLayout measures all children against the height plus mMaxY; e.g. a 1000px area
        // with a 300px header is measured as 1300px.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + mMaxY, MeasureSpec.EXACTLY));
        // Needs at least a header and a pager; with one child that child is only the header.
        if (count > 1) {
            // The pager gets the height left once the header is gone.
            int fixed = 0;
            // Counts the rows between the header and the pager; rows that are GONE add nothing.
            for (int i = 1; i < count - 1; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    fixed += child.getMeasuredHeight();
                }
            }
            View pager = getChildAt(count - 1);
            // With a fixed mMaxY smaller than the header, the part of the header that never
            // scrolls away also takes space. E.g. height 1000, a 100px tab strip, a 400px header
            // and a fixed mMaxY of 300 give 1000-100-100 = 800. The result is clamped at 0.
            int pagerHeight = Math.max(0, height - fixed - (mFixedMaxY && header != null ? header.getMeasuredHeight() - mMaxY : 0));
            // The pager keeps the width LinearLayout gave it; only its height is forced.
            pager.measure(MeasureSpec.makeMeasureSpec(pager.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(pagerHeight, MeasureSpec.EXACTLY));
        }
        // Reports only the given height, so the extra mMaxY of content lies below the visible
        // bounds and is reached by scrolling.
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mLastY = y;
                mDragging = false;
                mVertical = false;
                // A new touch stops any running header fling, so the finger takes over at the
                // current offset.
                if (!mScroller.isFinished()) {
                    mScroller.forceFinished(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    float dx = Math.abs(x - mDownX);
                    float dy = Math.abs(y - mDownY);
                    // Direction is decided only once: after mVertical becomes true it is not
                    // re-checked in this gesture. Horizontal drags never set it, so page swipes
                    // pass through untouched.
                    if (dy > mTouchSlop && dy > dx) {
                        mVertical = true;
                    }
                }
                if (mVertical) {
                    // Positive when the finger moves up.
                    float deltaY = mLastY - y;
                    mLastY = y;
                    int scrollY = getScrollY();
                    boolean up = deltaY > 0;
                    // Up: collapse the header first. Down: bring it back only when the list is at
                    // its top.
                    if ((up && scrollY < mMaxY) || (!up && scrollY > 0 && mHelper.isTop())) {
                        // Once the header is collapsed on the way up, or the list is not at its
                        // top on the way down, the move falls through so the list scrolls instead.
                        mDragging = true;
                        // Rounds half away from zero, so a delta of 2.6 scrolls 3 and -2.6 scrolls
                        // -3; scrollBy then clamps through scrollTo.
                        scrollBy(0, (int) (deltaY + 0.5f * Math.signum(deltaY)));
                        // Keep the children from also acting on this move.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        // Returning true without passing on the original event keeps it from the
                        // children.
                        return true;
                    }
                } else {
                    mLastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging && mVelocityTracker != null) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    // Negated so that a finger moving up (negative y velocity) gives a positive
                    // scroll velocity, which collapses the header.
                    int velocityY = (int) -mVelocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > mMinFlingVelocity) {
                        // The fling range is 0..mMaxY, so it stops at either end of the header's
                        // travel.
                        mScroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, mMaxY);
                        postInvalidateOnAnimation();
                    }
                }
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                // Sends another cancel and swallows the up, so no child treats the release as a
                // click.
                if (mDragging) {
                    mDragging = false;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // Advances the fling once per frame; scrollTo clamps the position and notifies the
        // listener along the way.
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        // The horizontal offset is ignored, and every relative scroll goes through the clamp in
        // scrollTo.
        scrollTo(0, getScrollY() + y);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamped to 0..mMaxY; e.g. with mMaxY 300, a y of 350 scrolls to 300. x is always
        // dropped.
        int target = Math.max(0, Math.min(y, mMaxY));
        if (target != getScrollY()) {
            super.scrollTo(0, target);
        }
        // The listener fires even when the position did not change, e.g. while dragging against a
        // clamp.
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(getScrollY(), mMaxY);
        }
    }
}
