/*
 * Drives a paged list: getInitData loads page 1, and scrolling to the bottom asks the subclass for
 * the next page. Replies come back through the request listener, are filtered by getListType,
 * turned into rows by listOf and rowOf, and either replace the list on page 1 or are appended.
 * mPage, mLoading and mHasMore are shared between the scroll listener and the callbacks so that
 * only one request is in flight at a time.
 */
package com.bellenor.live.ui.account.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnToastUtils;

import java.util.List;

/**
 * 分页记录列表（金币账单、提现记录）：每行标题、数值与时间；滑到底部加载下一页（每页 20 条）。
 * 子类给出标题、空提示、某页的请求与一行的内容。
 */
public abstract class HnPagedLogActivity<T> extends BaseActivity implements BaseRequestStateListener {
    private static final int PAGE_SIZE = 20;

    private HnLoadingLayout mLoadingLayout;
    protected BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    /**
     * Page being requested or last loaded; it is set before the request so the reply knows whether
     * to replace or append.
     */
    private int mPage = 1;
    /**
     * Stops the scroll listener from sending another request while one is pending.
     */
    private boolean mLoading;
    private boolean mHasMore = true;

    protected abstract int getTitleRes();

    protected abstract int getEmptyRes();

    /** 请求第 page 页，结果以 getListType() 回调 */
    protected abstract void requestPage(int page);

    protected abstract String getListType();

    protected abstract List<T> listOf(Object model);

    /** 一行：标题、数值、时间 */
    protected abstract String[] rowOf(T item);

    @Override
    public int getContentViewId() {
        return R.layout.activity_paged_log;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(getTitleRes());
        setShowBack(true);
        mLoadingLayout = findViewById(R.id.mLogLoading);
        mLoadingLayout.setEmptyText(getString(getEmptyRes()));
        RecyclerView recyclerView = findViewById(R.id.rvLog);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<T, BaseViewHolder>(R.layout.adapter_paged_log) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, T item) {
                // rowOf must return at least three strings, in title, value, time order.
                String[] row = rowOf(item);
                holder.setText(R.id.tvLogTitle, row[0]);
                holder.setText(R.id.tvLogValue, row[1]);
                holder.setText(R.id.tvLogTime, row[2]);
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // onScrolled fires repeatedly while at the bottom; the flags keep it to one
                // request per page, and dy > 0 ignores upward scrolls and layout passes.
                if (dy > 0 && !rv.canScrollVertically(1) && !mLoading && mHasMore) {
                    load(mPage + 1);
                }
            }
        });
    }

    @Override
    public void getInitData() {
        load(1);
    }

    private void load(int page) {
        mLoading = true;
        mPage = page;
        // Only the first page switches the loading layout; later pages load without changing it.
        if (page == 1) {
            setLoadViewState(4, mLoadingLayout);
        }
        requestPage(page);
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String type, String response, Object obj) {
        if (isFinishing() || !getListType().equals(type)) return;
        mLoading = false;
        List<T> list = listOf(obj);
        if (mPage == 1) {
            mAdapter.setList(list);
        } else if (list != null) {
            mAdapter.addData(list);
        }
        // A page shorter than PAGE_SIZE ends paging: 20 items allow another request, while 7 items
        // or a null list stop it.
        mHasMore = list != null && list.size() >= PAGE_SIZE;
        setLoadViewState(mAdapter.getData().isEmpty() ? 1 : 0, mLoadingLayout);
    }

    @Override
    public void requestFail(String type, int code, String msg) {
        if (isFinishing()) return;
        if (getListType().equals(type)) {
            mLoading = false;
            if (mPage == 1) {
                setLoadViewState(2, mLoadingLayout);
            } else {
                // Rolling mPage back lets the next scroll retry the same page, e.g. a failed page
                // 3 leaves mPage at 2 and the next load asks for 3 again.
                mPage--;
            }
        }
        // The toast appears for every failure, including request types this class does not own.
        HnToastUtils.showToastShort(msg);
    }
}
