/*
 * Base for tabbed pages whose content scrolls under a shared collapsible header. Each subclass
 * supplies its scrolling view, its pull-down reload and the matching completion call. gotoTop then
 * resets whichever view the page supplied back to its start, so the host and gotoTop always act on
 * the same view.
 */
package com.bellenor.live.base.fragment;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.widget.scollorlayout.ScrollableHelper;
import com.hn.library.base.HnViewPagerBaseFragment;

/**
 * Page of a tabbed screen whose content scrolls under a shared, collapsible header. The host
 * layout asks the current page for its scrolling view (getScrollableView) to decide whether the
 * header may collapse or the pull-down may start, forwards the pull-down to pullToRefresh, and
 * calls refreshComplete when the page should close its refresh state. gotoTop scrolls the page
 * back to its first item.
 */
public abstract class BaseScollFragment extends HnViewPagerBaseFragment implements ScrollableHelper.ScrollableContainer {

    /**
     * The view that scrolls this page's content (a RecyclerView, ScrollView or list).
     */
    @Override
    public abstract View getScrollableView();

    /**
     * Reloads the page from its first page of data, started by the host's pull-down.
     */
    public abstract void pullToRefresh();

    /**
     * Ends the refresh state that pullToRefresh started.
     */
    public abstract void refreshComplete();

    /**
     * Scrolls the scrollable view back to its start.
     */
    public void gotoTop() {
        // The view is asked for afresh on each call, so a page that swaps its scrolling view is
        // still reset.
        View view = getScrollableView();
        // Each branch uses the widget's own way of moving: list widgets jump to item 0, and scroll
        // containers go to pixel offset (0, 0).
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).scrollToPosition(0);
        } else if (view instanceof AbsListView) {
            ((AbsListView) view).setSelection(0);
        } else if (view instanceof ScrollView) {
            ((ScrollView) view).scrollTo(0, 0);
        } else if (view instanceof NestedScrollView) {
            ((NestedScrollView) view).scrollTo(0, 0);
        } else if (view != null) {
            // Any other view falls back to a plain pixel scroll. A page that returns null is left
            // alone, so gotoTop does nothing for it.
            view.scrollTo(0, 0);
        }
    }
}
