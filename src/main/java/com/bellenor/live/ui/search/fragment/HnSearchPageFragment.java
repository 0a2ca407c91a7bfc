/*
 * Subclasses supply the tab position, endpoint, reply type, row extraction, adapter, highlight
 * hook and empty text. This base class owns the paging, the loading layout and the EventBus
 * subscription. Every load goes through search(int): page 1 replaces the list and switches the
 * loading layout, and later pages append. mKey is the current key and mPage the last page
 * accepted. A reply whose key no longer matches mKey is dropped, so quick re-searches do not mix
 * results. search(int) returns at once until initView has set mLoadingLayout.
 */
package com.bellenor.live.ui.search.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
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
import com.seldarel.model.BaseResponseModel;
import com.bellenor.live.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One result tab of HnSearchResultActivity: the rows the server finds for the key, 20 a page with
 * load-more. The first key is the activity's "searchKey" extra; later keys come through search(event)
 * or a HnSearchEvent for this tab's position. M is the reply model, T its row.
 */
public abstract class HnSearchPageFragment<M extends BaseResponseModel, T> extends HnViewPagerBaseFragment {

    /**
     * Sent as pagesize and also handed to setRefreshMode together with the row count.
     */
    private static final int PAGE_SIZE = 20;

    private HnLoadingLayout mLoadingLayout;
    protected BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    /**
     * Never null, because every assignment trims and maps null to the empty string.
     */
    private String mKey = "";
    /**
     * Changes only when a reply is accepted, so a failed load-more asks for the same next page
     * again.
     */
    private int mPage = 1;

    /** The tab's position in HnSearchResultActivity (0 users, 1 rooms). */
    protected abstract int tabPos();

    protected abstract String path();

    protected abstract Class<M> modelClass();

    /**
     * May return null; page 1 then shows an empty list and later pages add nothing.
     */
    protected abstract List<T> rows(M model);

    protected abstract BaseQuickAdapter<T, BaseViewHolder> newAdapter();

    /** Tells the adapter the key to highlight. */
    protected abstract void setKeyword(String key);

    protected abstract int emptyText();

    @Override
    public int getContentViewId() {
        return R.layout.fragment_ranks_search_list;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first key comes from the host activity's intent, so every tab starts with the same
        // key.
        if (getActivity() != null && getActivity().getIntent() != null) {
            String key = getActivity().getIntent().getStringExtra("searchKey");
            mKey = key == null ? "" : key.trim();
        }
        mLoadingLayout = mRootView.findViewById(R.id.ranksSearchLoading);
        // A reload from the loading layout starts over at page 1.
        mLoadingLayout.setOnReloadListener(v -> search(1));
        RecyclerView recycler = mRootView.findViewById(R.id.ranksSearchRecycler);
        mAdapter = newAdapter();
        recycler.setLayoutManager(new HnLinearLayoutManager(getContext()));
        recycler.setAdapter(mAdapter);
        // The next page is computed from mPage, the last page accepted.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> search(mPage + 1));
        // The guard avoids a second registration of this instance, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void fetchData() {
        // The key may still be empty here, which shows the empty view without a request.
        search(1);
    }

    /**
     * Searches again from page 1 with the event's key.
     */
    public void search(HnSearchEvent event) {
        if (event == null) {
            return;
        }
        // A null key becomes empty, which clears the list instead of querying.
        mKey = event.getKey() == null ? "" : event.getKey().trim();
        search(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(HnSearchEvent event) {
        // Only the tab whose position matches the event reloads, so one event refreshes one tab.
        if (event != null && event.getPos() == tabPos()) {
            search(event);
        }
    }

    private void search(final int page) {
        // Before initView there are no views to update, so the call is ignored.
        if (mLoadingLayout == null) {
            return;
        }
        if (TextUtils.isEmpty(mKey)) {
            // An empty key clears the results and shows the empty view without a request.
            mAdapter.setList(new ArrayList<>());
            showEmpty();
            return;
        }
        if (page == 1) {
            // Only the first page switches the loading layout; load-more pages keep the current
            // rows on screen.
            mLoadingLayout.setStatus(4);
        }
        // Captured so the reply can be compared with mKey when it arrives.
        final String key = mKey;
        HnHashMap params = new HnHashMap();
        params.put("keyword", key);
        params.put("page", String.valueOf(page));
        params.put("pagesize", String.valueOf(PAGE_SIZE));
        OkGo.<M>post(NetConstant.setHttpUrl(path()))
                .params(params)
                .isMultipart(true)
                .execute(new JsonCallback<M>(modelClass()) {
                    @Override
                    public void onRequestSuccess(M model, String msg) {
                        // An answer for an older key is dropped.
                        if (mLoadingLayout == null || !key.equals(mKey)) {
                            return;
                        }
                        List<T> list = rows(model);
                        // mPage advances only for an accepted reply of the current key, so a reply
                        // for a stale key cannot move the paging.
                        mPage = page;
                        // The highlight uses the key these rows were fetched with, not what is
                        // currently typed.
                        setKeyword(key);
                        if (page == 1) {
                            // Page 1 replaces everything, with a null row list treated as empty;
                            // later pages append only non-null rows.
                            mAdapter.setList(list == null ? new ArrayList<>() : list);
                        } else if (list != null) {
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
                        // A failed later page marks load-more as failed so it can be retried. A
                        // failed first page leaves the rows that were shown before.
                        if (page > 1) {
                            mAdapter.getLoadMoreModule().loadMoreFail();
                        }
                        HnToastUtils.showToastShort(msg);
                        showEmpty();
                    }
                });
    }

    private void showEmpty() {
        // The choice is made from the adapter's rows, not the last reply, so after a failed page 2
        // the earlier rows still show.
        if (mAdapter.getData().isEmpty()) {
            mLoadingLayout.setEmptyText(emptyText()).setEmptyImage(R.drawable.icon_def_empty);
            setLoadViewState(1, mLoadingLayout);
        } else {
            setLoadViewState(0, mLoadingLayout);
        }
        setNetwork(mLoadingLayout);
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made in initView, so a destroyed view receives no search events.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
