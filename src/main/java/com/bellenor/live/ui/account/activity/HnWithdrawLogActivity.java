package com.bellenor.live.ui.account.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.R;
import com.bellenor.live.biz.HnAccountBiz;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnToastUtils;
import com.seldarel.model.HnWithdrawLogModel;

import java.util.List;

/**
 * 提现记录：金额、审核状态与申请时间；滑到底部加载下一页（每页 20 条）。
 */
public class HnWithdrawLogActivity extends BaseActivity implements BaseRequestStateListener {
    private static final int PAGE_SIZE = 20;

    private HnAccountBiz mAccountBiz;
    private HnLoadingLayout mLoadingLayout;
    private BaseQuickAdapter<HnWithdrawLogModel.DBean.ListBean, BaseViewHolder> mAdapter;
    private int mPage = 1;
    private boolean mLoading;
    private boolean mHasMore = true;

    @Override
    public int getContentViewId() {
        return R.layout.activity_withdraw_log;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(R.string.withdraw_log);
        setShowBack(true);
        mLoadingLayout = findViewById(R.id.mWithdrawLogLoading);
        mLoadingLayout.setEmptyText(getString(R.string.withdraw_log_empty));
        RecyclerView recyclerView = findViewById(R.id.rvWithdrawLog);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<HnWithdrawLogModel.DBean.ListBean, BaseViewHolder>(R.layout.adapter_withdraw_log) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, HnWithdrawLogModel.DBean.ListBean item) {
                holder.setText(R.id.tvWithdrawLogCash, item.getCash());
                holder.setText(R.id.tvWithdrawLogTime, item.getCreate_time());
                holder.setText(R.id.tvWithdrawLogStatus, item.getStatus_text());
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (dy > 0 && !rv.canScrollVertically(1) && !mLoading && mHasMore) {
                    load(mPage + 1);
                }
            }
        });
        mAccountBiz = new HnAccountBiz(this);
        mAccountBiz.setListener(this);
    }

    @Override
    public void getInitData() {
        load(1);
    }

    private void load(int page) {
        mLoading = true;
        mPage = page;
        if (page == 1) {
            setLoadViewState(4, mLoadingLayout);
        }
        mAccountBiz.getWithdrawLog(page);
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String type, String response, Object obj) {
        if (isFinishing() || !mAccountBiz.WithdrawLog.equals(type)) return;
        mLoading = false;
        HnWithdrawLogModel model = (HnWithdrawLogModel) obj;
        List<HnWithdrawLogModel.DBean.ListBean> list = model == null || model.getD() == null ? null : model.getD().getList();
        if (mPage == 1) {
            mAdapter.setList(list);
        } else if (list != null) {
            mAdapter.addData(list);
        }
        mHasMore = list != null && list.size() >= PAGE_SIZE;
        setLoadViewState(mAdapter.getData().isEmpty() ? 1 : 0, mLoadingLayout);
    }

    @Override
    public void requestFail(String type, int code, String msg) {
        if (isFinishing()) return;
        mLoading = false;
        if (mPage == 1) {
            setLoadViewState(2, mLoadingLayout);
        } else {
            mPage--;
        }
        HnToastUtils.showToastShort(msg);
    }
}
