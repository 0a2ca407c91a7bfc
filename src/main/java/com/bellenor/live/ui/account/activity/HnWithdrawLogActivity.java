package com.bellenor.live.ui.account.activity;

import com.bellenor.live.R;
import com.bellenor.live.biz.HnAccountBiz;
import com.seldarel.model.HnWithdrawLogModel;

import java.util.List;

/**
 * 提现记录：金额、审核状态与申请时间。
 */
public class HnWithdrawLogActivity extends HnPagedLogActivity<HnWithdrawLogModel.DBean.ListBean> {
    private HnAccountBiz mAccountBiz;

    @Override
    protected int getTitleRes() {
        return R.string.withdraw_log;
    }

    @Override
    protected int getEmptyRes() {
        return R.string.withdraw_log_empty;
    }

    @Override
    protected void requestPage(int page) {
        if (mAccountBiz == null) {
            mAccountBiz = new HnAccountBiz(this);
            mAccountBiz.setListener(this);
        }
        mAccountBiz.getWithdrawLog(page);
    }

    @Override
    protected String getListType() {
        return "WithdrawLog";
    }

    @Override
    protected List<HnWithdrawLogModel.DBean.ListBean> listOf(Object model) {
        HnWithdrawLogModel m = (HnWithdrawLogModel) model;
        return m == null || m.getD() == null ? null : m.getD().getList();
    }

    @Override
    protected String[] rowOf(HnWithdrawLogModel.DBean.ListBean item) {
        return new String[]{item.getStatus_text(), item.getCash(), item.getCreate_time()};
    }
}
