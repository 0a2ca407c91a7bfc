/*
 * Maps positions straight onto the two lists given to the constructor: page i is fragments[i], and
 * its title is the name of titles[i]. The lists are kept by reference and read on every call.
 */
package com.bellenor.live.ui.tab;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.seldarel.bean.HnTabCateBean;

import java.util.List;

/**
 * Plain pager adapter for a fixed list of pages, titled by the tabs' names. Pages are kept and
 * learn through setUserVisibleHint when they are shown.
 */
public class HnViewPagerAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> mFragments;
    private final List<HnTabCateBean> mTitles;

    public HnViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<HnTabCateBean> titles) {
        // Uses the same behavior constant as HnTabPagerLazyAdapter, so both adapters report page
        // visibility the same way.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null page list gives zero pages.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null title list, or one shorter than the page list, leaves the extra tabs with an
        // empty title.
        if (mTitles == null || position < 0 || position >= mTitles.size()) {
            return "";
        }
        return mTitles.get(position).getName();
    }
}
