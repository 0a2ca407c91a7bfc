/*
 * Asks the user to confirm a withdraw fee, optionally under a notice line, and calls the listener
 * on confirm. The notice and fee travel in the fragment arguments, filled by withArgs, while the
 * listener is set afterwards through the chained setter.
 */
package com.bellenor.live.ui.account.dailog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bellenor.live.R;
import com.hn.library.dialog.TxBaseDialogBuilder;
import com.hn.library.dialog.TxBaseDialogFragment;

/**
 * 提现手续费确认（含本月提现额度提示）：显示提示与手续费，确认后回调 {@link OnWithDrawListener#withDraw()}。
 */
public class HnWithdrawHintDialog extends TxBaseDialogFragment {
    private static final String NOTICE = "notice";
    private static final String CHARGE = "charge";

    private OnWithDrawListener mListener;

    public static HnWithdrawHintDialog newInstance(String notice, String serviceCharge) {
        return withArgs(new HnWithdrawHintDialog(), notice, serviceCharge);
    }

    /**
     * Generic so that a subclass can fill the same arguments and still get its own type back, as
     * HnWithdrawNoHintDialog does with a null notice.
     */
    static <T extends HnWithdrawHintDialog> T withArgs(T dialog, String notice, String serviceCharge) {
        Bundle bundle = new Bundle();
        bundle.putString(NOTICE, notice);
        bundle.putString(CHARGE, serviceCharge);
        dialog.setArguments(bundle);
        return dialog;
    }

    public HnWithdrawHintDialog setOnWithDrawListener(OnWithDrawListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_withdraw_charge;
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
        // Missing arguments fall back to an empty bundle, so both values read as null instead of
        // failing on getArguments().
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String notice = args.getString(NOTICE);
        TextView tvNotice = view.findViewById(R.id.tvWithdrawNotice);
        // A null or empty notice hides its line, which is how the subclass shows the fee alone.
        tvNotice.setVisibility(TextUtils.isEmpty(notice) ? View.GONE : View.VISIBLE);
        tvNotice.setText(notice);
        ((TextView) view.findViewById(R.id.tvWithdrawCharge))
                .setText(String.format(getString(R.string.withdraw_service_charge), args.getString(CHARGE)));
        view.findViewById(R.id.tvWithdrawChargeCancel).setOnClickListener(v -> dismissDialog());
        view.findViewById(R.id.tvWithdrawChargeSure).setOnClickListener(v -> {
            // Dismissed before withDraw runs; cancel only dismisses, and with no listener set,
            // confirm just closes.
            dismissDialog();
            if (mListener != null) {
                mListener.withDraw();
            }
        });
    }

    @Override
    public void initData() {
    }

    public interface OnWithDrawListener {
        void withDraw();
    }
}
