/*
 * Shows the recharge agreement page from a URL kept in the fragment arguments, with buttons to
 * agree or close. Only agreeing reaches the listener, and both buttons dismiss with state loss
 * allowed.
 */
package com.bellenor.live.ui.account.dailog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.bellenor.live.R;

/**
 * 充值协议：网页展示协议内容，“同意”后回调 {@link OnDialogClickListener#onAgree()} 并关闭。
 */
public class HnRechargeRuleDialog extends AppCompatDialogFragment {
    private static final String URL = "url";

    /**
     * Held only in memory, not in the arguments, and set through the chained setter after
     * newInstance.
     */
    private OnDialogClickListener mListener;

    public static HnRechargeRuleDialog newInstance(String url) {
        HnRechargeRuleDialog dialog = new HnRechargeRuleDialog();
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        dialog.setArguments(bundle);
        return dialog;
    }

    public HnRechargeRuleDialog setOnDialogClickListener(OnDialogClickListener listener) {
        mListener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_recharge_rule, null);
        WebView webView = view.findViewById(R.id.wvRechargeRule);
        // A plain WebViewClient keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        // Without arguments or a url the page stays blank, but the buttons still work.
        String url = getArguments() == null ? null : getArguments().getString(URL);
        if (url != null) {
            webView.loadUrl(url);
        }
        view.findViewById(R.id.tvRechargeRuleAgree).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAgree();
            }
            // Dismissing with state loss allowed avoids an exception if the tap lands after the
            // host has saved its state.
            dismissAllowingStateLoss();
        });
        view.findViewById(R.id.tvRechargeRuleCancel).setOnClickListener(v -> dismissAllowingStateLoss());
        Dialog dialog = new Dialog(getActivity(), R.style.PXCenterDialog);
        dialog.setContentView(view);
        return dialog;
    }

    public interface OnDialogClickListener {
        void onAgree();
    }
}
