/*
 * Binds HnWebFirstActivity's frame, toolbar, back and close buttons, title and subtitle texts,
 * loading GIF and empty-state layout to the views with matching ids, and unbind sets every one of
 * those fields back to null.
 */
package com.bellenor.live.ui.web;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellenor.live.R;

import pl.droidsonroids.gif.GifImageView;

public class HnWebFirstActivity_ViewBinding implements Unbinder {
  private HnWebFirstActivity target;

  /**
   * With no root view given, searches the activity window's decor view, which holds the whole
   * content layout.
   */
  @UiThread
  public HnWebFirstActivity_ViewBinding(HnWebFirstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnWebFirstActivity_ViewBinding(HnWebFirstActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if any id is missing or the view is of a different type, so
    // the layout must contain all eight views.
    target.mFrame = Utils.findRequiredViewAsType(source, R.id.mFrame, "field 'mFrame'", FrameLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.mIvBack, "field 'mIvBack'", AppCompatImageButton.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvSubtitle = Utils.findRequiredViewAsType(source, R.id.bar_subtitle, "field 'mTvSubtitle'", TextView.class);
    target.mIvBackClose = Utils.findRequiredViewAsType(source, R.id.mIvBackClose, "field 'mIvBackClose'", ImageView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", Toolbar.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.ivLoading, "field 'ivLoading'", GifImageView.class);
    target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.llEmptyView, "field 'llEmptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HnWebFirstActivity target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrame = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvSubtitle = null;
    target.mIvBackClose = null;
    target.mTitleBar = null;
    target.ivLoading = null;
    target.llEmptyView = null;
  }
}
