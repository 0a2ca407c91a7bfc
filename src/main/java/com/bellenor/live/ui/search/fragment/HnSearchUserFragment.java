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
import com.seldarel.model.HnSearchResultUserModel;
import com.bellenor.live.R;
import com.bellenor.live.ui.search.adapter.HnSearchResultUserAdapter;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * "找用户" tab of HnSearchResultActivity: users whose nickname or number matches the key, 20 a
 * page with load-more. The first key is the activity's "searchKey" extra; later keys come through
 * searchUser or a HnSearchEvent for tab 0. Tapping a row opens the user's home page.
 */
public class HnSearchUserFragment extends HnViewPagerBaseFragment {

    private static final int PAGE_SIZE = 20;
    private static final int TAB_POS = 0;

    private HnLoadingLayout mLoadingLayout;
    private HnSearchResultUserAdapter mAdapter;
    private String mKey = "";
    private int mPage = 1;

    public static HnSearchUserFragment getInstance() {
        return new HnSearchUserFragment();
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
        mAdapter = new HnSearchResultUserAdapter(new ArrayList<>());
        recycler.setLayoutManager(new HnLinearLayoutManager(getContext()));
        recycler.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> search(mPage + 1));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mActivity != null && position < mAdapter.getData().size()) {
                HnUserHomeActivity.luncher(mActivity, mAdapter.getData().get(position).getUser_id());
            }
        });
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
    public void searchUser(HnSearchEvent event) {
        if (event == null) {
            return;
        }
        mKey = event.getKey() == null ? "" : event.getKey().trim();
        search(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(HnSearchEvent event) {
        if (event != null && event.getPos() == TAB_POS) {
            searchUser(event);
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
        OkGo.<HnSearchResultUserModel>post(NetConstant.setHttpUrl("/user/search/user"))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<HnSearchResultUserModel>(HnSearchResultUserModel.class) {
                    @Override
                    public void onRequestSuccess(HnSearchResultUserModel model, String msg) {
                        // An answer for an older key is dropped.
                        if (mLoadingLayout == null || !key.equals(mKey)) {
                            return;
                        }
                        List<HnSearchResultUserModel.DBean.ListBean> list =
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
            mLoadingLayout.setEmptyText(R.string.ranks_search_no_user).setEmptyImage(R.drawable.icon_def_empty);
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
