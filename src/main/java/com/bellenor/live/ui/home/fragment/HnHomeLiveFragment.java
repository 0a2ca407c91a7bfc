/*
 * Shows a live-room home page whose tabs are live-room categories, each backed by its own child
 * list fragment in a ViewPager under a sliding tab strip, a collapsible scroll layout and a
 * pull-to-refresh frame. fetchData builds the tabs at once from categories cached with Hawk when
 * there are any, and the category request made through HnHomeBiz reports back to requestSuccess or
 * requestFail, which rebuild the tabs only when the response flag is "Y". Visibility changes,
 * pulls to refresh and the guide are passed on to whichever child page is current. Child resume is
 * retried on a handler until initFragments has finished.
 */
package com.bellenor.live.ui.home.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.base.HnViewPagerBaseFragment;
import com.hn.library.control.HnUserControl;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnUiUtils;
import com.orhanobut.hawk.Hawk;
import com.seldarel.bean.HnTabCateBean;
import com.seldarel.model.HnLiveRoomCategoryModel;
import com.bellenor.live.R;
import com.bellenor.live.biz.HnHomeBiz;
import com.bellenor.live.floatingview.RedEnvelopeFloatingView;
import com.bellenor.live.live.LiveRoomStartSetMessageActivity;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.room.activity.HnRoomSetMessageActivity;
import com.bellenor.live.track.HnTracking;
import com.bellenor.live.ui.bindphone.activity.HnBindPhoneHintActivity;
import com.bellenor.live.ui.mine.dailog.HnHomeRoomBottomDialog;
import com.bellenor.live.ui.search.activity.HnSearchActivity;
import com.bellenor.live.ui.tab.HnScrollViewPagerAdapter;
import com.bellenor.live.widget.scollorlayout.ScrollableViewPagerLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播页面
 */

public class HnHomeLiveFragment extends HnViewPagerBaseFragment implements BaseRequestStateListener {

    /**
     * The six view fields are assigned by the view binder after inflation and set back to null by
     * its unbind, which is why later methods null-check views before using them.
     */
    @BindView(com.dalriro.R.id.mViewPager)
    ViewPager mViewPager;

    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout mSlidingTabLayout;

    @BindView(com.wanyou.chat.app.R.id.mLoadLayout)
    HnLoadingLayout mLoadLayout;

    @BindView(com.wanyou.chat.app.R.id.ptr_refresh)
    PtrClassicFrameLayout mRefresh;

    @BindView(R.id.scroll_layout)
    ScrollableViewPagerLayout mScrollableViewPagerLayout;

    @BindView(R.id.mIvSearch)
    View mIvSearch;

    private HnHomeBiz mHomeBiz;

    /**
     * mFragments and mTitles are parallel: index i of each describes the same category, and
     * initFragments clears and refills both together.
     */
    private List<HnLiveRoomChildFragment> mFragments = new ArrayList<>();// 子项Fragments
    private List<HnTabCateBean> mTitles = new ArrayList<>();

    /**
     * Holds the fragment only weakly; in this class it is used only to post the delayed retries in
     * pageChildResume.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<HnHomeLiveFragment> reference;

        MyHandler(HnHomeLiveFragment fragment) {
            reference = new WeakReference<>(fragment);
        }
    }

    //是否初始化完成的标识
    private boolean isInitFinish = false;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home_live;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment registers itself as the listener, so the category request ends in
        // requesting, requestSuccess or requestFail below.
        mHomeBiz = new HnHomeBiz(mActivity);
        mHomeBiz.setListener(this);

        // Shows the loading state before any category data exists; initFragments switches it to
        // state 0 once the pager is built.
        setLoadViewState(4, mLoadLayout);

        initListener();

        mIvSearch.setOnClickListener(view -> HnSearchActivity.actionStart(mActivity));
    }

    /**
     * 初始化多个fragment
     */
    private void initFragments(List<HnLiveRoomCategoryModel.DBean.ListBean> list) {
        // Rebuilds from scratch each call; a null list, passed on failure or empty responses,
        // leaves both lists empty so the pager gets an empty adapter.
        mFragments.clear();
        mTitles.clear();
        //分类
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                mTitles.add(new HnTabCateBean("category", list.get(i).getCategory_name(), list.get(i).getCategory_id()));
                mFragments.add(HnLiveRoomChildFragment.newInstance(list.get(i).getCategory_id(), "category"));
            }
        }

        // The lists are refilled before this check, but the adapter, tabs and pager are only wired
        // while the fragment is attached to an activity.
        if (mActivity == null || getActivity() == null) {
            return;
        }

        HnScrollViewPagerAdapter mAdapter = new HnScrollViewPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        // The limit equals the page count so every category page stays alive while switching; with
        // three categories the limit is 3.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(mAdapter);
        mSlidingTabLayout.setViewPager(mViewPager);

        if (!mFragments.isEmpty()) {
            mViewPager.setCurrentItem(0);
            setCheckTitle(0);
            // Points the collapsing scroll layout at the first page's list so header scrolling
            // follows that page.
            mScrollableViewPagerLayout.getHelper().setCurrentScrollableContainer(mFragments.get(0));
        }

        // Lets pageChildResume resume the current child instead of scheduling another retry.
        isInitFinish = true;
        setLoadViewState(0, mLoadLayout);
    }

    /**
     * 设置标题选中
     */
    private void setCheckTitle(int position) {
        // Returns quietly when called before the tab view is bound or after it is unbound.
        if (mActivity == null || mSlidingTabLayout == null) {
            return;
        }
        try {
            // Bolds only the title at position and resets every other title, so exactly one tab
            // looks selected.
            for (int i = 0; i < mTitles.size(); i++) {
                if (i == position) {
                    setTabTextStateTitle(position, true, mSlidingTabLayout);
                } else {
                    setTabTextStateTitle(i, false, mSlidingTabLayout);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 设置分类栏目的文字选择状态
     *
     * @param position 位置
     */
    protected void setTabTextStateTitle(int position, boolean check, SlidingTabLayout tabLayout) {
        if (tabLayout == null) {
            return;
        }
        try {
            // Any failure getting the title view is swallowed so a tab index without a title
            // cannot break page switching.
            tabLayout.getTitleView(position).setTypeface(check ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        } catch (Exception ignored) {
        }
    }

    @Override
    public void fetchData() {
        // Cached categories let the tabs appear without waiting for the network.
        HnLiveRoomCategoryModel.DBean result = Hawk.get("Home_Live_Cate", null);
        if (result == null || result.getList() == null || result.getList().isEmpty()) {
            // With no usable cache, the request is made with true and nothing is built until a
            // response arrives.
            mHomeBiz.getLiveRoomCategory(true);
        } else {
            initFragments(result.getList());
            // With a cache, tabs are built from it immediately and the request is made with false,
            // so a later response can still refresh the cache.
            mHomeBiz.getLiveRoomCategory(false);
        }
    }

    @Override
    public void requesting() {
        // Shows the loading state while the request runs.
        setLoadViewState(4, mLoadLayout);
    }

    @Override
    public void requestSuccess(String requestName, String flag, Object result) {
        // Ignores results that arrive after the activity has gone or is finishing.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if ("LiveRoom_Category".equals(requestName)) {
            HnLiveRoomCategoryModel categoryModel = (HnLiveRoomCategoryModel) result;
            // A non-empty list is always cached for the next fetchData, but tabs are only rebuilt
            // when the flag is "Y".
            if (categoryModel.getD() != null && categoryModel.getD().getList() != null && !categoryModel.getD().getList().isEmpty()) {
                if ("Y".equals(flag)) {
                    initFragments(categoryModel.getD().getList());
                }
                Hawk.put("Home_Live_Cate", categoryModel.getD());
            } else {
                // An empty or missing list with flag "Y" still calls initFragments so the loading
                // state ends with no tabs.
                if ("Y".equals(flag)) {
                    initFragments(null);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void requestFail(String requestName, int code, String flag) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if ("LiveRoom_Category".equals(requestName)) {
            // On failure with flag "Y" the tabs are built empty so the page leaves the loading
            // state.
            if ("Y".equals(flag)) {
                initFragments(null);
            }
        }
    }

    /**
     * Users with an organization choose between their live room and a party room in a bottom
     * dialog, while others go straight to the live-room setup screen; every path first requires a
     * bound phone, otherwise the bind-phone hint screen opens.
     */
    private void showBottomDialog() {
        if (HnUserControl.getInstance().isUserHaveOrganization()) {
            HnHomeRoomBottomDialog.newInstance().setOnItemClickListener(new HnHomeRoomBottomDialog.OnItemClickListener() {
                @Override
                public void onMyLiveRoomClick() {
                    if (HnUserControl.getInstance().isHavePhone()) {
                        LiveRoomStartSetMessageActivity.luncher(mActivity, HnUserControl.getInstance().getOwnerLiveRoomId());
                    } else {
                        HnBindPhoneHintActivity.luncher(mActivity, HnUiUtils.getString(R.string.create_room_need_bind_phone));
                    }
                }

                @Override
                public void onPartyRoomClick() {
                    if (HnUserControl.getInstance().isHavePhone()) {
                        // A stored room id of "0" opens the room setup screen; any other id enters
                        // that existing room.
                        if ("0".equals(HnUserControl.getInstance().getUserRoomId())) {
                            HnRoomSetMessageActivity.luncher(mActivity, "");
                        } else {
                            HnRoomEnterActivity.luncher(mActivity, HnUserControl.getInstance().getUserRoomId(), false, HnUserControl.getInstance().getUserId(), null);
                        }
                    } else {
                        HnBindPhoneHintActivity.luncher(mActivity, HnUiUtils.getString(R.string.create_room_need_bind_phone));
                    }
                }
            }).show(getFragmentManager(), "bottomPop");
        } else {
            if (HnUserControl.getInstance().isHavePhone()) {
                LiveRoomStartSetMessageActivity.luncher(mActivity, "");
            } else {
                HnBindPhoneHintActivity.luncher(mActivity, HnUiUtils.getString(R.string.create_room_need_bind_phone));
            }
        }
    }

    /**
     * Created with the fragment so pageChildResume can post retries at any time.
     */
    private MyHandler mHandler = new MyHandler(this);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        HnLogUtils.e("HnHomeLiveFragment", "setUserVisibleHint：" + isVisibleToUser);
        // Forwards page visibility to the current child through pageResume and pagePause.
        if (isVisibleToUser) {
            pageResume();
        } else {
            pagePause();
        }
    }

    /**
     * 生成埋点随机串并恢复当前子页面
     */
    public void pageResume() {
        // Each time the page becomes visible a new tracking random string is stored before the
        // child resumes.
        random = HnTracking.INSTANCE.getRandomStr();
        pageChildResume();
    }

    /**
     * 暂停当前子页面
     */
    public void pagePause() {
        // The index check skips the call while the pager has no pages yet.
        if (mViewPager != null && mViewPager.getCurrentItem() < mFragments.size()) {
            mFragments.get(mViewPager.getCurrentItem()).pagePause();
        }
    }

    /**
     * 恢复当前子页面，未初始化完成时延迟重试
     */
    public void pageChildResume() {
        // Resumes the child only once initFragments has finished and the pager's current index has
        // a fragment.
        if (isInitFinish && mViewPager != null && mViewPager.getCurrentItem() < mFragments.size()) {
            mFragments.get(mViewPager.getCurrentItem()).pageResume();
            return;
        }
        // The counter is raised inside each retry: posts happen at counts 0, 1, 2 and 3, so at
        // most four retries 500 ms apart; at count 4 no further retry is scheduled.
        if (recyclerCount <= 3) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerCount++;
                    pageChildResume();
                }
            }, 500);
        }
    }

    /**
     * Counts delayed resume retries and is shared by every pageChildResume call.
     */
    private int recyclerCount = 0;

    /**
     * 显示下新手功能说明
     */
    public void showGuide() {
        // Does nothing until the current page has a child fragment.
        if (mViewPager == null || mViewPager.getCurrentItem() >= mFragments.size()) {
            return;
        }
        mFragments.get(mViewPager.getCurrentItem()).showGuide();
    }


    private float mScrollFactor;

    private void initListener() {
        // Stops horizontal swipes between category pages from starting a pull-to-refresh.
        mRefresh.disableWhenHorizontalMove(true);
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mRefresh.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refreshes only the visible category's list, and the red envelope list is
                // refreshed on every pull.
                if (mFragments.size() > mViewPager.getCurrentItem()) {
                    mFragments.get(mViewPager.getCurrentItem()).pullToRefresh();
                }
                RedEnvelopeFloatingView.getInstance().refreshRedEnvelopeList();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull can start only when the scroll layout allows it and the content is
                // already at its top.
                if (mScrollableViewPagerLayout.isCanPullToRefresh()) {
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                } else {
                    return false;
                }
            }
        });

        // The factor is the fraction of the header scrolled away: currentY 50 of maxY 200 gives
        // 0.25, and 1.0 means fully collapsed.
        mScrollableViewPagerLayout.setOnScrollListener((currentY, maxY) -> mScrollFactor = (currentY * 10 * 0.1f) / maxY);


        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Points the scroll layout at the newly selected page's list so header scrolling
                // follows it.
                mScrollableViewPagerLayout.getHelper().setCurrentScrollableContainer(mFragments.get(position));

                // While the header is not fully collapsed, the new page's list is scrolled to its
                // top.
                if (mScrollFactor < 1.0f) {
                    if (position < mFragments.size()) {
                        ((HnLiveRoomChildFragment) mFragments.get(position)).gotoTop();
                    }
                }
                setCheckTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Ends the refresh animation started by a pull; the null check covers calls after the views
     * are unbound.
     */
    public void refreshComplete() {
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }
}
