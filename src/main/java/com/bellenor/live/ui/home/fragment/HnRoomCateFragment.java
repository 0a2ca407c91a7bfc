/*
 * Shows a paged, pull-to-refresh list of rooms for one category, given by the "id" and "type"
 * arguments, and starts HnRoomEnterActivity with the room's id when an item is tapped. initView
 * reads the arguments, creates HnHomeBiz with this fragment as its listener, and wires the refresh
 * header, reload button, adapter and load-more module. Each trigger resets or advances mPage and
 * calls fetchData. The result comes back through requestSuccess or requestFail, which replace the
 * list on page 1, append on later pages, drop rooms repeated in the recommend list and decide
 * whether more pages may load.
 */
package com.bellenor.live.ui.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.hn.library.R;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrDefaultHandler;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.CustomLoadMoreView;
import com.seldarel.model.HnHomeCateRoomModel;
import com.bellenor.live.base.fragment.BaseScollFragment;
import com.bellenor.live.biz.HnHomeBiz;
import com.bellenor.live.floatingview.RedEnvelopeFloatingView;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.track.HnTrackingConstant;
import com.bellenor.live.ui.home.adapter.HnHomeCateRoomAdapter;
import com.bellenor.live.ui.main.HnHomeNewPartyFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HnRoomCateFragment extends BaseScollFragment implements BaseRequestStateListener {

    @BindView(com.wanyou.chat.app.R.id.recyclerview)
    RecyclerView mRecycler;
    @BindView(com.wanyou.chat.app.R.id.ptr_refresh)
    PtrClassicFrameLayout mRefresh;

    private HnHomeCateRoomAdapter mAdapter;
    private View mEmptyLayout;
    @BindView(R.id.loading)
    HnLoadingLayout mLoadLayout;
    private HnHomeBiz mHomeBiz;

    private String mType;
    private String mTypeId;
    private int mPage = 1;

    /**
     * The type id goes under "id" and the type under "type". initView reads both back through
     * getArguments() without a null check, so the fragment has to be built through this factory.
     */
    public static HnRoomCateFragment newInstance(String typeId, String type) {
        Bundle arg = new Bundle();
        HnRoomCateFragment fragment = new HnRoomCateFragment();
        arg.putString("id", typeId);
        arg.putString("type", type);
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * The parent supplies the map only when it is an HnHomeNewPartyFragment. With any other
     * parent, or none, the map is empty, and the adapter gets that empty map at setTabBgMap.
     */
    private Map<String, String> getTabBgMap() {
        if (getParentFragment() != null && getParentFragment() instanceof HnHomeNewPartyFragment)
            return ((HnHomeNewPartyFragment) getParentFragment()).getTagBgMap();
        return new HashMap<>();
    }

    /**
     * Follows the same rule as getTabBgMap, but for the tag text map.
     */
    private Map<String, String> getTabNameMap() {
        if (getParentFragment() != null && getParentFragment() instanceof HnHomeNewPartyFragment)
            return ((HnHomeNewPartyFragment) getParentFragment()).getTagTextMap();
        return new HashMap<>();
    }

    @Override
    public int getContentViewId() {
        return com.bellenor.live.R.layout.common_layout;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mType = getArguments().getString("type");
        mTypeId = getArguments().getString("id");
        // fetchData skips the request while mHomeBiz is still null, so a fetch before initView
        // only refreshes the red envelope list.
        mHomeBiz = new HnHomeBiz(mActivity);
        mHomeBiz.setListener(this);
        initListener();
    }


    private void initListener() {
        mRefresh.disableWhenHorizontalMove(true);
        // Under HnHomePartyFragment the pull gesture is off. Under HnHomeNewPartyFragment it
        // refreshes. Under any other parent the layout keeps its own mode.
        if (getParentFragment() instanceof HnHomePartyFragment)
            mRefresh.setMode(PtrFrameLayout.Mode.NONE);
        if (getParentFragment() instanceof HnHomeNewPartyFragment)
            mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);

        mRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to page 1 makes requestSuccess replace the list instead of appending
                // to it.
                mPage = 1;
                fetchData();
            }
        });

        setLoadViewState(4, mLoadLayout);
        // The reload button also restarts from page 1.
        mLoadLayout.setOnReloadListener(mView -> {
            mPage = 1;
            fetchData();
        });


        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mRecycler.getLayoutParams();
        // Insets the list by 7dp on the left and on the right.
        params.leftMargin = params.rightMargin = HnUtils.dip2px(getContext(), 7);
        mRecycler.setLayoutParams(params);
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        mAdapter = new HnHomeCateRoomAdapter(new ArrayList<>());

        // The layout is inflated with the RecyclerView's parent only for layout params and is not
        // attached (false). showEmptyView hands it to the adapter when there is no data.
        mEmptyLayout = LayoutInflater.from(mActivity).inflate(com.bellenor.live.R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        HnLoadingLayout emptyLoadView = mEmptyLayout.findViewById(com.wanyou.chat.app.R.id.mLoading);
        emptyLoadView.setEmptyImage(com.bellenor.live.R.drawable.icon_def_empty).setEmptyText(HnUiUtils.getString(com.bellenor.live.R.string.now_no_data));
        emptyLoadView.setStatus(1);

        mRecycler.setAdapter(mAdapter);

        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Asks for the next page six items before the end is reached. The listener raises mPage
        // before fetching, and requestFail lowers it again if the request fails.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            mPage++;
            fetchData();
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Positions at or past the data count are not rooms, for example the load-more row, so
            // the tap is ignored.
            if (position >= mAdapter.getDefItemCount()) {
                return;
            }
            // A room_auth_flg of exactly "Y" is passed as true. Any other value, including null,
            // is passed as false.
            HnRoomEnterActivity.actionStart(mActivity, HnTrackingConstant.Companion.getENTER_ROOM_PARTY_LIST(), mAdapter.getItem(position).getRoom_id(), "Y".equals(mAdapter.getItem(position).getRoom_auth_flg()), mAdapter.getItem(position).getRoom_user_id(), null);
        });

        mAdapter.setOnRvClickListener(new HnHomeCateRoomAdapter.OnRvClickListener() {
            @Override
            public void onClick(int position) {
                // This callback comes from the adapter's own click handling, so negative positions
                // are also rejected here.
                if (position < mAdapter.getDefItemCount() && position >= 0) {
                    HnRoomEnterActivity.actionStart(mActivity, HnTrackingConstant.Companion.getENTER_ROOM_PARTY_LIST(), mAdapter.getItem(position).getRoom_id(), "Y".equals(mAdapter.getItem(position).getRoom_auth_flg()), mAdapter.getItem(position).getRoom_user_id(), null);
                }
            }
        });
        mAdapter.setTabBgMap(getTabBgMap());
        mAdapter.setTabNameMap(getTabNameMap());
    }

    @Override
    public void fetchData() {
        if (mHomeBiz != null) {
            // The request uses whatever mPage the caller has just set: 1 for a refresh or reload,
            // or the raised value for load-more.
            mHomeBiz.getRoomListData(mType, mTypeId, mPage, false);
        }
        // Runs on every fetch, whether or not a room request was sent.
        RedEnvelopeFloatingView.getInstance().refreshRedEnvelopeList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String biz, String tag, Object params) {
        // A result that arrives when mActivity or mHomeBiz is null is dropped without any change
        // to the list.
        if (mActivity == null || mHomeBiz == null) {
            return;
        }
        // Only responses to the room list request are handled here.
        if (mHomeBiz.HomeRoomList.equals(biz)) {
            refreshFinish();
            int filterCount = 0;
            HnHomeCateRoomModel listModel = (HnHomeCateRoomModel) params;
            if (listModel.getD() != null && listModel.getD().getList() != null && !listModel.getD().getList().isEmpty()) {
                // Drop rooms from the list that already appear in the recommend list
                if (listModel.getD().getRecommend_list() != null && !listModel.getD().getRecommend_list().isEmpty()) {
                    // The walk goes from the end so that remove(i) never shifts an index that has
                    // not been visited yet. The scan stops once filterCount reaches the size of
                    // the recommend list. For example, with 3 recommended rooms, the walk ends
                    // after the third removal.
                    for (int i = listModel.getD().getList().size() - 1; i >= 0; i--) {
                        if (filterCount >= listModel.getD().getRecommend_list().size()) {
                            break;
                        }
                        HnHomeCateRoomModel.DBean.ListBean listBean = listModel.getD().getList().get(i);
                        for (int j = 0; j < listModel.getD().getRecommend_list().size(); j++) {
                            HnHomeCateRoomModel.DBean.ListBean listBean1 = listModel.getD().getRecommend_list().get(j);
                            if (listBean != null && !TextUtils.isEmpty(listBean.getRoom_id()) && listBean.getRoom_id().equals(listBean1.getRoom_id())) {
                                listModel.getD().getList().remove(i);
                                filterCount++;
                            }
                        }
                    }
                }
                // Page 1 replaces the adapter data, and later pages are appended.
                if (mPage == 1) {
                    mAdapter.setList(listModel.getD().getList());
                } else {
                    mAdapter.addData(listModel.getD().getList());
                }
            } else {
                // An empty page 1 clears the list. An empty later page leaves the rows already
                // loaded.
                if (mPage == 1) {
                    mAdapter.setList(null);
                }
            }
            showEmptyView();
            // Paging stays open only if at most 4 rooms were filtered out and at least 6 rooms
            // remain on this page. For example, 2 filtered with 18 left calls loadMoreComplete.
            // With 5 filtered, 20 - 5 = 15 < 16, so the list is marked as having no more pages.
            if (20 - filterCount >= 16 && listModel.getD() != null && listModel.getD().getList() != null && listModel.getD().getList().size() >= 6) {
                mAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                mAdapter.getLoadMoreModule().loadMoreEnd(false);
            }
        }
    }


    @Override
    public void requestFail(String biz, int state, String tag) {
        if (mActivity == null || mHomeBiz == null) {
            return;
        }
        if (mHomeBiz.HomeRoomList.equals(biz)) {
            refreshFinish();
            // A failed later page steps mPage back, so the next load-more asks for the same page
            // again. A failure on page 1 leaves it at 1.
            if (mPage > 1) {
                mPage--;
            }
            showEmptyView();
            // Marking the load as complete rather than ended keeps load-more available, so the
            // user can retry.
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    public synchronized void showEmptyView() {
        setLoadViewState(0, mLoadLayout);
        if (mAdapter != null) {
            // With no data rows, the inflated empty layout becomes the adapter's empty view. It is
            // first detached from any current parent, because a view can have only one parent.
            if (mAdapter.getDefItemCount() < 1 && mEmptyLayout != null) {
                if ((ViewGroup) mEmptyLayout.getParent() != null) {
                    ((ViewGroup) mEmptyLayout.getParent()).removeView(mEmptyLayout);
                }
                mAdapter.setEmptyView(mEmptyLayout);
            }
        }
        setNetwork(mLoadLayout);
    }

    /**
     * Stops the pull header, if it is bound, and then runs refreshComplete.
     */
    protected void refreshFinish() {
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
        refreshComplete();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Image loads are paused while the fragment is paused and resumed when it returns.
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
        // The list scrolls to the top only when it holds at least one data row.
        if (mRecycler != null && mAdapter != null && mAdapter.getDefItemCount() > 0) {
            mRecycler.scrollToPosition(0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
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

    @Override
    public void pullToRefresh() {
        // Lets outside callers reload from page 1 without the pull gesture.
        mPage = 1;
        fetchData();
    }

    @Override
    public void refreshComplete() {
        if (mActivity == null) {
            return;
        }
        if (getParentFragment() != null) {
            boolean isComplete = getParentFragment() instanceof HnHomePartyFragment;
        }
    }

    @Override
    public View getScrollableView() {
        // The RecyclerView is the view that scrolls for BaseScollFragment.
        return mRecycler;
    }
}
