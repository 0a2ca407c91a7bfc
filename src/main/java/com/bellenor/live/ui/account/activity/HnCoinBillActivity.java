/*
 * Shows a paged coin ledger on top of the shared paged-log screen and opens a detail dialog for a
 * tapped row. One flag from the launching intent picks which ledger is fetched, and it is passed
 * both to every page request and to the detail request. Page replies go through the base class's
 * success handling, while the detail reply is caught here by its type and never reaches the list
 * code.
 */
package com.bellenor.live.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bellenor.live.R;
import com.bellenor.live.biz.HnRechargeBiz;
import com.hn.library.dialog.CommDialog;
import com.seldarel.model.HnBillDetailModel;
import com.seldarel.model.HnBillModel;

import java.util.List;

/**
 * 金币账单：isCoin 为 true 时查看用户金币流水，否则查看技师金币流水；点一行查看该笔明细。
 */
@Route(path = "/main/HnCoinBillActivity", group = "app")
public class HnCoinBillActivity extends HnPagedLogActivity<HnBillModel.DBean.ListBean> {
    public static final String IS_COIN = "isCoin";

    private HnRechargeBiz mRechargeBiz;
    private boolean mIsCoin;

    /**
     * Starts the ledger screen; isCoin travels as an intent extra and is read back in onCreateNew.
     */
    public static void luncher(Activity activity, boolean isCoin) {
        Intent intent = new Intent(activity, HnCoinBillActivity.class);
        intent.putExtra(IS_COIN, isCoin);
        activity.startActivity(intent);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // A missing extra falls back to true.
        mIsCoin = getIntent().getBooleanExtra(IS_COIN, true);
        // The biz object and its listener are set up before the base setup runs, so they exist
        // before any page request is made.
        mRechargeBiz = new HnRechargeBiz(this);
        mRechargeBiz.setListener(this);
        super.onCreateNew(savedInstanceState);
        // Registered after super.onCreateNew because that is where mAdapter is created; the tapped
        // position is sent along with the log id.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                mRechargeBiz.getCoinBillDetail(mAdapter.getItem(position).getLog_id(), mIsCoin, position));
    }

    @Override
    protected int getTitleRes() {
        return R.string.coin_bill_title;
    }

    @Override
    protected int getEmptyRes() {
        return R.string.coin_bill_empty;
    }

    @Override
    protected void requestPage(int page) {
        mRechargeBiz.getCoinBill(page, "", mIsCoin);
    }

    @Override
    protected String getListType() {
        return mRechargeBiz.CoinBill;
    }

    @Override
    protected List<HnBillModel.DBean.ListBean> listOf(Object model) {
        HnBillModel m = (HnBillModel) model;
        // A null model or missing d yields null, which the base class treats as a page with no
        // rows and no further pages.
        return m == null || m.getD() == null ? null : m.getD().getList();
    }

    @Override
    protected String[] rowOf(HnBillModel.DBean.ListBean item) {
        return new String[]{item.getTitle(), item.getCoin(), item.getCreate_time()};
    }

    @Override
    public void requestSuccess(String type, String response, Object obj) {
        // The detail reply is handled here and the method returns; every other type, including the
        // ledger pages, goes to the base handler.
        if (!isFinishing() && mRechargeBiz.CoinBillDetail.equals(type)) {
            HnBillDetailModel.DBean d = ((HnBillDetailModel) obj).getD();
            CommDialog.newInstance(this).setTitleHint(d.getTitle())
                    .setContent(String.format(getString(R.string.coin_bill_detail), d.getCoin(), d.getCreate_time(), d.getLog_id()))
                    .setCancleShow(false).showDialog();
            return;
        }
        super.requestSuccess(type, response, obj);
    }
}
