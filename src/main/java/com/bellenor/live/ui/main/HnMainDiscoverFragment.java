/*
 * Shows the discover section of the home screen: three community pages titled hot, latest and
 * topic behind a sliding tab strip, plus a publish button. fetchData builds the tabs and only then
 * attaches the page listener, and each selection restyles the titles so the chosen one is bold at
 * 20 sp and the others are normal at 16 sp. The publish button runs a server rule check behind a
 * progress indicator. Success opens the publish screen, code 10010 leads to the phone-binding
 * hint, and other failures show a toast. Hiding the fragment pauses and releases audio and
 * releases all videos.
 */
package com.bellenor.live.ui.main;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.HnViewPagerBaseFragment;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.utils.HnToastUtils;
import com.lzy.okgo.OkGo;
import com.calnotix.chatui.util.MediaManager;
import com.seldarel.bean.HnTabCateBean;
import com.seldarel.model.BaseResponseModel;
import com.dalriro.jzvd.Jzvd;
import com.bellenor.live.R;
import com.bellenor.live.ui.bindphone.activity.HnBindPhoneHintActivity;
import com.bellenor.live.ui.community.activity.HnCommunityPublishActivity;
import com.bellenor.live.ui.community.fragment.HnCommunityChildFragment;
import com.bellenor.live.ui.community.fragment.HnCommunityTipFragment;
import com.bellenor.live.ui.tab.HnTabPagerLazyAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页发现模块
 */
public class HnMainDiscoverFragment extends HnViewPagerBaseFragment {
    @BindView(com.wanyou.chat.app.R.id.mSlidTab)
    SlidingTabLayout mSlidTab;
    @BindView(com.dalriro.R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(com.wanyou.chat.app.R.id.viewStatus)
    View viewStatus;
    @BindView(R.id.mSlPublish)
    ImageView mSlPublish;

    /**
     * Parallel lists: title i belongs to fragment i, and initTab clears and refills both in the
     * same order.
     */
    private List<HnTabCateBean> mTitles = new ArrayList<>();
    private List<HnViewPagerBaseFragment> mFragments = new ArrayList<>();

    public static HnMainDiscoverFragment newInstance() {
        return new HnMainDiscoverFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home_discover_new;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
        mActivity.addRelateStatusBar(viewStatus);
    }

    private void initTab() {
        mTitles.clear();
        mFragments.clear();
        // Tab order here must match the fragment order added below; the first two pages both come
        // from HnCommunityChildFragment.getInstance.
        mTitles.add(new HnTabCateBean("selection", "热门", ""));
        mTitles.add(new HnTabCateBean("time", "最新", ""));
        mTitles.add(new HnTabCateBean("", "话题", ""));
        mFragments.add(HnCommunityChildFragment.getInstance());
        mFragments.add(HnCommunityChildFragment.getInstance());
        mFragments.add(HnCommunityTipFragment.getInstance());
        // A limit of three, the full page count, keeps every page created while the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(new HnTabPagerLazyAdapter(getChildFragmentManager(), mFragments, mTitles));
        mSlidTab.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        // initListener runs only after initTab in fetchData, so the first title styling is applied
        // directly here instead of through onPageSelected.
        mSlidTab.setCurrentTab(0);
        setCheckTitle(0);
    }

    private void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCheckTitle(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * Restyles every title on each change; exceptions from the tab strip are caught and ignored.
     */
    private void setCheckTitle(int p) {
        if (mActivity == null || mSlidTab == null) {
            return;
        }
        try {
            for (int i = 0; i < mTitles.size(); i++) {
                if (i == p) {
                    setTabTextStateTitle(p, true, mSlidTab);
                } else {
                    setTabTextStateTitle(i, false, mSlidTab);

                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * @desc 设置tab之间信息
     * @desc 更改选中项和非选中项字的大小和颜色
     */
    protected void setTabTextStateTitle(int position, boolean isSelect, SlidingTabLayout mTab) {
        if (mTab == null) {
            return;
        }
        TextView tabTitleView = mTab.getTitleView(position);
        // A position without a title view is skipped rather than failing.
        if (tabTitleView != null) {
            tabTitleView.setTypeface(Typeface.defaultFromStyle(isSelect ? Typeface.BOLD : Typeface.NORMAL));
            tabTitleView.setTextSize(isSelect ? 20 : 16);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void fetchData() {
        initTab();
        initListener();
    }

    @OnClick(R.id.mSlPublish)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mSlPublish:
                getCommunityPublishPermission();
                break;
        }
    }

    /**
     * Shows a progress indicator before the request; both callbacks dismiss it, unless the
     * activity is finishing.
     */
    public synchronized void getCommunityPublishPermission() {
        mActivity.showDoing("", null);
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/shortposts/checkRule")).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel baseResponseModel, String msg) {
                // Returns before done() when the activity is finishing, so nothing is opened on a
                // closing screen.
                if (mActivity.isFinishing())
                    return;
                mActivity.done();
                HnMainDiscoverFragment.this.openActivity(HnCommunityPublishActivity.class);
            }

            @Override
            public void onRequestFailure(int code, String msg) {
                if (mActivity.isFinishing())
                    return;
                mActivity.done();
                // 10010: the account has no bound phone number yet
                if (10010 == code) {
                    HnBindPhoneHintActivity.luncher(mActivity);
                } else
                    HnToastUtils.showCenterToast(msg);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving view stops voice playback and releases every video player, so no media keeps
        // playing on a hidden page.
        if (!isVisibleToUser) {
            MediaManager.pause();
            MediaManager.release();
            Jzvd.releaseAllVideos();
        }
    }
}
