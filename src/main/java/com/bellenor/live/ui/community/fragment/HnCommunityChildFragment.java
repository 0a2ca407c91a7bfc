package com.bellenor.live.ui.community.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.R;
import com.bellenor.live.ui.community.adapter.HsCommunityAdapter;
import com.hn.library.base.HnViewPagerBaseFragment;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.utils.HnToastUtils;
import com.lzy.okgo.OkGo;
import com.seldarel.model.HnCommunityListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现 -> 动态列表页。Posts are paged from the server; scrolling to the end loads the next page.
 */
public class HnCommunityChildFragment extends HnViewPagerBaseFragment {

    private RecyclerView mRecycler;
    private HsCommunityAdapter mAdapter;
    private final List<HnCommunityListModel.DBean.ItemsBean> mData = new ArrayList<>();
    private int mPage = 1;

    public static HnCommunityChildFragment getInstance() {
        return new HnCommunityChildFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.homepages_fragment_community_child;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRecycler = mRootView.findViewById(R.id.mHpRecycler);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new HsCommunityAdapter(mData);
        mRecycler.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadPage(mPage + 1));
    }

    @Override
    public void fetchData() {
        loadPage(1);
    }

    private void loadPage(final int page) {
        OkGo.<HnCommunityListModel>post(NetConstant.setHttpUrl("/user/shortposts/index"))
                .params("page", page)
                .params("pagesize", 20)
                .execute(new JsonCallback<HnCommunityListModel>() {
                    @Override
                    public void onRequestSuccess(HnCommunityListModel model, String msg) {
                        if (mAdapter == null || model == null || model.getD() == null) {
                            return;
                        }
                        mPage = page;
                        List<HnCommunityListModel.DBean.ItemsBean> items = model.getD().getItems();
                        if (page == 1) {
                            mAdapter.setList(items);
                        } else if (items != null) {
                            mAdapter.addData(items);
                        }
                        if (model.getD().getNext() <= page || items == null || items.isEmpty()) {
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (mAdapter != null) {
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        }
                        HnToastUtils.showToastShort(msg);
                    }
                });
    }
}
