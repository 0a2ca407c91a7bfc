package com.bellenor.live.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.R;
import com.bellenor.live.biz.HnRechargeBiz;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnToastUtils;
import com.seldarel.model.HnBillModel;

import java.util.List;

/**
 * 金币账单：isCoin 为 true 时查看用户金币流水，否则查看技师金币流水；滑到底部加载下一页（每页 20 条）。
 */
public class HnCoinBillActivity extends BaseActivity implements BaseRequestStateListener {
    public static final String IS_COIN = "isCoin";
    private static final int PAGE_SIZE = 20;

    private HnRechargeBiz mRechargeBiz;
    private HnLoadingLayout mLoadingLayout;
    private BaseQuickAdapter<HnBillModel.DBean.ListBean, BaseViewHolder> mAdapter;
    private boolean mIsCoin;
    private int mPage = 1;
    private boolean mLoading;
    private boolean mHasMore = true;

    public static void luncher(Activity activity, boolean isCoin) {
        Intent intent = new Intent(activity, HnCoinBillActivity.class);
        intent.putExtra(IS_COIN, isCoin);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_coin_bill;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(R.string.coin_bill_title);
        setShowBack(true);
        mIsCoin = getIntent().getBooleanExtra(IS_COIN, true);
        mLoadingLayout = findViewById(R.id.mBillLoading);
        mLoadingLayout.setEmptyText(getString(R.string.coin_bill_empty));
        RecyclerView recyclerView = findViewById(R.id.rvCoinBill);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<HnBillModel.DBean.ListBean, BaseViewHolder>(R.layout.adapter_coin_bill) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, HnBillModel.DBean.ListBean item) {
                holder.setText(R.id.tvBillTitle, item.getTitle());
                holder.setText(R.id.tvBillTime, item.getCreate_time());
                holder.setText(R.id.tvBillCoin, item.getCoin());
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
        mRechargeBiz = new HnRechargeBiz(this);
        mRechargeBiz.setListener(this);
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
        mRechargeBiz.getCoinBill(page, "", mIsCoin);
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String type, String response, Object obj) {
        if (isFinishing() || !mRechargeBiz.CoinBill.equals(type)) return;
        mLoading = false;
        HnBillModel model = (HnBillModel) obj;
        List<HnBillModel.DBean.ListBean> list = model == null || model.getD() == null ? null : model.getD().getList();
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
