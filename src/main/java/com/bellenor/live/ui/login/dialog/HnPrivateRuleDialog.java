package com.bellenor.live.ui.login.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.hn.library.config.HnUrl;
import com.bellenor.live.R;
import com.bellenor.live.ui.web.HnWebFirstActivity;

/**
 * 首次启动的用户协议和隐私政策弹窗：同意 -> sureClick，不同意 -> cancelClick。
 * 点击外部和返回键都不会关闭。
 */
public class HnPrivateRuleDialog extends DialogFragment {

    private OnClickDialogListener mListener;

    public static HnPrivateRuleDialog newInstance() {
        return new HnPrivateRuleDialog();
    }

    public HnPrivateRuleDialog setOnClickDialogListener(OnClickDialogListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_private_rule, container, false);
        TextView tvContent = view.findViewById(R.id.tvPrivateRuleContent);
        String userAgreement = getString(R.string.appstart_user_agreement_link);
        String privacyPolicy = getString(R.string.appstart_privacy_policy_link);
        String content = getString(R.string.appstart_private_rule_content, userAgreement, privacyPolicy);
        SpannableString span = new SpannableString(content);
        setLink(span, content, userAgreement, getString(R.string.appstart_user_agreement), HnUrl.REGISTER_AGREEMENT);
        setLink(span, content, privacyPolicy, getString(R.string.appstart_privacy_policy), HnUrl.PRIVACY_AGREEMENT);
        tvContent.setText(span);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setHighlightColor(Color.TRANSPARENT);

        view.findViewById(R.id.tvPrivateRuleSure).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (mListener != null) {
                mListener.sureClick();
            }
        });
        view.findViewById(R.id.tvPrivateRuleCancel).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (mListener != null) {
                mListener.cancelClick();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void setLink(SpannableString span, String content, String link, final String title, final String url) {
        int start = content.indexOf(link);
        if (start < 0) {
            return;
        }
        final int color = ContextCompat.getColor(requireContext(), R.color.appstart_link);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                HnWebFirstActivity.luncher(widget.getContext(), title, url, "Rule");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface OnClickDialogListener {
        void sureClick();

        void cancelClick();
    }
}
