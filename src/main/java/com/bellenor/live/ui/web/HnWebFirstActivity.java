/*
 * Full-screen activity that shows one web page in a WebView it creates in code, under a toolbar
 * titled from the launch extras and then from the page title. luncher first finishes any open
 * instance and then starts a new one; onNewIntent reloads with the new URL. If a URL contains
 * "haveTitle=noTitle" or "haveTitle=haveStatue", the toolbar is hidden and a status-bar style is
 * chosen. That check runs at creation, on each navigation and when each page finishes. Back steps
 * through the WebView history before closing, and the WebView is torn down in onPause once the
 * activity is finishing.
 */
package com.bellenor.live.ui.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;

import butterknife.BindView;

import com.hn.library.base.BaseActivity;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.manager.HnAppManager;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.bellenor.live.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class HnWebFirstActivity extends BaseActivity implements HnLoadingLayout.OnReloadListener {

    /**
     * Title from the launch intent, used again whenever the page reports an empty title.
     */
    private String title;
    private String mUrl;
    @BindView(R.id.mFrame)
    FrameLayout mFrame;
    @BindView(R.id.mIvBack)
    AppCompatImageButton mIvBack;
    @BindView(R.id.bar_title)
    AppCompatTextView mTvTitle;
    @BindView(R.id.bar_subtitle)
    TextView mTvSubtitle;
    @BindView(R.id.mIvBackClose)
    ImageView mIvBackClose;
    @BindView(R.id.ivLoading)
    GifImageView ivLoading;
    @BindView(R.id.mTitleBar)
    Toolbar mTitleBar;
    @BindView(R.id.llEmptyView)
    LinearLayout llEmptyView;
    /**
     * Created in initView rather than bound; destroyWeb sets it to null.
     */
    private WebView webView;
    /**
     * Only onResume reads this, and nothing here changes it from "N", so onResume never reloads.
     */
    private String mRefresh = "N";


    /**
     * Short form: bannerId defaults to "0" and share to "N".
     */
    public static void luncher(Context context, String title, String url, String type) {
        luncher(context, title, url, type, "0", "N");
    }

    /**
     * Of the extras set here, only title and url are read by this class.
     */
    public static void luncher(Context context, String title, String url, String type, String bannerId, String share) {
        // Asks HnAppManager to finish any open instance of this class before the new one starts.
        HnAppManager.getInstance().finishActivity(HnWebFirstActivity.class);
        context.startActivity(new Intent(context, HnWebFirstActivity.class)
                .putExtra("title", title)
                .putExtra("url", url)
                .putExtra("type", type)
                .putExtra("bannerId", bannerId)
                .putExtra("shareType", share));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            mUrl = intent.getStringExtra("url");
            loadWebUrl();
        }
    }


    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        initEmptyView();

        // 设置默认标题
        mTvSubtitle.setVisibility(View.GONE);

        // A null title becomes "" so fromHtml always gets a string; the title may contain HTML
        // markup.
        title = getIntent().getStringExtra("title");
        if (title == null) {
            title = "";
        }
        mTvTitle.setText(HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY));

        mUrl = getIntent().getStringExtra("url");
        // A substring test anywhere in the URL. For example, "...?haveTitle=noTitle" hides the bar
        // with an immersive status bar, "...?haveTitle=haveStatue" hides the bar with a white
        // status bar, and any other URL shows the bar with a white status bar.
        if (!TextUtils.isEmpty(mUrl) && mUrl.contains("haveTitle=noTitle")) {
            mTitleBar.setVisibility(View.GONE);
            setImmersionStatue();
        } else if (!TextUtils.isEmpty(mUrl) && mUrl.contains("haveTitle=haveStatue")) {
            mTitleBar.setVisibility(View.GONE);
            setColorStatue(R.color.white, true);
        } else {
            mTitleBar.setVisibility(View.VISIBLE);
            setColorStatue(R.color.white, true);
        }

        // Must come before the back listener and loadWebUrl, since both use webView.
        initView();

        // The toolbar back button steps back through history first, like the hardware back key in
        // onKeyDown.
        mIvBack.setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });
        // The close button finishes at once, whatever the history holds.
        mIvBackClose.setOnClickListener(v -> finish());


        loadWebUrl();
    }

    /**
     * Same GIF loading as the dialog version, except decode errors are logged here.
     */
    private void initEmptyView() {
        Observable.create(new ObservableOnSubscribe<GifDrawable>() {
            @Override
            public void subscribe(ObservableEmitter<GifDrawable> emitter) throws Exception {
                GifDrawable gifDrawable = new GifDrawable(getResources(), R.drawable.icon_def_refresh);
                emitter.onNext(gifDrawable);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(gifDrawable -> {
                    if (gifDrawable != null) {
                        if (ivLoading != null) {
                            ivLoading.setImageDrawable(gifDrawable);
                        }
                    }
                }, throwable -> HnLogUtils.e(throwable.toString()));
    }

    private void initView() {
        setShowBack(true);
        // Created with this activity as context and added to mFrame, so destroyWeb can later
        // detach it from its parent.
        webView = new WebView(this);
        webView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mFrame.addView(webView);
        initWebView();

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);           //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);      // 缩放至屏幕的大小
        webSettings.setJavaScriptEnabled(true);  //enable javascript
        webSettings.setDomStorageEnabled(true);
        // 8 MiB of app cache under the application's cache directory.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        String dir = getApplication().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(dir);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (isFinishing()) {
                    return;
                }
                // Hides the empty view at 80 percent, before the page has fully loaded.
                if (newProgress >= 80) {
                    if (llEmptyView != null) llEmptyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                /*  title 此处就是网页的标题 */
                // h5动态设置标题
                if (TextUtils.isEmpty(title))//title为空显示默认标题
                {
                    // An empty page title falls back to the launch title, so the bar is never left
                    // showing a previous page's title.
                    if (HnWebFirstActivity.this.title == null) {
                        HnWebFirstActivity.this.title = "";
                    }
                    mTvTitle.setText(HtmlCompat.fromHtml(HnWebFirstActivity.this.title, HtmlCompat.FROM_HTML_MODE_LEGACY));
                } else {
                    mTvTitle.setText(HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY));
                }
                super.onReceivedTitle(view, title);
            }

        });
        webView.setWebViewClient(new WebViewClient() {

            // Runs the same haveTitle check as onCreateNew for each navigation the WebView
            // reports; super returns false, so the WebView still loads the URL itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (mTitleBar != null) {
                    if (!TextUtils.isEmpty(url) && url.contains("haveTitle=noTitle")) {
                        mTitleBar.setVisibility(View.GONE);
                        setImmersionStatue();
                    } else if (!TextUtils.isEmpty(url) && url.contains("haveTitle=haveStatue")) {
                        mTitleBar.setVisibility(View.GONE);
                        setColorStatue(R.color.white, true);
                    } else {
                        mTitleBar.setVisibility(View.VISIBLE);
                        setColorStatue(R.color.white, true);
                    }
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Repeats the check when each page finishes, which also covers loads started by
                // loadWebUrl; those do not go through shouldOverrideUrlLoading.
                if (mTitleBar != null) {
                    if (!TextUtils.isEmpty(url) && url.contains("haveTitle=noTitle")) {
                        mTitleBar.setVisibility(View.GONE);
                        setImmersionStatue();
                    } else if (!TextUtils.isEmpty(url) && url.contains("haveTitle=haveStatue")) {
                        mTitleBar.setVisibility(View.GONE);
                        setColorStatue(R.color.white, true);
                    } else {
                        mTitleBar.setVisibility(View.VISIBLE);
                        setColorStatue(R.color.white, true);
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (handler != null) {
                    // Cancelling makes the WebView stop any load that has a certificate error.
                    handler.cancel();
                }
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                return super.shouldOverrideKeyEvent(view, event);
            }

        });

        // Hands every download URL to an external app with a browsable ACTION_VIEW intent instead
        // of downloading inside the WebView.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            if (isFinishing()) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        });

    }

    @Override
    public void onReload(View v) {
        loadWebUrl();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getInitData() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_hn_web_page;
    }

    /**
     * Clears the cache, blanks the page and clears history, then detaches the view from its parent
     * and destroys it. Nulling the field makes the later null checks skip the WebView.
     */
    private void destroyWeb() {

        if (webView != null) {
            webView.clearCache(true);
            webView.removeAllViews();
            webView.loadUrl("about:blank");
            webView.freeMemory();
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected void onResume() {
        // Resumes the WebView before super and pauses it before super in onPause.
        if (webView != null) {
            webView.onResume();
        }
        super.onResume();
        if ("Y".equals(mRefresh)) {
            loadWebUrl();
        }
    }

    /**
     * The token headers go only with this request, not with navigations the page starts.
     */
    private void loadWebUrl() {
        if (!TextUtils.isEmpty(mUrl) && webView != null) {
            //html-设置请求头
            Map<String, String> extraHeaders = new HashMap();

            extraHeaders.put("access-token", HnPrefUtils.getString("TOKEN", ""));
            extraHeaders.put("Authorization", HnPrefUtils.getString("TOKEN", ""));
            // 加载网页并设置头信息
            Log.e("----web", mUrl);
            webView.loadUrl(mUrl, extraHeaders);
        }


    }


    @Override
    protected void onPause() {
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
        // Teardown happens here, not in onDestroy, once the activity is finishing.
        if (isFinishing()) {
            destroyWeb();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.webView.canGoBack()) {
                HnLogUtils.e("", "webback --- back");
                this.webView.goBack();
                return true;
            } else {
                HnLogUtils.e("", "webback --- finish");
                this.finish();
                return true;
            }
        }
        return false;
    }
}
