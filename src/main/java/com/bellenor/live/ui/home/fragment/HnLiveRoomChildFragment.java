/*
 * Shows a paged two-column grid of live rooms for one category id taken from the fragment
 * arguments. initView reads the arguments, creates the home biz with this fragment as its
 * listener, and wires the views. Pull-to-refresh, the reload button and load-more each set mPage
 * and call fetchData. Results come back through requestSuccess or requestFail, which replace or
 * extend mData (the adapter's own list), update the empty view and end refreshing here and in a
 * parent HnHomeLiveFragment. In the main activity, the first successful load can also show a
 * one-time guide over the first card.
 */
package com.bellenor.live.ui.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.hn.library.R;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.refresh.PtrHandler;
import com.hn.library.userguide.newbieguide.NewbieGuide;
import com.hn.library.userguide.newbieguide.core.Controller;
import com.hn.library.userguide.newbieguide.listener.OnGuideChangedListener;
import com.hn.library.userguide.newbieguide.model.GuideHighLight;
import com.hn.library.userguide.newbieguide.model.GuidePage;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.CustomLoadMoreView;
import com.orhanobut.hawk.Hawk;
import com.seldarel.model.HnLiveRoomModel;
import com.bellenor.live.HnMainActivity;
import com.bellenor.live.base.fragment.BaseScollFragment;
import com.bellenor.live.biz.HnHomeBiz;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.ui.home.adapter.HnHomeLiveRoomAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 - 直播
 */

public class HnLiveRoomChildFragment extends BaseScollFragment implements BaseRequestStateListener {

    /**
     * Read from the "type" argument; list requests send only mTypeId.
     */
    private String mType;
    /**
     * Category id from the "id" argument, sent with every list request.
     */
    private String mTypeId;
    /**
     * Page to request next: 1 means a fresh list that clears mData on success; load-more
     * increments it and a failed load-more steps it back.
     */
    private int mPage = 1;
    /**
     * The adapter is built on this same list instance, so it is only cleared and appended in
     * place, followed by notifyDataSetChanged.
     */
    private List<HnLiveRoomModel.DBean.ListBean> mData = new ArrayList<>();
    private HnHomeBiz mHomeBiz;
    private HnHomeLiveRoomAdapter mAdapter;

    /**
     * initView reads these two keys back, so the fragment must be created through this method or
     * getArguments() is null there.
     */
    public static HnLiveRoomChildFragment newInstance(String typeId, String type) {
        Bundle args = new Bundle();
        HnLiveRoomChildFragment fragment = new HnLiveRoomChildFragment();
        args.putString("id", typeId);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Filled by the generated HnLiveRoomChildFragment_ViewBinding and nulled again by its unbind.
     */
    @BindView(com.wanyou.chat.app.R.id.recyclerview)
    RecyclerView mRecycler;

    @BindView(com.wanyou.chat.app.R.id.ptr_refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    HnLoadingLayout mLoadLayout;

    /**
     * Inflated once in initListener; showEmptyView hands it to the adapter only while mData is
     * empty.
     */
    private View mEmptyLayout;

    @Override
    public int getContentViewId() {
        return com.bellenor.live.R.layout.common_layout;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mType = getArguments().getString("type");
        mTypeId = getArguments().getString("id");
        // The biz reports each request back through requestSuccess and requestFail on this
        // fragment.
        mHomeBiz = new HnHomeBiz(mActivity);
        mHomeBiz.setListener(this);

        initListener();
    }

    private void initListener() {

        if (mActivity != null) {
            // The cast requires the recycler's parent layout to supply margin params; it adds 6dp
            // of side margin.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mRecycler.getLayoutParams();
            layoutParams.leftMargin = HnUtils.dip2px(mActivity, 6);
            layoutParams.rightMargin = HnUtils.dip2px(mActivity, 6);
            mRecycler.setLayoutParams(layoutParams);
        }

        setLoadViewState(4, mLoadLayout);
        // Reload starts over from page 1.
        mLoadLayout.setOnReloadListener(v -> {
            mPage = 1;
            fetchData();
        });

        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mAdapter = new HnHomeLiveRoomAdapter(mData);
        mRecycler.setAdapter(mAdapter);
        // Inflated against the recycler's parent only for layout params and not attached, so the
        // adapter can own it later.
        mEmptyLayout = LayoutInflater.from(mActivity).inflate(com.bellenor.live.R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        HnLoadingLayout mEmptyLoadLayout = mEmptyLayout.findViewById(com.wanyou.chat.app.R.id.mLoading);
        mEmptyLoadLayout.setEmptyImage(com.bellenor.live.R.drawable.icon_def_empty)
                .setEmptyText("哎呀，还没有主播开播哦~");
        mEmptyLoadLayout.setStatus(1);

        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                fetchData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                if (mRecycler == null) return false;
                if (!mRecycler.canScrollVertically(-1)) return true;

                RecyclerView.LayoutManager lm = mRecycler.getLayoutManager();
                if (lm instanceof GridLayoutManager) {
                    GridLayoutManager llm = (GridLayoutManager) lm;
                    int position = llm.findFirstVisibleItemPosition();
                    if (position == 0) {
                        View mCurrentChildView = llm.findViewByPosition(0);
                        if (mCurrentChildView != null)
                            return mCurrentChildView.getTop() >= 0;
                        else
                            return true;
                    }
                }

                return false;
            }
        });

        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more fires when the user scrolls to within 6 items of the end.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page is advanced before the request; requestFail undoes this if it fails.
            mPage = mPage + 1;
            fetchData();
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores taps on positions past the data, such as a stale position after a reload.
            if (position >= mData.size()) return;
            HnRoomEnterActivity.luncher(mActivity, mData.get(position).getRoom_id(), false, "", null);
        });
    }


    @Override
    public void fetchData() {
        if (mHomeBiz != null)
            mHomeBiz.getLiveRoomList(mTypeId, mPage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void requestSuccess(String tag, String condId, Object message) {

        // Late callbacks after the fragment lost its activity are dropped.
        if (mActivity == null) return;
        if (mHomeBiz == null) return;

        if ("LiveRoom_List".equals(tag)) {
            // Pull indicators stop before the response is inspected, so they end even for an empty
            // or null model.
            refreshFinish();
            HnLiveRoomModel model = (HnLiveRoomModel) message;
            // A missing list leaves mData unchanged, so a failed page-1 response keeps the old
            // rows.
            if (model == null || model.getD() == null || model.getD().getList() == null) {
                showEmptyView();
            } else {
                // Page 1 replaces the list and later pages append: 20 rooms on page 1 and 20 on
                // page 2 give 40 rows.
                if (mPage == 1) mData.clear();
                mData.addAll(model.getD().getList());
                mAdapter.notifyDataSetChanged();
                // Also runs when data arrived; the empty layout is attached only if mData is still
                // empty, e.g. page 1 returned no rooms.
                showEmptyView();
                // The live guide is the main screen's (its live tab); the room list page holds this fragment too.
                if (mActivity instanceof HnMainActivity) showGuide();
            }
            // HnUiUtils decides the load-more footer state from the page, 20 and the total row
            // count.
            HnUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size());
        }
    }

    @Override
    public void requestFail(String tag, int errStatus, String message) {

        if (mActivity == null) return;
        if (mHomeBiz == null) return;

        // The toast appears for every failing tag, not only the room list.
        HnToastUtils.showCenterToast(message);
        if ("LiveRoom_List".equals(tag)) {
            refreshFinish();
            showEmptyView();
            // The same page is asked for again on the next load-more.
            if (mPage > 1) {
                // A failed load-more steps back a page; the footer offers a tap to retry that same page.
                mPage--;
                mAdapter.getLoadMoreModule().loadMoreFail();
            } else {
                // A page-1 failure keeps whatever rows mData already had.
                HnUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size());
            }
        }
    }

    //显示空的页面
    public synchronized void showEmptyView() {

        // Called after every list response, with or without data.
        setLoadViewState(0, mLoadLayout);

        if (mData == null || mData.size() < 1) {
            if (mAdapter != null && mEmptyLayout != null) {
                // A view may have only one parent, so it is detached before the adapter takes it
                // again.
                if ((ViewGroup) mEmptyLayout.getParent() != null) {
                    ((ViewGroup) mEmptyLayout.getParent()).removeView(mEmptyLayout);
                }
                mAdapter.setEmptyView(mEmptyLayout);
            }
        }

        setNetwork(mLoadLayout);
    }

    //结束下拉刷新
    protected void refreshFinish() {
        // Ends this fragment's own pull, then refreshComplete forwards to a parent
        // HnHomeLiveFragment.
        if (mRefresh != null) mRefresh.refreshComplete();
        refreshComplete();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void requesting() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Glide requests paused in onPause are resumed here.
        Glide.with(this).resumeRequests();
    }

    @Override
    public void onPause() {
        super.onPause();
        Glide.with(this).pauseRequests();
    }

    @Override
    public void gotoTop() {
        super.gotoTop();
        // An empty grid has nothing to scroll.
        if (mRecycler == null || mData == null || mData.size() <= 0) {
            return;
        }
        mRecycler.scrollToPosition(0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Visibility changes from the hosting pager go to pageResume and pagePause, whose branches
        // are both empty.
        if (isVisibleToUser) {
            pageResume();
        } else {
            pagePause();
        }
    }

    public void pageResume() {
        if (TextUtils.isEmpty(mTypeId)) {

        } else {

        }
    }

    public void pagePause() {
        if (TextUtils.isEmpty(mTypeId)) {

        } else {

        }
    }

    public void showGuide() {

        // A card must exist because the guide highlights the first child of the grid.
        if (mRecycler == null || mRecycler.getAdapter() == null || mRecycler.getAdapter().getItemCount() <= 0) return;
        // Once this Hawk key exists the guide never shows again.
        if (Hawk.contains("Guide_Home_Live")) {
            return;
        }

        // After 500ms the grid has laid out its first child. The checks repeat inside because the
        // pager page or another guide may have changed meanwhile.
        mRecycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mActivity == null) return;
                // The casts assume HnMainActivity, which requestSuccess checks before calling; the
                // guide shows only when getCurrentVpPos returns 2.
                if (((HnMainActivity) mActivity).getCurrentVpPos() != 2) return;

                // Skipped while HnUtils.findFragmentByTag reports a fragment for this activity.
                if (HnUtils.findFragmentByTag(mActivity)) return;
                // onShowed and onRemoved below toggle this flag so two guides never overlap.
                if (((HnMainActivity) mActivity).isShowGuide()) return;

                // The key is stored before show, so a guide that throws is still not retried.
                Hawk.put("Guide_Home_Live", true);

                try {
                    NewbieGuide.with(mActivity)
                            .setLabel("guideLive")
                            .alwaysShow(false)
                            .setOnGuideChangedListener(new OnGuideChangedListener() {
                                @Override
                                public void onShowed(Controller controller) {
                                    ((HnMainActivity) mActivity).setShowGuide(true);

                                }

                                @Override
                                public void onRemoved(Controller controller) {
                                    ((HnMainActivity) mActivity).setShowGuide(false);
                                }
                            })
                            .addGuidePage(GuidePage.newInstance()
                                    .setEverywhereCancelable(true)
                                    .addHighLight(mRecycler.getChildAt(0), GuideHighLight.Shape.ROUND_RECTANGLE, HnUtils.dip2px(mActivity, 4), HnUtils.dip2px(mActivity, 8))
                                    .setLayoutRes(com.bellenor.live.R.layout.layout_guide_live)
                            )
                            .show();
                } catch (Exception e) {
                    // Guide failures are only logged; the list keeps working.
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    @Override
    public void pullToRefresh() {
        // Same as a reload: page 1, replacing the current rows.
        mPage = 1;
        fetchData();
    }

    @Override
    public void refreshComplete() {

        if (mActivity == null) return;
        // Stops the parent HnHomeLiveFragment's refresh indicator too, when that is the parent.
        if (getParentFragment() != null && getParentFragment() instanceof HnHomeLiveFragment)
            ((HnHomeLiveFragment) getParentFragment()).refreshComplete();
    }

    @Override
    public View getScrollableView() {
        // The grid is handed to BaseScollFragment as this page's scrollable view.
        return mRecycler;
    }
}
