/*
 * Binds HnMineKnighthoodActivity's tab strip and pager: the constructor looks up both views in
 * source and assigns them to the target's fields, and unbind clears them again.
 */
package com.bellenor.live.ui.user.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.tab.SlidingTabLayout;
import com.wanyou.chat.app.R;

public class HnMineKnighthoodActivity_ViewBinding implements Unbinder {
  private HnMineKnighthoodActivity target;

  public HnMineKnighthoodActivity_ViewBinding(HnMineKnighthoodActivity target, View source) {
    this.target = target;

    target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, com.dalriro.R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HnMineKnighthoodActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidTab = null;
    target.mViewPager = null;
  }
}
