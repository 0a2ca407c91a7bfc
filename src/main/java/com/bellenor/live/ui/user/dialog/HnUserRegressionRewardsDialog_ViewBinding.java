/*
 * Connects HnUserRegressionRewardsDialog's two view fields and its click handler to views found
 * under a given root, and undoes that in unbind.
 */
package com.bellenor.live.ui.user.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.bellenor.live.R;

public class HnUserRegressionRewardsDialog_ViewBinding implements Unbinder {
  private HnUserRegressionRewardsDialog target;

  private View viewClick;

  /**
   * Each lookup throws, naming the quoted field or method, when the id is missing or of another
   * class; the close view is kept in viewClick so unbind can detach its listener.
   */
  public HnUserRegressionRewardsDialog_ViewBinding(
      final HnUserRegressionRewardsDialog target, View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.mIvImg, "field 'mIvImg'", FrescoImageView.class);
    view = Utils.findRequiredView(source, R.id.mViewClick, "method 'onBindClick'");
    viewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HnUserRegressionRewardsDialog target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mIvImg = null;

    viewClick.setOnClickListener(null);
    viewClick = null;
  }
}
