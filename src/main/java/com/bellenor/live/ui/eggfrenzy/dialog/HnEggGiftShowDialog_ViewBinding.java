/*
 * Binds HnEggGiftShowDialog's gift image, name, coin and background views, and wires its root
 * view, more-log button and close button to onViewClicked. The root view and the more-log button
 * are also stored on the dialog. The close button is kept only in a private field, so that unbind
 * can clear its listener.
 */
package com.bellenor.live.ui.eggfrenzy.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.bellenor.live.R;

public class HnEggGiftShowDialog_ViewBinding implements Unbinder {
  private HnEggGiftShowDialog target;

  private View view7f0800db;

  private View view7f08009c;

  private View view7f0800a1;

  public HnEggGiftShowDialog_ViewBinding(final HnEggGiftShowDialog target, View source) {
    this.target = target;

    View view;
    target.mFivGift = Utils.findRequiredViewAsType(source, R.id.fivGift, "field 'mFivGift'", FrescoImageView.class);
    target.mTvGiftNameAndNum = Utils.findRequiredViewAsType(source, R.id.tvGiftNameAndNum, "field 'mTvGiftNameAndNum'", TextView.class);
    target.mTvGiftCoin = Utils.findRequiredViewAsType(source, R.id.tvGiftCoin, "field 'mTvGiftCoin'", TextView.class);
    // This id comes from com.wanyou.chat.app.R rather than this package's R, so that class must
    // define ivBg matching the inflated layout.
    target.mIvBg = Utils.findRequiredViewAsType(source, com.wanyou.chat.app.R.id.ivBg, "field 'mIvBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlRootView, "field 'mRlRootView' and method 'onViewClicked'");
    target.mRlRootView = view;
    view7f0800db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stored as a plain View, since initData only toggles its visibility.
    view = Utils.findRequiredView(source, R.id.ivMoreLog, "field 'mIvMoreLog' and method 'onViewClicked'");
    target.mIvMoreLog = view;
    view7f08009c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.wanyou.chat.app.R.id.ivClose, "method 'onViewClicked'");
    view7f0800a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HnEggGiftShowDialog target = this.target;
    // A second unbind throws because the first one nulled target; onDestroyView calls it once
    // after each bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFivGift = null;
    target.mTvGiftNameAndNum = null;
    target.mTvGiftCoin = null;
    target.mIvBg = null;
    target.mRlRootView = null;
    target.mIvMoreLog = null;

    // Clearing each listener drops its captured reference to the dialog.
    view7f0800db.setOnClickListener(null);
    view7f0800db = null;
    view7f08009c.setOnClickListener(null);
    view7f08009c = null;
    view7f0800a1.setOnClickListener(null);
    view7f0800a1 = null;
  }
}
