/*
 * Binds HnWebDialog's WebView, loading GIF and empty-state layout to the views with the matching
 * ids in the inflated dialog layout, and unbind sets those fields back to null.
 */
package com.bellenor.live.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellenor.live.R;

import pl.droidsonroids.gif.GifImageView;

public class HnWebDialog_ViewBinding implements Unbinder {
  private HnWebDialog target;

  @UiThread
  public HnWebDialog_ViewBinding(HnWebDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of a different type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.mFrame, "field 'webView'", WebView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.ivLoading, "field 'ivLoading'", GifImageView.class);
    target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.llEmptyView, "field 'llEmptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HnWebDialog target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.ivLoading = null;
    target.llEmptyView = null;
  }
}
