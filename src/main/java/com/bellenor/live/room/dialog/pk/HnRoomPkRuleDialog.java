/*
 * Shows a full-screen dialog with a WebView that loads the PK rules page from the "url" argument.
 * onCreate keeps the host activity. onCreateDialog builds a dialog the size of the display.
 * onCreateView inflates the layout, wires the close button, and then either loads the page or
 * dismisses the dialog when the address is empty. onStart applies the display size again, and
 * onDismiss tears down the WebView. Links open inside the WebView, downloads go out through a VIEW
 * intent, and SSL errors cancel the load.
 */
package com.bellenor.live.room.dialog.pk;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.hn.library.base.BaseActivity;
import com.bellenor.live.R;

public class HnRoomPkRuleDialog extends DialogFragment {

    /**
     * Stays null until onCreateView runs, and again after destroyWebView. Both methods that use it
     * return early on null.
     */
    private WebView webPkRule;
    /**
     * getString can return null when the key is absent, and the isEmpty check below treats null
     * and "" alike.
     */
    private String url = "";
    private BaseActivity mActivity;

    public static HnRoomPkRuleDialog newInstance(String url) {
        HnRoomPkRuleDialog fragment = new HnRoomPkRuleDialog();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return initDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            url = getArguments().getString("url");
        }
        View v = View.inflate(mActivity, R.layout.dialog_room_pk_rule, null);
        // Dismissing with state loss allowed keeps the close button working even after the
        // activity state is saved.
        v.findViewById(com.wanyou.chat.app.R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });

        //初始化webView
        webPkRule = (WebView) v.findViewById(R.id.webPkRule);
        //判断url是否为空  如果为空 则关闭弹窗
        if (TextUtils.isEmpty(url)) {
            // With no address the dialog closes without setting up the WebView, but the view is
            // still returned.
            dismissAllowingStateLoss();
        } else {
            initWebView();
        }
        return v;
    }

    private void initWebView() {
        if (webPkRule == null) return;
        WebSettings webSettings=webPkRule.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode scales the page to fit the screen width.
        // Scripts and DOM storage are enabled for the page.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        // 允许http和https混合加载
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webPkRule.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                if (sslErrorHandler != null) {
                    // Cancelling means a page with a certificate error is not loaded at all.
                    sslErrorHandler.cancel();
                }
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps link navigation inside this WebView instead of handing it
                // to another app.
                return false;
            }
        });

        webPkRule.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // A download is passed to whichever activity handles a browsable VIEW of that
                // address. startActivity throws if no such activity exists.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });

        webPkRule.loadUrl(url);
    }

    private Dialog initDialog() {
        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        // onCreateDialog runs before onCreateView, so getView is normally null here, and
        // DialogFragment later attaches the view from onCreateView.
        if (getView() != null) {
            dialog.setContentView(getView());
        }
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window is given the full display width and height, in pixels.
        lp.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        lp.height = mActivity.getWindowManager().getDefaultDisplay().getHeight();
        dialogWindow.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            //保证宽高充斥全屏
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
                // The display size is applied again once the dialog is starting, so the window
                // keeps covering the whole screen.
                window.setLayout(mActivity.getWindowManager().getDefaultDisplay().getWidth(), mActivity.getWindowManager().getDefaultDisplay().getHeight());
            }
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // The earlier instance is removed first, and the fixed tag "pkRule" replaces the tag
            // argument. Errors are printed instead of thrown.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "pkRule");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The WebView is torn down before the base dismissal runs, so a dismissed dialog leaves no
        // page loading.
        destroyWebView();
        super.onDismiss(dialog);
    }

    /**
     * 销毁webView
     */
    private void destroyWebView() {
        if (webPkRule == null) {
            return;
        }

        // Loading stops, the page is blanked and the history cleared, and the view is detached
        // from its parent before destroy, because a WebView must be out of the view hierarchy when
        // destroyed.
        webPkRule.stopLoading();
        webPkRule.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        webPkRule.clearHistory();
        ViewGroup parent = (ViewGroup) webPkRule.getParent();
        if (parent != null) {
            parent.removeView(webPkRule);
        }

        webPkRule.destroy();
        // Setting the field to null makes a later dismissal return early instead of using a
        // destroyed view.
        webPkRule = null;
    }
}
