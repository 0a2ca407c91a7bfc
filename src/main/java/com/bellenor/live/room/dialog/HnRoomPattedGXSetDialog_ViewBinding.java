/*
 * Connects HnRoomPattedGXSetDialog's annotated view fields to views in an inflated source view,
 * and sends clicks on the confirm view to its onBindClick. Every lookup is required, so the source
 * must contain each id. The instance keeps the target and the confirm view so that unbind can
 * clear the fields and remove the listener, and calling unbind a second time throws.
 */
package com.bellenor.live.room.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.bellenor.live.R;

public class HnRoomPattedGXSetDialog_ViewBinding implements Unbinder {
  private HnRoomPattedGXSetDialog target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View mView;

  @UiThread
  public HnRoomPattedGXSetDialog_ViewBinding(final HnRoomPattedGXSetDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.mTvHint, "field 'mTvHint'", TextView.class);
    target.mViewLine1 = Utils.findRequiredView(source, R.id.mViewLine1, "field 'mViewLine1'");
    target.mIvHead1 = Utils.findRequiredViewAsType(source, R.id.mIvHead1, "field 'mIvHead1'", FrescoImageView.class);
    target.mTvUserName1 = Utils.findRequiredViewAsType(source, R.id.mTvUserName1, "field 'mTvUserName1'", TextView.class);
    target.mIvHead2 = Utils.findRequiredViewAsType(source, R.id.mIvHead2, "field 'mIvHead2'", FrescoImageView.class);
    target.mTvUserName2 = Utils.findRequiredViewAsType(source, R.id.mTvUserName2, "field 'mTvUserName2'", TextView.class);
    target.mViewLine2 = Utils.findRequiredView(source, R.id.mViewLine2, "field 'mViewLine2'");
    target.mTvHint2 = Utils.findRequiredViewAsType(source, R.id.mTvHint2, "field 'mTvHint2'", TextView.class);
    // This id comes from the library's R class rather than the app's, matching the field's
    // annotation.
    target.mRecycler = Utils.findRequiredViewAsType(source, com.hn.library.R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    // Looked up as a plain View first so the same reference can both be cast for the field and be
    // given the listener.
    view = Utils.findRequiredView(source, R.id.mTvSure, "field 'mTvSure' and method 'onBindClick'");
    target.mTvSure = Utils.castView(view, R.id.mTvSure, "field 'mTvSure'", TextView.class);
    mView = view;
    // The debouncing listener ignores a click that follows another too closely before calling
    // onBindClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.mRlHead, "field 'mRlHead'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnRoomPattedGXSetDialog target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvHint = null;
    target.mViewLine1 = null;
    target.mIvHead1 = null;
    target.mTvUserName1 = null;
    target.mIvHead2 = null;
    target.mTvUserName2 = null;
    target.mViewLine2 = null;
    target.mTvHint2 = null;
    target.mRecycler = null;
    target.mTvSure = null;
    target.mRlHead = null;

    // Removing the listener drops the anonymous listener's reference to the dialog.
    mView.setOnClickListener(null);
    mView = null;
  }
}
