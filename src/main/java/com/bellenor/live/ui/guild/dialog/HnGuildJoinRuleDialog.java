/*
 * Shows the join rules for a guild in a centered dialog: a WebView built in code is placed inside
 * the layout's frame and loads the URL given to newInstance. The agree button stores a boolean
 * preference, notifies the base class callback and closes the dialog, while the disagree button
 * only closes it. The loading layout stays up until page progress reaches 80, and its reload
 * request loads the same URL again. initView must read the URL argument and find the frame before
 * initWebView runs, and onDismiss tears the WebView down again.
 */
package com.bellenor.live.ui.guild.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hn.library.config.HnUrl;
import com.hn.library.dialog.TxBaseDialogBuilder;
import com.hn.library.dialog.TxBaseDialogFragment;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.utils.HnPrefUtils;
import com.bellenor.live.R;

/**
 * 加入工会的规则弹窗
 */
public class HnGuildJoinRuleDialog extends TxBaseDialogFragment
        implements HnLoadingLayout.OnReloadListener {

    private WebView webView;
    /**
     * This default is always replaced in initView by the "url" argument, which becomes null if
     * that key was never put.
     */
    private String url = HnUrl.RULE_RECHARGE;
    private HnLoadingLayout mHnLoadingLayout;

    private FrameLayout mFrame;

    /**
     * The URL travels in the arguments Bundle, so it is read back in initView rather than kept in
     * a field here.
     */
    public static HnGuildJoinRuleDialog newInstance(final String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);

        HnGuildJoinRuleDialog dialog = new HnGuildJoinRuleDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public TxBaseDialogBuilder getDialogBuilder() {

        return new TxBaseDialogBuilder()
                .setStyleId(R.style.PXCenterDialog)
                .setGravity(Gravity.CENTER)
                .setHeight(PARAMS_WrapContent)
                .setWidth(76);
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_policy;
    }

    @Override
    public void initView(View view) {

        TextView agreeTv = view.findViewById(R.id.mTvAgree);
        // getArguments() is used without a null check, so the dialog must be created through
        // newInstance.
        url = getArguments().getString("url");

        mFrame = view.findViewById(R.id.mFrame);
        TextView titleTv = view.findViewById(R.id.mTvTitle);
        mHnLoadingLayout = view.findViewById(R.id.activity_hn_web_page);

        // The shared policy layout is reused here, so the title and the agree label are replaced
        // with text for joining a guild.
        titleTv.setText("签约须知");

        agreeTv.setText(R.string.apply_join_org);
        agreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The preference is written before the callback runs, and the callback gets three
                // empty strings because it carries no data of its own.
                HnPrefUtils.setBoolean("policy",true);
                if (mCallBack != null) {
                    mCallBack.callBack("", "", "");
                }
                dismissDialog();
            }
        });

        View view1 = view.findViewById(R.id.mTvDisagree);
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        // The loading layout is put into its waiting state before the page starts, so the progress
        // callback below has a state to clear.
        mHnLoadingLayout.setStatus(4);
        mHnLoadingLayout.setOnReloadListener(this);

        initWebView();
    }

    @Override
    public void initData() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // The WebView is made with the activity context and added to the frame to fill it, which
        // is why mFrame must already be found.
        webView = new WebView(getActivity());
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        mFrame.addView(webView);

        // 页面按屏幕宽度自适应显示
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);

        settings.setTextSize(WebSettings.TextSize.SMALLER);
        webView.setWebChromeClient(
                new WebChromeClient() {


                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {

                        super.onProgressChanged(view, newProgress);
                        // A threshold of 80 hides the waiting view before the page is fully done:
                        // progress 79 keeps it, while 80 or above clears it.
                        if (newProgress >= 80) {
                            // 加载完成，关掉等待框
                            if (mHnLoadingLayout != null) {
                                mHnLoadingLayout.setLoadViewState(0, mHnLoadingLayout);
                            }
                        }
                    }
                });
        webView.setWebViewClient(
                new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(
                            WebView view, String url) {
                        // Returning the default result keeps links opening inside this WebView.
                        return super.shouldOverrideUrlLoading(view, url);
                    }

                    @Override
                    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                        // Any certificate error cancels the load, so such a page is never shown.
                        if (sslErrorHandler != null) {
                            sslErrorHandler.cancel();
                        }
                        super.onReceivedSslError(webView, sslErrorHandler, sslError);
                    }
                });
        // Downloads are not handled in the WebView; the link is handed to another app as a
        // browsable ACTION_VIEW intent.
        webView.setDownloadListener(
                (url, userAgent, contentDisposition, mimeType, contentLength) -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                });

        // 加载页面
        webView.loadUrl(url);
    }

    /**
     * The WebView is released before the base dismiss logic runs.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {

        destroyWeb();

        super.onDismiss(dialog);
    }

    /**
     * Loading blank content stops the current page, clearing history drops references to it, and
     * removing the view from its parent comes before destroy. Setting the field to null makes a
     * second call do nothing.
     */
    private void destroyWeb(){
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ViewGroup viewGroup = (ViewGroup) webView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onReload(View view) {
        // The stored URL from the arguments is loaded again into the same WebView.
        webView.loadUrl(url);
    }
}
