/*
 * Holds the current page's ScrollableContainer and answers two questions about its scrolling view
 * for the pager layout: whether it is at its very top (isTop), and how to pass on fling momentum
 * (smoothScrollBy). Each call asks the container for its view again, so the container may swap
 * views between calls. Whoever changes the visible page must update the container.
 */
package com.bellenor.live.widget.scollorlayout;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Tracks the page currently shown under a ScrollableViewPagerLayout and answers whether its
 * scrolling view is at its top, so the layout knows when the header may come back down.
 */
public class ScrollableHelper {

    /**
     * A page that owns one scrolling view.
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    /**
     * Null until set; while it is null, isTop reports true and smoothScrollBy does nothing.
     */
    private ScrollableContainer mCurrentScrollableContainer;

    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        this.mCurrentScrollableContainer = scrollableContainer;
    }

    private View getScrollableView() {
        if (mCurrentScrollableContainer == null) {
            return null;
        }
        return mCurrentScrollableContainer.getScrollableView();
    }

    /**
     * True when there is no current page, or its scrolling view shows its first row at the top.
     */
    public boolean isTop() {
        View view = getScrollableView();
        if (view == null) {
            return true;
        }
        if (view instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) view;
            RecyclerView.LayoutManager lm = rv.getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                // An adapter position: 0 means the first item is at least partly on screen, and -1
                // (no items laid out) also falls through to the child check.
                int first = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
                if (first > 0) {
                    return false;
                }
                View child = rv.getChildAt(0);
                // The first item may be partly scrolled off, so this counts as top only when its
                // top edge is not above the padding; an empty list with no child counts as top.
                return child == null || child.getTop() >= rv.getPaddingTop();
            }
            // Other layout managers fall back to asking whether any scroll toward the start
            // remains.
            return !rv.canScrollVertically(-1);
        }
        if (view instanceof AbsListView) {
            AbsListView lv = (AbsListView) view;
            if (lv.getFirstVisiblePosition() > 0) {
                return false;
            }
            View child = lv.getChildAt(0);
            return child == null || child.getTop() >= lv.getPaddingTop();
        }
        if (view instanceof ScrollView || view instanceof NestedScrollView) {
            // ScrollView and NestedScrollView expose their offset directly.
            return view.getScrollY() <= 0;
        }
        // Any other view counts as top when it can no longer scroll toward its start.
        return !view.canScrollVertically(-1);
    }

    /**
     * Passes a fling the layout could not use on to the page's list.
     */
    public void smoothScrollBy(int velocityY, int distance, int duration) {
        View view = getScrollableView();
        // RecyclerView and the two scroll views use only the velocity, AbsListView uses distance
        // and duration instead, and any other view type gets nothing.
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).fling(0, velocityY);
        } else if (view instanceof AbsListView) {
            ((AbsListView) view).smoothScrollBy(distance, duration);
        } else if (view instanceof ScrollView) {
            ((ScrollView) view).fling(velocityY);
        } else if (view instanceof NestedScrollView) {
            ((NestedScrollView) view).fling(velocityY);
        }
    }
}
