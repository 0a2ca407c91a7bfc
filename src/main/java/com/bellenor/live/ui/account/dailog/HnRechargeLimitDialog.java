/*
 * Shows a large-recharge notice and reports the user's choice through the base class callback as a
 * type string, leaving the caller to act on it.
 */
package com.bellenor.live.ui.account.dailog;

import android.view.Gravity;
import android.view.View;

import com.bellenor.live.R;
import com.hn.library.dialog.TxBaseDialogBuilder;
import com.hn.library.dialog.TxBaseDialogFragment;

/**
 * 大额充值提示：回调类型 "2" 查看充值协议，"1" 同意并继续充值，"0" 取消。
 */
public class HnRechargeLimitDialog extends TxBaseDialogFragment {

    public static HnRechargeLimitDialog newInstance() {
        return new HnRechargeLimitDialog();
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_recharge_limit;
    }

    @Override
    public TxBaseDialogBuilder getDialogBuilder() {
        return new TxBaseDialogBuilder()
                .setStyleId(R.style.PXCenterDialog)
                .setGravity(Gravity.CENTER)
                .setHeight(PARAMS_WrapContent)
                .setWidth(80);
    }

    @Override
    public void initView(View view) {
        // Viewing the agreement replies "2" but keeps the dialog open, so the user can still agree
        // or cancel afterwards.
        view.findViewById(R.id.tvRechargeLimitAgreement).setOnClickListener(v -> reply("2"));
        view.findViewById(R.id.tvRechargeLimitSure).setOnClickListener(v -> {
            reply("1");
            dismissDialog();
        });
        view.findViewById(R.id.tvRechargeLimitCancel).setOnClickListener(v -> {
            reply("0");
            dismissDialog();
        });
    }

    @Override
    public void initData() {
    }

    /**
     * Nothing is sent when no callback is set; the second and third arguments are always an empty
     * string and null.
     */
    private void reply(String type) {
        if (mCallBack != null) {
            mCallBack.callBack(type, "", null);
        }
    }
}
