/*
 * Binds HnRoomPattedGXShowDialog's six annotated view fields to views found by id in the source,
 * failing if any is missing, and clears them again in unbind. No listeners are set, so the target
 * is the only reference it keeps.
 */
package com.bellenor.live.room.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.bellenor.live.R;

public class HnRoomPattedGXShowDialog_ViewBinding implements Unbinder {
  private HnRoomPattedGXShowDialog target;

  @UiThread
  public HnRoomPattedGXShowDialog_ViewBinding(HnRoomPattedGXShowDialog target, View source) {
    this.target = target;

    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.mTvHint, "field 'mTvHint'", TextView.class);
    target.mViewLine1 = Utils.findRequiredView(source, R.id.mViewLine1, "field 'mViewLine1'");
    target.mIvHead1 = Utils.findRequiredViewAsType(source, R.id.mIvHead1, "field 'mIvHead1'", FrescoImageView.class);
    target.mTvUserName1 = Utils.findRequiredViewAsType(source, R.id.mTvUserName1, "field 'mTvUserName1'", TextView.class);
    target.mIvHead2 = Utils.findRequiredViewAsType(source, R.id.mIvHead2, "field 'mIvHead2'", FrescoImageView.class);
    target.mTvUserName2 = Utils.findRequiredViewAsType(source, R.id.mTvUserName2, "field 'mTvUserName2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnRoomPattedGXShowDialog target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHint = null;
    target.mViewLine1 = null;
    target.mIvHead1 = null;
    target.mTvUserName1 = null;
    target.mIvHead2 = null;
    target.mTvUserName2 = null;
  }
}
