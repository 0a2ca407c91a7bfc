/*
 * Shows the party home screen: a sliding tab strip over a view pager whose first tab is a fixed
 * recommended page, followed by one tab per room category fetched through HnHomeBiz. initView
 * registers the fragment as the biz listener and fetchData asks for the categories. requestSuccess
 * or requestFail then calls initTab, which rebuilds the pages and fills two maps keyed by category
 * id; successful results are also cached with Hawk. Outer code drives visibility through
 * pageResume and pagePause, which forward to the current child page, and pageChildResume retries
 * on a handler until initTab has set isInitFinish.
 */
package com.bellenor.live.ui.main;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.HnViewPagerBaseFragment;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.tab.listener.OnTabSelectListener;
import com.orhanobut.hawk.Hawk;
import com.seldarel.bean.HnTabCateBean;
import com.seldarel.model.HnHomeRoomCateModel;
import com.bellenor.live.R;
import com.bellenor.live.biz.HnHomeBiz;
import com.bellenor.live.floatingview.RedEnvelopeFloatingView;
import com.bellenor.live.track.HnTracking;
import com.bellenor.live.ui.home.fragment.HnHomePartyFragment;
import com.bellenor.live.ui.home.fragment.HnRoomCateFragment;
import com.bellenor.live.ui.search.activity.HnSearchActivity;
import com.bellenor.live.ui.tab.HnViewPagerAdapter;
import com.bellenor.live.ui.userrank.activity.HnRankPartyActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HnHomeNewPartyFragment extends HnViewPagerBaseFragment implements BaseRequestStateListener {

    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(com.dalriro.R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(com.wanyou.chat.app.R.id.viewStatus)
    View mViewStatus;

    /**
     * mFragments and mTitles are parallel lists: index i of each describes tab i, and initTab
     * clears and refills both together.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<HnTabCateBean> mTitles = new ArrayList<>();
    /**
     * Keyed by party category id; initTab adds entries but never removes them, so ids from an
     * earlier category list stay in both maps.
     */
    private Map<String, String> mTagBgMap = new HashMap<>();
    private Map<String, String> mTagTextMap = new HashMap<>();
    @BindView(R.id.titleSearch)
    View titleSearch;
    @BindView(R.id.titleRank)
    View titleRank;
    private HnHomeBiz mHomeBiz;
    /**
     * Becomes true only after initTab has installed the adapter, and pageChildResume waits for it.
     */
    private boolean isInitFinish = false;
    /**
     * Counts delayed retries of pageChildResume and is never reset, so retries are only available
     * until four have been used over the fragment's life.
     */
    private int recyclerCount = 0;

    /**
     * Used only to post the delayed retries of pageChildResume.
     */
    private MyHandler mHandler = new MyHandler(this);

    /**
     * Holds the fragment only through a WeakReference, so a pending message does not keep the
     * fragment reachable.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<HnHomeNewPartyFragment> reference;

        MyHandler(HnHomeNewPartyFragment fragment) {
            reference = new WeakReference<>(fragment);
        }

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home_new_party;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //标题栏适配
        mActivity.addLinearStatusBar(mViewStatus);
        //事件处理
        mHomeBiz = new HnHomeBiz(mActivity);
        // Registering as listener routes HnHomeBiz results to requestSuccess and requestFail;
        // fetchData depends on mHomeBiz being created here first.
        mHomeBiz.setListener(this);
    }

    @OnClick({R.id.titleSearch, R.id.titleRank})
    public void onBindClick(View v) {
        switch (v.getId()) {
            case R.id.titleSearch:
                //点击了搜索
                HnSearchActivity.actionStart(mActivity);
                break;
            case R.id.titleRank:
                //点击了排行榜
                HnRankPartyActivity.luncher(mActivity, true);
                break;
        }
    }

    /**
     * Requests room categories with true as the argument; the result arrives later through the
     * listener methods below, not as a return value.
     */
    @Override
    public void fetchData() {
        //拿房间分类
        mHomeBiz.getRoomCate(true);
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String requestTag, String isFirst, Object o) {
        // Drops callbacks that arrive after the host activity is gone, because initTab touches
        // views and the child fragment manager.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if ("HomeRoomCate".equals(requestTag)) {
            //派对房间分类
            HnHomeRoomCateModel model = (HnHomeRoomCateModel) o;
            // A missing or empty list still yields the single recommended tab when isFirst is "Y";
            // otherwise the current tabs are left as they are.
            if (model == null || model.getD() == null || model.getD().getList() == null
                    || model.getD().getList().isEmpty()) {
                if ("Y".equals(isFirst)) {
                    initTab(null);
                }
                return;
            }
            if (model != null && model.getD() != null && model.getD().getList() != null && !model.getD().getList().isEmpty()) {
                if ("Y".equals(isFirst)) {
                    initTab(model.getD().getList());
                }
                // Caches the category data under the key "Home_Party_Cate" before the tabs are
                // rebuilt.
                Hawk.put("Home_Party_Cate", model.getD());
                initTab(model.getD().getList());
            }
        }
    }

    @Override
    public void onResume() {
        // Refreshes the red envelope floating view's list on every resume, before the base class
        // resume runs.
        RedEnvelopeFloatingView.getInstance().refreshRedEnvelopeList();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void requestFail(String requestTag, int code, String isFirst) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // Every tag except "LiveRoom_Category" gets here, but only a first-time "HomeRoomCate"
        // failure builds the fallback tab set holding just the recommended page.
        if (!"LiveRoom_Category".equals(requestTag)) {
            //派对房间分类
            if ("HomeRoomCate".equals(requestTag) && "Y".equals(isFirst)) {
                initTab(null);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void pageResume() {
        // Takes a fresh tracking string into the inherited random field on each page resume, then
        // resumes the visible child.
        random = HnTracking.INSTANCE.getRandomStr();
        pageChildResume();
    }

    public void pagePause() {
        // The index check skips the call while no tabs have been built, since mFragments is empty
        // until initTab runs.
        if (mViewPager != null
                && mViewPager.getCurrentItem() < mFragments.size()) {
            ((HnRoomCateFragment) mFragments.get(mViewPager.getCurrentItem())).pagePause();
        }
    }

    public void pageChildResume() {
        // Until tabs exist, reschedules itself every 500 ms: recyclerCount goes 0 to 4 over four
        // retries, about 2 s in all, after which a still-unready call does nothing.
        if (!isInitFinish || mViewPager == null || mViewPager.getCurrentItem() >= mFragments.size()) {
            if (recyclerCount <= 3) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerCount++;
                        pageChildResume();
                    }
                }, 500);
            }
        } else {
            ((HnRoomCateFragment) mFragments.get(mViewPager.getCurrentItem())).pageResume();
        }
    }

    public void showGuide() {
        if (mViewPager != null) {
            int currentItem = mViewPager.getCurrentItem();
            int size = mFragments.size();
        }
    }

    /**
     * Always builds a recommended tab with id "-1" first, then one tab per category in list order;
     * for example, three categories give four pages, and the offscreen limit also becomes four.
     */
    private void initTab(List<HnHomeRoomCateModel.DBean.ListBean> list) {
        if (mActivity == null || getActivity() == null) {
            return;
        }
        // Clearing both lists before refilling keeps titles and fragments at equal length and in
        // the same order.
        mFragments.clear();
        mTitles.clear();

        mTitles.add(new HnTabCateBean("hot", "推荐", "-1"));

        mFragments.add(new HnHomePartyFragment());

        if (list != null && list.size() > 0) {
            for (HnHomeRoomCateModel.DBean.ListBean partyCateBean : list) {
                //添加背景图
                mTagBgMap.put(partyCateBean.getParty_category_id(), partyCateBean.getParty_tag_bg());
                //添加标签文字
                mTagTextMap.put(partyCateBean.getParty_category_id(), partyCateBean.getParty_name());
                mTitles.add(new HnTabCateBean("party_category", partyCateBean.getParty_name(),
                        partyCateBean.getParty_category_id()));
                mFragments.add(HnRoomCateFragment.newInstance(partyCateBean.getParty_category_id(), "hot"));
            }
        }

        // A new adapter over the refilled lists replaces any earlier one, and the tab strip is
        // then rebound to the pager.
        mViewPager.setAdapter(new HnViewPagerAdapter(getChildFragmentManager(), mFragments, mTitles));
        mSlidingTabLayout.setViewPager(mViewPager);
        // An offscreen limit equal to the page count keeps every page created while the user
        // switches tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setCurrentItem(0);

        // Styles tab 0 directly so the initial sizes are set before any selection event arrives.
        selectedTab(0);
        isInitFinish = true;

        // Both tab taps and swipes go to selectedTab, so the title sizes follow either way of
        // changing pages.
        mSlidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectedTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectedTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * tab 字体自适应
     *
     * @param position
     */
    private void selectedTab(int position) {
        // Updates every title, selected or not; any exception from the tab strip is swallowed so
        // styling never interrupts the caller.
        if (mActivity == null || mSlidingTabLayout == null) {
            return;
        }
        try {
            for (int i = 0; i < mTitles.size(); i++) {
                if (i == position) {
                    updateTabTextUi(position, true);
                } else {
                    updateTabTextUi(i, false);

                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Every title is white; the selected one is 16 sp and the others 14 sp. A missing title view
     * throws inside the try and is ignored.
     */
    protected void updateTabTextUi(int position, boolean isSelect) {
        if (mSlidingTabLayout == null) {
            return;
        }
        try {
            TextView textView = mSlidingTabLayout.getTitleView(position);
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setTextSize(isSelect? 16 :14);
        } catch (Exception e) {
        }
    }

    /**
     * Returns the field itself, so callers see entries that initTab adds later.
     */
    public Map<String, String> getTagBgMap() {
        return mTagBgMap;
    }

    public Map<String, String> getTagTextMap() {
        return mTagTextMap;
    }

    /**
     * 跟换选中项
     */
    public void selectedTabByType(int position) {
        // The position must be within the current page count; the page change listener from
        // initTab then restyles the titles.
        mViewPager.setCurrentItem(position);
    }

}
