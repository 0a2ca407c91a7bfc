/*
 * Connects the PK result dialog's fields to the views found in the passed source view, and sends
 * clicks on the red collect, blue collect and again buttons to the dialog's single onViewClicked
 * method. The constructor fills every field and keeps the three clickable views in the view7f
 * fields. unbind later clears the dialog's fields and detaches those listeners. Binding must come
 * before unbind, and unbind may run only once, since a second call throws.
 */
package com.bellenor.live.room.dialog.pk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.hn.library.fresco.FrescoImageView;
import com.bellenor.live.R;

public class HnRoomPkResultDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private HnRoomPkResultDialog target;

  /**
   * Holds the mTvAgain view so that unbind can remove its click listener.
   */
  private View view7f090792;

  /**
   * Holds the mTvRedCollect view so that unbind can remove its click listener.
   */
  private View view7f09094a;

  /**
   * Holds the mTvBlueCollect view so that unbind can remove its click listener.
   */
  private View view7f0907b3;

  public HnRoomPkResultDialog_ViewBinding(HnRoomPkResultDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with a message naming the field, when the id is absent from
    // source or the view has another type, so the layout must contain all of these views.
    target.mTvRedNum = Utils.findRequiredViewAsType(source, R.id.mTvRedNum, "field 'mTvRedNum'", TextView.class);
    target.mTvBlueNum = Utils.findRequiredViewAsType(source, R.id.mTvBlueNum, "field 'mTvBlueNum'", TextView.class);
    target.mViewRed = Utils.findRequiredView(source, R.id.mViewRed, "field 'mViewRed'");
    target.mViewBlue = Utils.findRequiredView(source, R.id.mViewBlue, "field 'mViewBlue'");
    target.mIvRedHead = Utils.findRequiredViewAsType(source, R.id.mIvRedHead, "field 'mIvRedHead'", FrescoImageView.class);
    target.mTvRedName = Utils.findRequiredViewAsType(source, R.id.mTvRedName, "field 'mTvRedName'", TextView.class);
    target.mLlRed = Utils.findRequiredViewAsType(source, R.id.mLlRed, "field 'mLlRed'", LinearLayout.class);
    target.mIvBlueHead = Utils.findRequiredViewAsType(source, R.id.mIvBlueHead, "field 'mIvBlueHead'", FrescoImageView.class);
    target.mTvBlueName = Utils.findRequiredViewAsType(source, R.id.mTvBlueName, "field 'mTvBlueName'", TextView.class);
    target.mLlBlue = Utils.findRequiredViewAsType(source, R.id.mLlBlue, "field 'mLlBlue'", LinearLayout.class);
    target.mIvRedPkResult = Utils.findRequiredViewAsType(source, R.id.mIvRedPkResult, "field 'mIvRedPkResult'", ImageView.class);
    target.mIvBluePkResult = Utils.findRequiredViewAsType(source, R.id.mIvBluePkResult, "field 'mIvBluePkResult'", ImageView.class);
    // The view is fetched first as a plain View so the same reference can be cast into the field
    // and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.mTvRedCollect, "field 'mTvRedCollect' and method 'onViewClicked'");
    target.mTvRedCollect = Utils.castView(view, R.id.mTvRedCollect, "field 'mTvRedCollect'", SuperTextView.class);
    view7f09094a = view;
    // All three listeners forward to the same onViewClicked, so that method must tell the buttons
    // apart by the id of p0. The debouncing base class suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvBlueCollect, "field 'mTvBlueCollect' and method 'onViewClicked'");
    target.mTvBlueCollect = Utils.castView(view, R.id.mTvBlueCollect, "field 'mTvBlueCollect'", SuperTextView.class);
    view7f0907b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvAgain, "field 'mTvAgain' and method 'onViewClicked'");
    target.mTvAgain = Utils.castView(view, R.id.mTvAgain, "field 'mTvAgain'", TextView.class);
    view7f090792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HnRoomPkResultDialog target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRedNum = null;
    target.mTvBlueNum = null;
    target.mViewRed = null;
    target.mViewBlue = null;
    target.mIvRedHead = null;
    target.mTvRedName = null;
    target.mLlRed = null;
    target.mIvBlueHead = null;
    target.mTvBlueName = null;
    target.mLlBlue = null;
    target.mIvRedPkResult = null;
    target.mIvBluePkResult = null;
    target.mTvRedCollect = null;
    target.mTvBlueCollect = null;
    target.mTvAgain = null;

    // The anonymous listeners capture the dialog, so detaching them stops the views from keeping
    // it reachable.
    view7f09094a.setOnClickListener(null);
    view7f09094a = null;
    view7f0907b3.setOnClickListener(null);
    view7f0907b3 = null;
    view7f090792.setOnClickListener(null);
    view7f090792 = null;
  }
}
