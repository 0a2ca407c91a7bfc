package com.bellenor.live.ui.tab;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.seldarel.bean.HnTabCateBean;

import java.util.List;

/**
 * Pager adapter for the pages under a ScrollableViewPagerLayout: every page stays created (the
 * layout keeps asking the current one for its list), pages learn through setUserVisibleHint when
 * they are shown, and tab titles are the tabs' names.
 */
public class HnScrollViewPagerAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> mFragments;
    private final List<HnTabCateBean> mTitles;

    public HnScrollViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<HnTabCateBean> titles) {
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
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mTitles == null || position < 0 || position >= mTitles.size()) {
            return "";
        }
        return mTitles.get(position).getName();
    }
}
