/*
 * Shows a withdraw message in one of two modes chosen by the showCancel argument: a confirm box
 * that reports back only on confirm, or a single-button notice that just closes.
 */
package com.bellenor.live.ui.account.dailog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bellenor.live.R;
import com.hn.library.dialog.TxBaseDialogBuilder;
import com.hn.library.dialog.TxBaseDialogFragment;

/**
 * 提现提示：showCancel 为 true 时是“取消/确定”的确认框，确定后回调 callBack("1", "", null)；
 * 为 false 时只显示消息和“知道了”。
 */
public class HnWithdrawErrorDialog extends TxBaseDialogFragment {
    /**
     * Argument keys for the message text and the mode flag.
     */
    private static final String MSG = "msg";
    private static final String SHOW_CANCEL = "showCancel";

    public static HnWithdrawErrorDialog newInstance(String msg, boolean showCancel) {
        HnWithdrawErrorDialog dialog = new HnWithdrawErrorDialog();
        Bundle bundle = new Bundle();
        bundle.putString(MSG, msg);
        bundle.putBoolean(SHOW_CANCEL, showCancel);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_withdraw_message;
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
        // No arguments means single-button mode with an empty message.
        boolean showCancel = getArguments() != null && getArguments().getBoolean(SHOW_CANCEL);
        ((TextView) view.findViewById(R.id.tvWithdrawMsg)).setText(getArguments() == null ? "" : getArguments().getString(MSG));
        View cancel = view.findViewById(R.id.tvWithdrawMsgCancel);
        cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        // The cancel button only closes the dialog and never reports back.
        cancel.setOnClickListener(v -> dismissDialog());
        TextView sure = view.findViewById(R.id.tvWithdrawMsgSure);
        // The confirm button's label follows the mode.
        sure.setText(showCancel ? R.string.withdraw_sure : R.string.withdraw_know);
        sure.setOnClickListener(v -> {
            // The dialog is dismissed before the callback, so the caller's reaction runs while it
            // is already closing; in single-button mode no callback is sent.
            dismissDialog();
            if (showCancel && mCallBack != null) {
                mCallBack.callBack("1", "", null);
            }
        });
    }

    @Override
    public void initData() {
    }
}
