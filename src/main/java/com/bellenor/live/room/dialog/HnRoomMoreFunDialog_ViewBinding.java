/*
 * Fills five view fields of HnRoomMoreFunDialog from the given view tree, failing fast through
 * Utils when a required id is absent or has the wrong type. unbind clears the fields and the
 * target, and may run only once per binding.
 */
package com.bellenor.live.room.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellenor.live.R;

public class HnRoomMoreFunDialog_ViewBinding implements Unbinder {
  private HnRoomMoreFunDialog target;

  public HnRoomMoreFunDialog_ViewBinding(HnRoomMoreFunDialog target, View source) {
    this.target = target;

    // The field mRecyclerSound is bound to the id mRecyclerSoundEff, so the field name and id
    // differ.
    target.mRecyclerSound = Utils.findRequiredViewAsType(source, R.id.mRecyclerSoundEff, "field 'mRecyclerSound'", RecyclerView.class);
    target.viewLine1 = Utils.findRequiredView(source, R.id.viewLine1, "field 'viewLine1'");
    // Unlike the other ids, this one comes from the library module's R class, so the layout must
    // use that module's mRecycler id.
    target.mRecycler = Utils.findRequiredViewAsType(source, com.hn.library.R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.rvBottom = Utils.findRequiredViewAsType(source, R.id.rvBottom, "field 'rvBottom'", RecyclerView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    HnRoomMoreFunDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerSound = null;
    target.viewLine1 = null;
    target.mRecycler = null;
    target.rvBottom = null;
    target.viewLine = null;
  }
}
