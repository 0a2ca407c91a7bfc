package com.bellenor.live.ui.search.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.HnViewPagerBaseFragment;
import com.hn.library.config.NetConstant;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.utils.HnUiUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.event.HnSearchEvent;
import com.seldarel.model.HnSearchResultRoomModel;
import com.bellenor.live.R;
import com.bellenor.live.ui.search.adapter.HnSearchResultRoomAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * "找房间" tab of HnSearchResultActivity: rooms whose name or number matches the key, 20 a
 * page with load-more. The first key is the activity's "searchKey" extra; later keys come through
 * searchUser or a HnSearchEvent for tab 1. Rows enter the room and collect it themselves (HnSearchResultRoomAdapter).
 */
public class HnSearchRoomFragment extends HnViewPagerBaseFragment {

    private static final int PAGE_SIZE = 20;
    private static final int TAB_POS = 1;

    private HnLoadingLayout mLoadingLayout;
    private HnSearchResultRoomAdapter mAdapter;
    private String mKey = "";
    private int mPage = 1;

    public static HnSearchRoomFragment getInstance() {
        return new HnSearchRoomFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_ranks_search_list;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getActivity() != null && getActivity().getIntent() != null) {
            String key = getActivity().getIntent().getStringExtra("searchKey");
            mKey = key == null ? "" : key.trim();
        }
        mLoadingLayout = mRootView.findViewById(R.id.ranksSearchLoading);
        mLoadingLayout.setOnReloadListener(v -> search(1));
        RecyclerView recycler = mRootView.findViewById(R.id.ranksSearchRecycler);
        mAdapter = new HnSearchResultRoomAdapter(new ArrayList<>());
        recycler.setLayoutManager(new HnLinearLayoutManager(getContext()));
        recycler.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> search(mPage + 1));
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void fetchData() {
        search(1);
    }

    /**
     * Searches again from page 1 with the event's key.
     */
    public void searchRoom(HnSearchEvent event) {
        if (event == null) {
            return;
        }
        mKey = event.getKey() == null ? "" : event.getKey().trim();
        search(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(HnSearchEvent event) {
        if (event != null && event.getPos() == TAB_POS) {
            searchRoom(event);
        }
    }

    private void search(final int page) {
        if (mLoadingLayout == null) {
            return;
        }
        if (TextUtils.isEmpty(mKey)) {
            mAdapter.setList(new ArrayList<>());
            showEmpty();
            return;
        }
        if (page == 1) {
            mLoadingLayout.setStatus(4);
        }
        final String key = mKey;
        HnHashMap params = new HnHashMap();
        params.put("keyword", key);
        params.put("page", String.valueOf(page));
        params.put("pagesize", String.valueOf(PAGE_SIZE));
        OkGo.<HnSearchResultRoomModel>post(NetConstant.setHttpUrl("/user/search/room"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<HnSearchResultRoomModel>(HnSearchResultRoomModel.class) {
                    @Override
                    public void onRequestSuccess(HnSearchResultRoomModel model, String msg) {
                        // An answer for an older key is dropped.
                        if (mLoadingLayout == null || !key.equals(mKey)) {
                            return;
                        }
                        List<HnSearchResultRoomModel.DBean.ListBean> list =
                                model.getD() == null || model.getD().getList() == null ? new ArrayList<>() : model.getD().getList();
                        mPage = page;
                        mAdapter.setKeyword(key);
                        if (page == 1) {
                            mAdapter.setList(list);
                        } else {
                            mAdapter.addData(list);
                        }
                        HnUiUtils.setRefreshMode(mAdapter, page, PAGE_SIZE, mAdapter.getData().size());
                        showEmpty();
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (mLoadingLayout == null) {
                            return;
                        }
                        if (page > 1) {
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        }
                        HnToastUtils.showToastShort(msg);
                        showEmpty();
                    }
                });
    }

    private void showEmpty() {
        if (mAdapter.getData().isEmpty()) {
            mLoadingLayout.setEmptyText(R.string.ranks_search_no_room).setEmptyImage(R.drawable.icon_def_empty);
            setLoadViewState(1, mLoadingLayout);
        } else {
            setLoadViewState(0, mLoadingLayout);
        }
        setNetwork(mLoadingLayout);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
