/*
 * Hosts a tabbed room ranking screen: a SegmentTabLayout over a ViewPager whose pages are ranking
 * child fragments for day, yesterday, week and, when a real room id is given, last week. initView
 * reads the arguments, builds the page list and a matching title array, then wires tab taps and
 * page swipes so each moves the other. The inner PagerAdapter hands out the pre-built pages and
 * gives each one its arguments (room id, rank type, period and rich flag) when the pager asks for
 * it.
 */
package com.bellenor.live.ui.userrank.all;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hn.library.base.HnViewPagerBaseFragment;
import com.hn.library.tab.SegmentTabLayout;
import com.hn.library.tab.listener.OnTabSelectListener;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnUiUtils;
import com.wanyou.chat.app.R;

import java.util.ArrayList;
import java.util.List;

/*
 * 房间内排行
 */
public class HnRoomRankFragment extends HnViewPagerBaseFragment {

    @BindView(R.id.mSlidTab)
    SegmentTabLayout mSlidTab;
    @BindView(com.bellenor.live.R.id.mVp)
    ViewPager mVp;
    //标题
    private String[] mTitles = new String[0];
    /**
     * Pre-built pages that the adapter indexes by position, so the list size has to equal
     * mTitles.length, which is what getCount reports.
     */
    private List<HnViewPagerBaseFragment> mFragments;
    /**
     * Derived from the "position" argument: 0 gives false and any other value gives true; it is
     * passed to every page as "isRich".
     */
    private boolean mIsRich = false;
    private String mRoomId;
    private String rankType;

    /**
     * Attaches a new Bundle so getArguments() in initView is non-null; with none of its keys set,
     * initView falls back to position 0 and a null id, which picks the three-page layout.
     */
    public static HnRoomRankFragment newInstance(String mRoomId, String rankType) {
        HnRoomRankFragment fragment = new HnRoomRankFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int position = getArguments().getInt("position", 0);
        if (position == 0) {
            mIsRich = false;
        } else {
            mIsRich = true;
        }
        mRoomId = getArguments().getString("id");
        rankType = getArguments().getString("rankType");
        Log.e("---mRoomId", mRoomId + "  " + rankType);
        mFragments = new ArrayList<>();
        // A missing id or "0" gives three HnRoomRankChildFragment pages titled day, yesterday and
        // week; any other id, for example "123", gives four HnRoomPartyRankChildFragment pages
        // with an extra last-week tab.
        if (TextUtils.isEmpty(mRoomId) || "0".equals(mRoomId)) {
            mFragments.add(HnRoomRankChildFragment.newInstance(rankType));
            mFragments.add(HnRoomRankChildFragment.newInstance(rankType));
            mFragments.add(HnRoomRankChildFragment.newInstance(rankType));
            mTitles = new String[]{HnUiUtils.getString(com.bellenor.live.R.string.day_rank), "昨日", HnUiUtils.getString(com.bellenor.live.R.string.week_rank)};
        } else {
            mFragments.add(HnRoomPartyRankChildFragment.newInstance(rankType));
            mFragments.add(HnRoomPartyRankChildFragment.newInstance(rankType));
            mFragments.add(HnRoomPartyRankChildFragment.newInstance(rankType));
            mTitles = new String[]{HnUiUtils.getString(com.bellenor.live.R.string.day_rank), "昨日", HnUiUtils.getString(com.bellenor.live.R.string.week_rank), "上周"};
            // The fourth page is added after the titles so that the list again has as many entries
            // as mTitles.
            mFragments.add(HnRoomPartyRankChildFragment.newInstance(rankType));
        }
        //添加标题
        mSlidTab.setTabData(mTitles, null, null);
        //缓存全部页面
        mVp.setOffscreenPageLimit(mTitles.length);
        mVp.setAdapter(new PagerAdapter(getChildFragmentManager()));
        // Both widgets start at index 0, and the two listeners below keep them in step: a tab tap
        // moves the pager and a swipe moves the tab.
        mSlidTab.setCurrentTab(0);
        mVp.setCurrentItem(0);
        //切换
        mSlidTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        //滑动
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mSlidTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Does nothing, because this fragment issues no request itself and only hosts the pages.
     */
    @Override
    public void fetchData() {

    }

    @Override
    public int getContentViewId() {
        return com.bellenor.live.R.layout.fragment_room_rank;
    }


    /**
     * 更新ui
     */
    private void setCheckTitle(int position) {
        // Bails out while the activity is finishing or before the tab view is bound; otherwise it
        // walks every title index, marks only position as checked, and logs any exception instead
        // of throwing it.
        if (mActivity.isFinishing() || mSlidTab == null) {
            return;
        }
        try {
            for (int i = 0; i < mTitles.length; i++) {
                if (i == position) {
                    updateTabTextUi(position, true);
                } else {
                    updateTabTextUi(i, false);
                }
            }
        } catch (Exception e) {
            HnLogUtils.e(e.getMessage().toString());
        }
    }

    protected void updateTabTextUi(int position, boolean isCheck) {
        if (mSlidTab == null) {
            return;
        }
        try {
            // Applies size 11 and white text to the title at position; a failing lookup falls into
            // the empty catch and leaves the tab as it was.
            TextView mTitleView = mSlidTab.getTitleView(position);
            mTitleView.setTextSize(11);
            mTitleView.setTextColor(Color.parseColor("#FFFFFF"));
        } catch (Exception e) {
        }
    }

    class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        /**
         * Returns the page built in initView rather than a new instance, after replacing its
         * arguments with a Bundle holding the room id, rank type, period and rich flag; position 1
         * gets the period "yesterday", and an index past 3 gets no "type" key.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            fragment = mFragments.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("roomId", mRoomId);
            bundle.putString("rankType", rankType);
            switch (position) {
                case 0:
                    bundle.putString("type", "day");
                    break;
                case 1:
                    bundle.putString("type", "yesterday");
                    break;
                case 2:
                    bundle.putString("type", "week");
                    break;
                case 3:
                    bundle.putString("type", "lastweek");
                    break;
            }
            bundle.putBoolean("isRich", mIsRich);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
