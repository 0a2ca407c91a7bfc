/*
 * Binds HnMineKnighthoodUpgradeActivity's views and click handlers. The two-argument constructor
 * looks up six views in source and attaches click listeners to the close and click views, and each
 * listener forwards to onViewClicked. unbind clears the bound fields, detaches those listeners and
 * throws if it is called a second time.
 */
package com.bellenor.live.ui.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.bellenor.live.R;

public class HnMineKnighthoodUpgradeActivity_ViewBinding implements Unbinder {
  private HnMineKnighthoodUpgradeActivity target;

  private View viewIvClose;
  private View viewLlClick;
  private View viewRlClick;

  public HnMineKnighthoodUpgradeActivity_ViewBinding(HnMineKnighthoodUpgradeActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public HnMineKnighthoodUpgradeActivity_ViewBinding(final HnMineKnighthoodUpgradeActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, com.hn.library.R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mIvLv = Utils.findRequiredViewAsType(source, R.id.mIvLv, "field 'mIvLv'", FrescoImageView.class);
    target.mTvFailure = Utils.findRequiredViewAsType(source, R.id.mTvFailure, "field 'mTvFailure'", TextView.class);
    // Bound as a plain View, since no specific type is needed for it.
    target.maxView = Utils.findRequiredView(source, R.id.maxView, "field 'maxView'");
    view = Utils.findRequiredView(source, R.id.mIvClose, "method 'onViewClicked'");
    // The clickable views are kept here so that unbind can later remove their listeners.
    viewIvClose = view;
    // The debouncing base class drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlClick, "method 'onViewClicked'");
    viewLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRlClick, "method 'onViewClicked'");
    viewRlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    HnMineKnighthoodUpgradeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mRecycler = null;
    target.mIvLv = null;
    target.mTvFailure = null;
    target.maxView = null;

    // Detaching the listeners removes their captured reference to the target activity.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewLlClick.setOnClickListener(null);
    viewLlClick = null;
    viewRlClick.setOnClickListener(null);
    viewRlClick = null;
  }
}
