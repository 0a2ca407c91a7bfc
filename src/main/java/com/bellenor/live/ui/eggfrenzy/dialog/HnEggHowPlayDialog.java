/*
 * Loads a URL into a WebView inside a titled bottom dialog. newInstance reuses one static instance
 * and sets the url and title arguments. onCreateDialog binds the views, sets the title, prepares
 * the WebView and starts loading before it builds the window. A loading layout stays in its
 * initial status until page progress reaches 100. dismiss and onCancel destroy the WebView through
 * HnWebViewWithProgress and clear the static instance.
 */
package com.bellenor.live.ui.eggfrenzy.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hn.library.base.BaseActivity;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.view.HnWebViewWithProgress;
import com.dalriro.R;

public class HnEggHowPlayDialog extends AppCompatDialogFragment {
  private BaseActivity mActivity;
  private String mUrl;
  private static HnEggHowPlayDialog sDialog;
  private Unbinder mUnbinder;
  /**
   * Taken from mWebPro in initWebView, so loadUrl in onCreateDialog depends on initWebView running
   * first.
   */
  private WebView webView;
  @BindView(com.bellenor.live.R.id.mWebPro)
  HnWebViewWithProgress mWebPro;
  @BindView(R.id.mLoadingLayout)
  HnLoadingLayout mHnLoadingLayout;
  @BindView(com.bellenor.live.R.id.mTvTitle)
  TextView mTvTitle;

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (mUnbinder != null) {
      mUnbinder.unbind();
    }
  }

  public static HnEggHowPlayDialog newInstance(String url, String title) {
    Bundle bundle = new Bundle();
    if (sDialog == null) {
      sDialog = new HnEggHowPlayDialog();
    }
    bundle.putString("url", url);
    bundle.putString("title", title);
    sDialog.setArguments(bundle);
    return sDialog;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mActivity = (BaseActivity) getActivity();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    mUrl = getArguments().getString("url");
    View inflate = View.inflate(mActivity, com.bellenor.live.R.layout.dialog_egg_how_play, null);
    mUnbinder = ButterKnife.bind(this, inflate);
    // Falls back to 规则 when the title is missing or null; the same value picks the PXBottomDialog
    // style below, and any other title gets PXBottomTraDialog.
    String title = getArguments().getString("title", "规则");
    mTvTitle.setText(title);
    initWebView();
    webView.loadUrl(mUrl);
    Dialog dialog = new Dialog(mActivity, "规则".equals(title) ? com.bellenor.live.R.style.PXBottomDialog : com.bellenor.live.R.style.PXBottomTraDialog);
    dialog.setContentView(inflate);
    dialog.setCanceledOnTouchOutside(true);
    Window window = dialog.getWindow();
    window.setGravity(Gravity.BOTTOM);
    WindowManager.LayoutParams attributes = window.getAttributes();
    attributes.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
    // The width equals the display width and the height is 1.2 times that: a 720-pixel display
    // gives 720 by 864.
    attributes.height = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 1.2);
    window.setAttributes(attributes);
    return dialog;
  }

  private void initWebView() {
    // Status 4 is set before loading and replaced by 0 once progress reaches 100.
    mHnLoadingLayout.setStatus(4);
    webView = mWebPro.getWebView();
    WebSettings settings = webView.getSettings();
    // Lays the page out at its viewport width and zooms out so it fits the view.
    settings.setUseWideViewPort(true);
    settings.setLoadWithOverviewMode(true);
    settings.setJavaScriptEnabled(true);
    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100) {
          // The null check covers progress callbacks that arrive after unbind has cleared the
          // field.
          if (mHnLoadingLayout != null) {
            mHnLoadingLayout.setStatus(0);
          }
        }
      }
    });
  }

  private void dialogDismiss() {
    if(sDialog != null){
      sDialog.dismissAllowingStateLoss();
      sDialog = null;
    }
  }

  @Override
  public void dismiss() {
    if (mWebPro != null) {
      // Destroys the WebView before the fragment is dismissed, then drops both the WebView
      // reference and the static instance.
      mWebPro.destroyWeb(webView);
    }
    super.dismiss();
    webView = null;
    sDialog = null;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    // A back press or outside touch cancels without going through dismiss, so the WebView is
    // destroyed here as well.
    super.onCancel(dialog);
    if (mWebPro != null) {
      mWebPro.destroyWeb(webView);
    }
    webView = null;
    sDialog = null;
  }

  @Override
  public void show(FragmentManager manager, String tag) {
      try {
          manager.beginTransaction().remove(this).commitAllowingStateLoss();
          // The tag argument is ignored; the dialog is always added under eggFrenzyPlay.
          super.show(manager, "eggFrenzyPlay");
      } catch (Exception e) {
          e.printStackTrace();
      }
  }

  @OnClick({com.bellenor.live.R.id.mIvClose})
  public void onViewClicked(View view) {
    if (view.getId() == com.bellenor.live.R.id.mIvClose) {
        dialogDismiss();
    }
  }
}
