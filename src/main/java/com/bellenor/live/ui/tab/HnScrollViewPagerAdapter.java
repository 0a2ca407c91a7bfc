/*
 * Adds nothing to HnViewPagerAdapter: the constructor passes the fragment manager, the pages and
 * the tab list straight through, so any change to paging or titles belongs in the parent.
 */
package com.bellenor.live.ui.tab;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.seldarel.bean.HnTabCateBean;

import java.util.List;

/**
 * Pager adapter for the pages under a ScrollableViewPagerLayout: every page stays created (the
 * layout keeps asking the current one for its list), pages learn through setUserVisibleHint when
 * they are shown, and tab titles are the tabs' names (all as {@link HnViewPagerAdapter}).
 */
public class HnScrollViewPagerAdapter extends HnViewPagerAdapter {

    public HnScrollViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<HnTabCateBean> titles) {
        super(fm, fragments, titles);
    }
}
