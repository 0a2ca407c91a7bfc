/*
 * Fills the patted-rule activity's single list field by looking it up by id under a root view, and
 * clears it in unbind. The one-argument constructor uses the window's decor view as that root.
 */
package com.bellenor.live.room.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.R;
import com.hn.library.recycler.HnMeaRecyclerView;

public class HnRoomPattedRuleActivity_ViewBinding implements Unbinder {
  private HnRoomPattedRuleActivity target;

  @UiThread
  public HnRoomPattedRuleActivity_ViewBinding(HnRoomPattedRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnRoomPattedRuleActivity_ViewBinding(HnRoomPattedRuleActivity target, View source) {
    this.target = target;

    // The lookup requires the view to exist and to be of the stated list type.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", HnMeaRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnRoomPattedRuleActivity target = this.target;
    // A second unbind throws because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
