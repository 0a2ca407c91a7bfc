/*
 * Shows one web page in a full-screen dialog and gives that page a small JavaScript bridge.
 * onCreateDialog reads the URL from the fragment arguments, inflates and binds the layout, and
 * configures the WebView, which also starts the load with the stored token in the request headers.
 * It then decodes the loading GIF off the main thread and wraps the view in a borderless dialog
 * that fills the screen. The bridge, named "android", lets the page open the recharge and
 * real-name screens, close the dialog, and read the token and device identifiers. The getters
 * answer only while the current page, tracked in mPageUrl, has the same scheme, host and port as
 * the starting URL. One instance lives in a static field and newInstance reuses it until the
 * bridge's close call clears it.
 */
package com.bellenor.live.ui.web;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hn.library.HnBaseApplication;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnPrefUtils;
import com.bellenor.live.R;
import com.bellenor.live.ui.account.activity.HnRechargeCoinActivity;
import com.bellenor.live.ui.transparent.HnTransparentHintActivityKt;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class HnWebDialog extends AppCompatDialogFragment {
    /**
     * Starting URL, read from the "url" argument in onCreateDialog; it is both the page loaded
     * first and the origin that isSameOrigin compares against.
     */
    private String mUrl;
    /** The page now shown; the bridge gives the token and device ids only to the game's own origin. */
    private volatile String mPageUrl;
    /**
     * Bound by ButterKnife in onCreateDialog and set back to null by unbind in onDestroy, which is
     * why onResume and loadWebUrl check for null.
     */
    @BindView(R.id.mFrame)
    WebView webView;
    @BindView(R.id.ivLoading)
    GifImageView ivLoading;
    @BindView(R.id.llEmptyView)
    LinearLayout llEmptyView;
    /**
     * Captured in onCreate, which runs before onCreateDialog, and used as the context for
     * inflation, the dialog, the cache path and the activities the bridge starts.
     */
    private Activity mActivity;
    private Unbinder mUnbinder;

    /**
     * Shared instance that newInstance hands out until dialogDismiss sets it back to null.
     */
    private static HnWebDialog dialog;

    /**
     * Returns the existing shared dialog when there is one and only replaces its arguments; mUrl
     * picks up the new URL only when onCreateDialog runs again.
     */
    public static HnWebDialog newInstance(String str) {
        if (dialog == null) {
            dialog = new HnWebDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", str);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored here so that WebView setup inside onCreateDialog has an activity to work with.
        mActivity = getActivity();
    }

    @NonNull
    @Override
    @SuppressWarnings("ConstantConditions")
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Requires arguments containing "url", which newInstance always sets.
        mUrl = getArguments().getString("url");
        View mInflate = View.inflate(mActivity, R.layout.activity_hn_webgame_page, null);
        // Must bind before initWebView, which reads the bound webView field.
        mUnbinder = ButterKnife.bind(this, mInflate);
        // initWebView ends by calling loadWebUrl, so the page starts loading before the dialog is
        // shown.
        initWebView();
        initListener();
        initEmptyView();
        return initDialog(mInflate);
    }

    private Dialog initDialog(View mInflate) {
        Dialog mDialog = new Dialog(mActivity, R.style.PXBottomTraDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //设置无标题
        Window dialogWindow = mDialog.getWindow();
        // Zero decor padding, together with MATCH_PARENT width and height, makes the content fill
        // the whole window.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参数值
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; //宽
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT; //高
        dialogWindow.setAttributes(lp);
        mDialog.setContentView(mInflate);
        return mDialog;
    }

    private void initEmptyView() {
        // Decodes the refresh GIF on an IO thread and sets it on ivLoading on the main thread; the
        // null check covers views that were unbound before the result arrived.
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
                });
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);           //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);      // 缩放至屏幕的大小
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setJavaScriptEnabled(true);  //enable javascript
        webSettings.setDomStorageEnabled(true);
        // 8 * 1024 * 1024 bytes = 8 MiB of app cache, stored under the application's cache
        // directory.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        String dir = mActivity.getApplication().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(dir);
        webView.setLayerType(View.LAYER_TYPE_NONE, null);

        // Exposes a JsInteration object to page scripts as window.android for every page this
        // WebView loads; the identifier getters therefore check the page's origin themselves.
        webView.addJavascriptInterface(new JsInteration(), "android");
        // 0 is a fully transparent ARGB colour, so the dialog's background shows through until the
        // page paints.
        webView.setBackgroundColor(0); // 设置背景色
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress updates are ignored once the host activity is finishing.
                if (mActivity.isFinishing()) {
                    return;
                }
                setShowsDialog(true);
                Log.e("----onProgressChanged", newProgress + "%");
                // The empty view is hidden only at 100 percent, and nothing in this class shows it
                // again.
                if (newProgress >= 100) {
                    if (llEmptyView != null) {
                        llEmptyView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                /*  title 此处就是网页的标题 */
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true takes over the chooser request, but filePathCallback is never
                // called, so a page file input gets no files.
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("----shouldOverrideUrl", url);
                // false lets the WebView load every navigation itself; onPageStarted then records
                // the new URL.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.e("----onPageStarted", url);
                // Updates the origin the bridge checks as soon as a navigation begins, so a page
                // on another host is refused from its first script onward.
                mPageUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("----onPageFinished", "");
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
        loadWebUrl();

    }


    private boolean isSameOrigin(String url) {
        if (TextUtils.isEmpty(mUrl) || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri base = Uri.parse(mUrl);
        Uri target = Uri.parse(url);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && portOf(base) == portOf(target);
    }

    /** The URL's port, or the scheme's default when the URL names none. */
    private static int portOf(Uri uri) {
        // Uri.getPort returns -1 when the URL has no explicit port.
        if (uri.getPort() != -1) {
            return uri.getPort();
        }
        // For a scheme other than http or https with no port this gives -1, so two such URLs still
        // match on the port.
        return "https".equalsIgnoreCase(uri.getScheme()) ? 443 : "http".equalsIgnoreCase(uri.getScheme()) ? 80 : -1;
    }

    /**
     * Sends the stored token under both header names. These extra headers go only with this
     * request, so navigations the page starts itself do not carry them.
     */
    private void loadWebUrl() {
        if (!TextUtils.isEmpty(mUrl) && webView != null) {
            Map<String, String> extraHeaders = new HashMap();
            extraHeaders.put("access-token", HnPrefUtils.getString("TOKEN", ""));
            extraHeaders.put("Authorization", HnPrefUtils.getString("TOKEN", ""));
            Log.e("-----web", mUrl);
            // Set before loadUrl so the bridge already knows the starting origin before
            // onPageStarted fires.
            mPageUrl = mUrl;
            webView.loadUrl(mUrl, extraHeaders);
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        try {
            // Removes this fragment from any earlier show before adding it again, because
            // newInstance hands out the same object. The tag is always "msgList", whatever tag is
            // passed. Any exception is only printed, so the dialog may not appear.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, "msgList");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the shared instance and clears it, so the next newInstance builds a new dialog.
     */
    private void dialogDismiss() {
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
            dialog = null;
        }
    }


    /**
     * The WebView calls these methods on its own background thread, not the main thread; mPageUrl,
     * which they read, is updated on the main thread.
     */
    public class JsInteration {
        //用户token
        @JavascriptInterface
        public String getUserToken() {
            // Pages outside the starting origin get an empty string instead of the token.
            if (!isSameOrigin(mPageUrl)) {
                return "";
            }
            // Reads "TOKEN" from the "config" preferences file directly, while loadWebUrl reads it
            // through HnPrefUtils.
            SharedPreferences sp = mActivity.getSharedPreferences("config", Context.MODE_PRIVATE);
            String token = sp.getString("TOKEN", "");
            return token;
        }

        //充值
        @JavascriptInterface
        public void appJumpRechargeFun() {
            HnRechargeCoinActivity.luncher(mActivity);
        }


        //关闭页面
        @JavascriptInterface
        public void appHiddenFun() {
            HnLogUtils.e("", "webback --- finish");
            dialogDismiss();
        }

        //实名认证
        @JavascriptInterface
        public void appShowAuthenticationFun(String vipjudge) {
            // Passes the page-supplied vipjudge on unchanged, together with a fixed label and 1.
            HnTransparentHintActivityKt.startTransparentActivity(mActivity, vipjudge, "实名", 1);
        }

        //获取设备号
        @JavascriptInterface
        public String getDeviceId() {
            // Same origin rule as getUserToken; other pages get "".
            return isSameOrigin(mPageUrl) ? HnBaseApplication.getDeviceId_2() : "";
        }

        //获取唯一ID
        @JavascriptInterface
        public String getUniqueId() {
            return isSameOrigin(mPageUrl) ? HnBaseApplication.getUniqueid() : "";
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            // On every resume, calls the page's global htmlUpdateAmountFun, for example after the
            // recharge screen opened by the bridge closes. The result is discarded.
            webView.evaluateJavascript("javascript:htmlUpdateAmountFun();", null);
        }
    }


    @Override
    public void onDestroy() {
        // Destroys the WebView before unbind, because unbind sets the webView field to null.
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Empty; onCreateDialog calls it after initWebView.
     */
    private void initListener() {

    }


}
