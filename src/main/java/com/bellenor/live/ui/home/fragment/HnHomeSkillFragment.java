/*
 * Shows a home tab of skill categories as a ViewPager of child pages, one per category plus a
 * leading "-1" page, tied to a sliding tab bar, pull-to-refresh and a collapsible header layout.
 * fetchData first reads the category list cached by Hawk under "Home_Skill_Cate": with a non-empty
 * cache it builds pages at once and re-requests in the background; without one it requests and
 * builds pages in requestSuccess or requestFail when the call is flagged "Y" as first time. The
 * sex, level and other filter values are shared state: the select dialog sets them and pushes them
 * to the current page, and any page change resets them. Hiding the fragment stops voice playback
 * in every page.
 */
package com.bellenor.live.ui.home.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.HnViewPagerBaseFragment;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.tab.SlidingTabLayout;
import com.orhanobut.hawk.Hawk;
import com.seldarel.bean.HnTabCateBean;
import com.seldarel.model.HnSkillAllCateModel;
import com.bellenor.live.R;
import com.bellenor.live.biz.HnSkillBiz;
import com.bellenor.live.floatingview.RedEnvelopeFloatingView;
import com.bellenor.live.ui.search.activity.HnSearchActivity;
import com.bellenor.live.ui.skill.dialog.HnSkillSelectDialog;
import com.bellenor.live.ui.skill.fragment.HnSkillChildFragment;
import com.bellenor.live.ui.tab.HnScrollViewPagerAdapter;
import com.bellenor.live.widget.scollorlayout.ScrollableViewPagerLayout;

import java.util.ArrayList;
import java.util.List;

public class HnHomeSkillFragment extends HnViewPagerBaseFragment implements BaseRequestStateListener {

    @BindView(com.dalriro.R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(com.wanyou.chat.app.R.id.mSlidTab)
    SlidingTabLayout mSlidTab;
    @BindView(com.wanyou.chat.app.R.id.mLoadLayout)
    HnLoadingLayout mLoadLayout;
    @BindView(com.wanyou.chat.app.R.id.ptr_refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.scroll_layout)
    ScrollableViewPagerLayout mScrollableViewPagerLayout;
    @BindView(R.id.mIvSearch)
    View mIvSearch;

    /**
     * Parallel to mTitles: index i in both lists describes the same page, and initFragments clears
     * and refills both together.
     */
    private List<HnSkillChildFragment> mFragments = new ArrayList<>();
    private List<HnTabCateBean> mTitles = new ArrayList<>();
    private HnSkillBiz mSkillBiz;
    /**
     * Filter defaults; they are passed into the dialog so it opens with the current choices, and
     * onPageSelected restores these same values.
     */
    private String mSelectLv = "0";
    private String mSelectSex = "all";
    private String mSelectOther = "all";
    /**
     * Header scroll as a fraction of header height, kept current by the scroll listener; a value
     * below 1 means the header is not fully collapsed.
     */
    private float mScrollFactor;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home_skill;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mSkillBiz = new HnSkillBiz(mActivity);
        // Request results for this biz object come back to requestSuccess and requestFail on this
        // fragment.
        mSkillBiz.setListener(this);
        initListener();
        mIvSearch.setOnClickListener(view -> HnSearchActivity.actionStart(mActivity));
        mRootView.findViewById(R.id.mTvSkillSelect).setOnClickListener(view -> showSkillSelectDialog());
    }

    @Override
    public void fetchData() {
        setLoadViewState(4, mLoadLayout);
        HnSkillAllCateModel.DBean skillCate = Hawk.get("Home_Skill_Cate", null);
        // The second argument differs by branch: true when there is nothing cached to show, false
        // when the cached pages are already built.
        if (skillCate == null || skillCate.getList() == null || skillCate.getList().isEmpty()) {
            mSkillBiz.getSkillCateAll(false, true);
        } else {
            initFragments(skillCate.getList());
            // This refresh updates the cache, but the pages are rebuilt only if the callback
            // reports "Y".
            mSkillBiz.getSkillCateAll(false, false);
            setLoadViewState(0, mLoadLayout);
        }
    }

    private void initFragments(List<HnSkillAllCateModel.DBean.ListBean> list) {
        mFragments.clear();
        mTitles.clear();
        // The hot page is always added first with id "-1", so even null input or a failed request
        // yields one page and index 0 exists at the later get(0).
        mTitles.add(new HnTabCateBean("-1", "热门"));
        mFragments.add(HnSkillChildFragment.newInstance("-1"));
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                mTitles.add(new HnTabCateBean(list.get(i).getSkill_id(), list.get(i).getSkill_name()));
                mFragments.add(HnSkillChildFragment.newInstance(list.get(i).getSkill_id()));
            }
        }
        // The lists are already refilled before this check, so when the activity is gone they hold
        // new pages that no adapter shows.
        if (mActivity == null || getActivity() == null) {
            return;
        }
        // A limit equal to the page count keeps every page alive; for example 5 categories give 6
        // pages and a limit of 6.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(new HnScrollViewPagerAdapter(getChildFragmentManager(), mFragments, mTitles));
        mSlidTab.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        setCheckTitle(0);
        // The header layout scrolls against whichever page the helper holds, so it must be reset
        // to page 0 along with the pager.
        mScrollableViewPagerLayout.getHelper().setCurrentScrollableContainer(mFragments.get(0));
        setLoadViewState(0, mLoadLayout);
    }

    public void showSkillSelectDialog() {
        // The callback stores the new values and updates only the page showing now; other pages
        // keep their data, and a page change resets the stored values.
        HnSkillSelectDialog.newInstance(mSelectSex, mSelectLv, mSelectOther).setZySkillSelectListener((sex, lv, other) -> {
            mSelectLv = lv;
            mSelectSex = sex;
            mSelectOther = other;
            // Before any pages exist the choice is stored but nothing is pushed.
            if (mFragments.size() == 0) {
                return;
            }
            mFragments.get(mViewPager.getCurrentItem()).updateData(sex, lv, other);
        }).show(getFragmentManager(), "skillSelect");
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String mRequestTag, String isFirstTime, Object obj) {
        // Results that arrive while the activity is gone or finishing are dropped.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if ("SkillCateAll".equals(mRequestTag)) {
            HnSkillAllCateModel model = (HnSkillAllCateModel) obj;
            // An empty result leaves the cache untouched; on a first-time call only the hot page
            // is built.
            if (model.getD().getList() == null || model.getD().getList().size() <= 0) {
                if ("Y".equals(isFirstTime)) {
                    initFragments(null);
                }
                return;
            }
            // Cached before building so the next fetchData can show pages without waiting.
            Hawk.put("Home_Skill_Cate", model.getD());
            if ("Y".equals(isFirstTime)) {
                initFragments(model.getD().getList());
            }
        }
    }

    @Override
    public void requestFail(String mRequestTag, int errorCode, String isFirstTime) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (!"SkillCateAll".equals(mRequestTag)) {
            return;
        }
        // A failed first-time call falls back to the hot page alone, and initFragments still sets
        // the load layout state.
        if ("Y".equals(isFirstTime)) {
            initFragments(null);
        }
    }

    /**
     * Bolds and marks the tab at itemId and resets every other tab; errors from tab lookup are
     * swallowed.
     */
    private void setCheckTitle(int itemId) {
        if (mActivity.isFinishing() || mSlidTab == null) {
            return;
        }
        try {
            for (int i = 0; i < mTitles.size(); i++) {
                if (i == itemId) {
                    updateTabTextUi(itemId, true);
                } else {
                    updateTabTextUi(i, false);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            stopPlayingVoice();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            stopPlayingVoice();
        }
    }

    /**
     * Every page is told to stop, not just the current one, since offscreen pages stay alive.
     */
    public void stopPlayingVoice() {
        if (mFragments.isEmpty()) {
            return;
        }
        for (HnViewPagerBaseFragment fragment : mFragments) {
            if (fragment instanceof HnSkillChildFragment) {
                ((HnSkillChildFragment) fragment).stopPlayingVoice();
            }
        }
    }

    protected void updateTabTextUi(final int position, boolean isSelect) {
        if (this.mSlidTab == null) {
            return;
        }
        try {
            TextView tabTitleView = this.mSlidTab.getTitleView(position);
            // Typeface and background change together so the selected tab differs both in weight
            // and indicator drawable.
            tabTitleView.setTypeface(isSelect ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
            if (isSelect) {
                tabTitleView.setBackgroundResource(R.drawable.icon_tab_indicator2);
            } else {
                tabTitleView.setBackgroundResource(R.drawable.icon_tab_indicator3);
            }
        } catch (Exception ignored) {
        }

    }

    private void initListener() {
        // Horizontal swipes between pages do not start a pull-to-refresh.
        mRefresh.disableWhenHorizontalMove(true);
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The size check covers a pull before any pages exist, when the size is 0 and the
                // current item is 0.
                if (mFragments.size() > mViewPager.getCurrentItem()) {
                    mFragments.get(mViewPager.getCurrentItem()).pullToRefresh();
                }
                // Each pull also reloads the red envelope list, whichever page is showing.
                RedEnvelopeFloatingView.getInstance().refreshRedEnvelopeList();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull is allowed only when the scroll layout permits it and the content can be
                // pulled down.
                if (mScrollableViewPagerLayout.isCanPullToRefresh()) {
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                }
                return false;
            }
        });
        // The expression equals scrollY / headerHeight; for example 150 px scrolled of a 300 px
        // header gives 0.5.
        mScrollableViewPagerLayout.setOnScrollListener((scrollY, headerHeight) -> mScrollFactor = scrollY * 10 * 0.1f / headerHeight);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mScrollableViewPagerLayout.getHelper().setCurrentScrollableContainer(mFragments.get(i));
                // While the header is not fully collapsed, the newly selected page is scrolled
                // back to its top.
                if (mScrollFactor < 1 && i < mFragments.size()) {
                    mFragments.get(i).gotoTop();
                }
                setCheckTitle(i);
                // Filters reset on every page change, so the next dialog opens with the defaults.
                mSelectLv = "0";
                mSelectSex = "all";
                mSelectOther = "all";
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * The null check covers calls after unbind has cleared mRefresh.
     */
    public void refreshComplete() {
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }
}
