/*
 * Butter Knife binding for HnRoomRankFragment: the constructor finds the tab strip and the pager
 * in the inflated view and stores them in the fragment's fields, failing if either id is absent,
 * and unbind clears them again.
 */
package com.bellenor.live.ui.userrank.all;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.tab.SegmentTabLayout;
import com.wanyou.chat.app.R;

public class HnRoomRankFragment_ViewBinding implements Unbinder {
  private HnRoomRankFragment target;

  public HnRoomRankFragment_ViewBinding(HnRoomRankFragment target, View source) {
    this.target = target;

    target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'", SegmentTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.mVp, "field 'mVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HnRoomRankFragment target = this.target;
    // A second unbind throws, since the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidTab = null;
    target.mVp = null;
  }
}
