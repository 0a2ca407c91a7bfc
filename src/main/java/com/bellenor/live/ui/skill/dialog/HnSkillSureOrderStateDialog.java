/*
 * Builds the post-order state popup from two arguments and reports which button closed it.
 * newInstance packs the paid flag and the message into the fragment arguments. onViewCreated reads
 * them back and picks the title. When the message is empty, it also picks a default text for that
 * state. Both buttons go through finish, which closes the dialog first and then calls the
 * listener, if one is set.
 */
package com.bellenor.live.ui.skill.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.bellenor.live.R;

/**
 * 下单后的支付状态提示：isPaid 为 true 表示已支付，否则提示订单未支付（可稍后在订单详情里继续支付）。
 * 两个按钮都会关闭弹窗并回调 {@link OnSureClickListener#sureClick(boolean)}：「查看订单」传 true，「稍后再说」传 false。
 */
public class HnSkillSureOrderStateDialog extends AppCompatDialogFragment {

    /**
     * Argument keys shared by newInstance and onViewCreated; if they differed, the dialog would
     * show the unpaid title and default text.
     */
    private static final String KEY_PAID = "isPaid";
    private static final String KEY_CONTENT = "content";

    /**
     * The listener is held only in this field, not in the arguments, so a dialog recreated by the
     * system has no listener until one is set again, and its buttons then only close it.
     */
    private OnSureClickListener mListener;

    public static HnSkillSureOrderStateDialog newInstance(boolean isPaid, String content) {
        HnSkillSureOrderStateDialog dialog = new HnSkillSureOrderStateDialog();
        Bundle args = new Bundle();
        args.putBoolean(KEY_PAID, isPaid);
        args.putString(KEY_CONTENT, content);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Returns the same dialog so the call can be chained after newInstance, before showing.
     */
    public HnSkillSureOrderStateDialog setOnSureClickListener(OnSureClickListener listener) {
        this.mListener = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_skill_sure_order_state, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // With no arguments, the dialog shows as unpaid with the default unpaid text.
        boolean isPaid = args != null && args.getBoolean(KEY_PAID, false);
        String content = args == null ? null : args.getString(KEY_CONTENT);
        TextView titleTv = view.findViewById(R.id.mTvOrderStateTitle);
        TextView contentTv = view.findViewById(R.id.mTvOrderStateContent);
        titleTv.setText(isPaid ? "支付成功" : "订单未支付");
        // Null and empty content both fall back to the default for the current state; for example,
        // newInstance(true, "") shows 支付成功 with the paid default text.
        if (TextUtils.isEmpty(content)) {
            content = isPaid ? "订单已支付，可在订单详情中查看进度" : "订单已创建但尚未支付，可稍后在订单详情中继续支付";
        }
        contentTv.setText(content);
        view.findViewById(R.id.mTvOrderStateSure).setOnClickListener(v -> finish(true));
        view.findViewById(R.id.mTvOrderStateCancel).setOnClickListener(v -> finish(false));
    }

    /**
     * dismissAllowingStateLoss lets the tap close the dialog even after the host's state has been
     * saved. The listener is called only after the dismiss is requested, and a null listener means
     * the tap only closes.
     */
    private void finish(boolean isSure) {
        dismissAllowingStateLoss();
        if (mListener != null) {
            mListener.sureClick(isSure);
        }
    }

    public interface OnSureClickListener {
        void sureClick(boolean isSure);
    }
}
