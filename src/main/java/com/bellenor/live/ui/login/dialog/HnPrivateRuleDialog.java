/*
 * Fills the agreement dialog's text with two tappable links, one to the user agreement and one to
 * the privacy policy, each opening HnWebFirstActivity with its title and URL. The link texts are
 * first formatted into the content string and then located in it, so a ClickableSpan can be placed
 * over each one. Button handling, sizing and the no-cancel rules come from HnStartPromptDialog.
 */
package com.bellenor.live.ui.login.dialog;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.hn.library.config.HnUrl;
import com.bellenor.live.R;
import com.bellenor.live.ui.web.HnWebFirstActivity;

/**
 * 首次启动的用户协议和隐私政策弹窗：同意 -> sureClick，不同意 -> cancelClick。
 * 点击外部和返回键都不会关闭。
 */
public class HnPrivateRuleDialog extends HnStartPromptDialog {

    public static HnPrivateRuleDialog newInstance() {
        return new HnPrivateRuleDialog();
    }

    /**
     * Public no-arg constructor so the fragment can be recreated by the system; the layout and
     * button ids are fixed here.
     */
    public HnPrivateRuleDialog() {
        super(R.layout.dialog_private_rule, R.id.tvPrivateRuleSure, R.id.tvPrivateRuleCancel);
    }

    @Override
    protected void initContent(View view) {
        TextView tvContent = view.findViewById(R.id.tvPrivateRuleContent);
        String userAgreement = getString(R.string.appstart_user_agreement_link);
        String privacyPolicy = getString(R.string.appstart_privacy_policy_link);
        String content = getString(R.string.appstart_private_rule_content, userAgreement, privacyPolicy);
        SpannableString span = new SpannableString(content);
        setLink(span, content, userAgreement, getString(R.string.appstart_user_agreement), HnUrl.REGISTER_AGREEMENT);
        setLink(span, content, privacyPolicy, getString(R.string.appstart_privacy_policy), HnUrl.PRIVACY_AGREEMENT);
        tvContent.setText(span);
        // Without LinkMovementMethod the spans would draw but taps would not reach onClick; the
        // transparent highlight hides the tap background.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Links only the first place where link appears in content, and leaves the text plain if it is
     * absent. For example, with start 12 and a link of 6 characters the span covers indices 12 to
     * 17, since the end index 18 is excluded.
     */
    private void setLink(SpannableString span, String content, String link, final String title, final String url) {
        int start = content.indexOf(link);
        if (start < 0) {
            return;
        }
        final int color = ContextCompat.getColor(requireContext(), R.color.appstart_link);
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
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
}
