/*
 * Fills the online-user activity's three view fields by looking each one up by id under a root
 * view, and clears them again in unbind. The one-argument constructor uses the window's decor view
 * as that root.
 */
package com.bellenor.live.room.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.R;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;

public class HnRoomOnlineUserActivity_ViewBinding implements Unbinder {
  private HnRoomOnlineUserActivity target;

  @UiThread
  public HnRoomOnlineUserActivity_ViewBinding(HnRoomOnlineUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnRoomOnlineUserActivity_ViewBinding(HnRoomOnlineUserActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    // The loading layout id comes from the app's resources, while the list and refresh ids come
    // from the library's.
    target.mLoadLayout = Utils.findRequiredViewAsType(source, com.wanyou.chat.app.R.id.mLoading, "field 'mLoadLayout'", HnLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnRoomOnlineUserActivity target = this.target;
    // unbind works once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.mLoadLayout = null;
  }
}
