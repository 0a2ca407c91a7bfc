/*
 * Assigns the hint text, the two name labels and the two SVGA views of HnRoomPattedGXResultDialog
 * from the dialog's inflated layout. Utils checks that each id exists with the expected type and
 * throws otherwise. unbind clears those five fields and the target, and a repeated call throws
 * IllegalStateException because the target is already null.
 */
package com.bellenor.live.room.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.bellenor.live.R;

public class HnRoomPattedGXResultDialog_ViewBinding implements Unbinder {
  private HnRoomPattedGXResultDialog target;

  public HnRoomPattedGXResultDialog_ViewBinding(HnRoomPattedGXResultDialog target, View source) {
    this.target = target;

    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.mTvHint, "field 'mTvHint'", TextView.class);
    target.mTvUserName1 = Utils.findRequiredViewAsType(source, R.id.mTvUserName1, "field 'mTvUserName1'", TextView.class);
    target.mTvUserName2 = Utils.findRequiredViewAsType(source, R.id.mTvUserName2, "field 'mTvUserName2'", TextView.class);
    target.mSVGATitle = Utils.findRequiredViewAsType(source, R.id.mSVGATitle, "field 'mSVGATitle'", SVGAImageView.class);
    // mSVGAHead must be an SVGAImageView, since the dialog sets an SVGADrawable on it and starts
    // its animation.
    target.mSVGAHead = Utils.findRequiredViewAsType(source, R.id.mSVGAHead, "field 'mSVGAHead'", SVGAImageView.class);
  }

  @Override
  public void unbind() {
    HnRoomPattedGXResultDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHint = null;
    target.mTvUserName1 = null;
    target.mTvUserName2 = null;
    target.mSVGATitle = null;
    target.mSVGAHead = null;
  }
}
