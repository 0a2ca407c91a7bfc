/*
 * Wraps a WebView and a 2dp horizontal ProgressBar in a FrameLayout, adding the bar second so it
 * draws over the top of the page. A WebChromeClient installed in the constructor drives the bar.
 * getWebView exposes the inner view, and destroyWeb tears down a WebView and drops this view's
 * reference when it was the inner one.
 */
package com.hn.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 顶部带加载进度条的WebView容器
 * <p>
 * The thin bar follows the page progress through the view's own client and hides at 100. A page
 * that sets its own WebChromeClient replaces that client, so the bar then stays hidden.
 */
public class HnWebViewWithProgress extends FrameLayout {

    private WebView mWebView;
    private ProgressBar mProgressBar;

    public HnWebViewWithProgress(Context context) {
        this(context, null);
    }

    public HnWebViewWithProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HnWebViewWithProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mWebView = new WebView(context);
        addView(mWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        // Converts 2 dp to pixels; for example, density 3 gives 6 px.
        int height = (int) (2 * getResources().getDisplayMetrics().density);
        addView(mProgressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        // Hidden until the first progress value below 100 arrives.
        mProgressBar.setVisibility(GONE);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar hides rather than showing full. Any lower value shows the bar and
                // sets it, so a new load makes it reappear.
                if (newProgress >= 100) {
                    mProgressBar.setVisibility(GONE);
                } else {
                    mProgressBar.setVisibility(VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }
        });
    }

    public WebView getWebView() {
        return mWebView;
    }

    /**
     * 销毁WebView, 避免内存泄漏
     */
    public void destroyWeb(WebView webView) {
        // A null argument means the inner WebView.
        WebView target = webView != null ? webView : mWebView;
        if (target == null) {
            return;
        }
        try {
            target.stopLoading();
            // Detaching the client before loading about:blank keeps that blank load from driving
            // the progress bar.
            target.setWebChromeClient(null);
            target.loadUrl("about:blank");
            target.clearHistory();
            // The WebView is taken out of its parent before destroy is called on it.
            if (target.getParent() instanceof ViewGroup) {
                ((ViewGroup) target.getParent()).removeView(target);
            }
            target.removeAllViews();
            target.destroy();
        } catch (Exception e) {
        }
        // After the inner view is destroyed, getWebView returns null, so callers must check before
        // reusing it.
        if (target == mWebView) {
            mWebView = null;
        }
    }
}
