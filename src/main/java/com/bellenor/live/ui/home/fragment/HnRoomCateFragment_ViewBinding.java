/*
 * Fills HnRoomCateFragment's three view fields by looking each one up by id in the inflated layout
 * and casting it to the field's type, and clears them again on unbind. unbind sets the fields and
 * the stored target to null, so a second unbind call throws IllegalStateException.
 */
package com.bellenor.live.ui.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.wanyou.chat.app.R;

public class HnRoomCateFragment_ViewBinding implements Unbinder {
  private HnRoomCateFragment target;

  public HnRoomCateFragment_ViewBinding(HnRoomCateFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    // The loading view's id comes from the library's R class, while the other two ids come from
    // the app's R class.
    target.mLoadLayout = Utils.findRequiredViewAsType(source, com.hn.library.R.id.loading, "field 'mLoadLayout'", HnLoadingLayout.class);
  }

  @Override
  public void unbind() {
    HnRoomCateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.mLoadLayout = null;
  }
}
