/*
 * Hands out pages from a fixed list and tags each page with its tab's data when it is first used.
 * getItem does the tagging, while getCount and getPageTitle only read the two lists, which are
 * kept as passed rather than copied.
 */
package com.bellenor.live.ui.tab;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.seldarel.bean.HnTabCateBean;

import java.util.List;

/**
 * Pager adapter for tab pages that load lazily: pages stay created and only learn through
 * setUserVisibleHint when they are shown. Before a page is first handed out it gets the
 * arguments "id" (its tab's type) and "position" (its index), added to the arguments it already
 * has. Tab titles are the tabs' names.
 */
public class HnTabPagerLazyAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> mFragments;
    private final List<HnTabCateBean> mTitles;

    public HnTabPagerLazyAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<HnTabCateBean> titles) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = mFragments.get(position);
        // Arguments are written only while the page is neither attached nor saved, because
        // setArguments is refused once a fragment's state has been saved. A page that is already
        // added keeps the arguments it got earlier.
        if (!fragment.isAdded() && !fragment.isStateSaved()) {
            // Existing arguments are reused, so keys the caller put there survive; for example,
            // page 2 of a tab whose type is hot ends up with id hot and position 2 beside them.
            Bundle args = fragment.getArguments() == null ? new Bundle() : fragment.getArguments();
            // When the title list is shorter than the page list, the extra pages get only
            // position.
            if (mTitles != null && position < mTitles.size()) {
                args.putString("id", mTitles.get(position).getType());
            }
            args.putInt("position", position);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // A null page list counts as no pages.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Out-of-range positions or a null title list give an empty title instead of failing.
        if (mTitles == null || position < 0 || position >= mTitles.size()) {
            return "";
        }
        return mTitles.get(position).getName();
    }
}
