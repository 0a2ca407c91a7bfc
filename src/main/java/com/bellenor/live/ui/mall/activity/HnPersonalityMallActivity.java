/*
 * Builds a three-tab pager over the vehicle, score-exchange and title goods pages. Tab titles come
 * from a string array, and a sliding tab strip is bound to the pager.
 */
package com.bellenor.live.ui.mall.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hn.library.base.BaseActivity;
import com.hn.library.tab.SlidingTabLayout;
import com.bellenor.live.R;
import com.bellenor.live.ui.mall.fragment.HnPersonalityTireFragment;
import com.bellenor.live.ui.mall.fragment.HnPersonalityTireScoreFragment;
import com.bellenor.live.ui.mall.fragment.HnPersonalityTireTitleFragment;

/**
 * 个性商城：座驾、积分兑换、称号三个分页。
 */
public class HnPersonalityMallActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_minea_personality_mall;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(getString(R.string.minea_mall_title));
        setShowBack(true);
        final String[] titles = getResources().getStringArray(R.array.minea_mall_tabs);
        ViewPager pager = findViewById(R.id.vpMineAMall);
        // Keeping as many pages offscreen as there are tabs stops the pager from destroying a
        // page's views when it scrolls away, so each loaded list survives tab switches.
        pager.setOffscreenPageLimit(titles.length);
        // With this behavior, only the visible page is resumed; the others stay at most started.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 0 gets the vehicle page, and so does any position beyond 2 if the array
                // lists more tabs.
                switch (position) {
                    case 1:
                        return new HnPersonalityTireScoreFragment();
                    case 2:
                        return new HnPersonalityTireTitleFragment();
                    default:
                        return new HnPersonalityTireFragment();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        SlidingTabLayout tab = findViewById(R.id.tabMineAMall);
        tab.setViewPager(pager);
    }

    /**
     * Nothing is fetched here; each page requests its own goods.
     */
    @Override
    public void getInitData() {
    }
}
