/*
 * Binds the gift-wall fragment's grid and loading layout: the constructor looks both up in the
 * root view by id and type and assigns them to the fragment, and unbind clears them and the
 * target, throwing if called a second time.
 */
package com.bellenor.live.ui.userhome.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.bellenor.live.R;

/**
* <p>个人主页：礼物墙</p>
*/


public class HnUserHomeGiftFragment_ViewBinding implements Unbinder {
  private HnUserHomeGiftFragment target;

  public HnUserHomeGiftFragment_ViewBinding(HnUserHomeGiftFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view is of another
    // type, naming the field from the given description.
    target.rvGet = Utils.findRequiredViewAsType(source, R.id.rvGet, "field 'rvGet'", RecyclerView.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, com.wanyou.chat.app.R.id.mLoadLayout, "field 'mLoadLayout'", HnLoadingLayout.class);
  }

  @Override
  public void unbind() {
    HnUserHomeGiftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so a second unbind hits the exception above.
    this.target = null;

    target.rvGet = null;
    target.mLoadLayout = null;
  }
}
