/*
 * Shows the user's dot balance with buttons to withdraw it or open its ledger, reading the balance
 * from the shared user control each time the screen is shown.
 */
package com.bellenor.live.ui.account.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.bellenor.live.R;
import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnUserControl;

/**
 * 我的收益：显示当前收益余额（user_dot），“提现”进入提现页（category=dot），“明细”进入技师金币流水。
 */
public class HnMyDotActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_dot;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(R.string.my_dot_title);
        setShowBack(true);
        // The current balance string is handed to the withdraw page together with the category
        // "dot".
        findViewById(R.id.tvMyDotWithdraw).setOnClickListener(v ->
                HnWithDrawActivity.luncher(this, HnUserControl.getInstance().getUserDot(), "dot"));
        findViewById(R.id.tvMyDotBill).setOnClickListener(v -> HnCoinBillActivity.luncher(this, false));
    }

    @Override
    public void getInitData() {
        ((TextView) findViewById(R.id.tvMyDotNum)).setText(HnUserControl.getInstance().getUserDot());
    }

    @Override
    protected void onResume() {
        // Rereading on every resume refreshes the balance after coming back from the withdraw
        // page.
        super.onResume();
        getInitData();
    }
}
