/*
 * Looks up four required views in the inflated guide layout and stores them in the dialog's
 * package-visible fields. Utils throws if an id is missing or has the wrong type. unbind nulls
 * those fields and the target reference, and throws IllegalStateException if called a second time.
 */
package com.bellenor.live.room.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellenor.live.R;

public class HnRoomGuideDialog_ViewBinding implements Unbinder {
  private HnRoomGuideDialog target;

  public HnRoomGuideDialog_ViewBinding(HnRoomGuideDialog target, View source) {
    this.target = target;

    target.rlGuide2Start = Utils.findRequiredViewAsType(source, R.id.rlGuide2Start, "field 'rlGuide2Start'", RelativeLayout.class);
    // viewBottomGuide is fetched as a plain View, so no type check applies to it.
    target.viewBottomGuide = Utils.findRequiredView(source, R.id.viewBottomGuide, "field 'viewBottomGuide'");
    target.ivGuide2 = Utils.findRequiredViewAsType(source, R.id.ivGuide2, "field 'ivGuide2'", ImageView.class);
    target.rlGuideRoot = Utils.findRequiredViewAsType(source, R.id.rlGuideRoot, "field 'rlGuideRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HnRoomGuideDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlGuide2Start = null;
    target.viewBottomGuide = null;
    target.ivGuide2 = null;
    target.rlGuideRoot = null;
  }
}
