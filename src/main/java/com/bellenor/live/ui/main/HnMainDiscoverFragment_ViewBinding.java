/*
 * Binds the discover fragment's pager, tab strip, publish button and status view from a root view,
 * and routes publish clicks to onViewClicked. The publish view is cast to ImageView and kept here
 * so unbind can remove its DebouncingOnClickListener. unbind nulls the four fragment fields and
 * detaches that listener; a second call throws IllegalStateException because target is already
 * null.
 */
package com.bellenor.live.ui.main;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.tab.SlidingTabLayout;
import com.dalriro.R;

public class HnMainDiscoverFragment_ViewBinding implements Unbinder {
  private HnMainDiscoverFragment target;

  private View view7f09075e;

  public HnMainDiscoverFragment_ViewBinding(final HnMainDiscoverFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mSlidTab = Utils.findRequiredViewAsType(source, com.wanyou.chat.app.R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, com.bellenor.live.R.id.mSlPublish, "field 'mSlPublish' and method 'onViewClicked'");
    // castView fails at bind time if the view found under this id is not an ImageView.
    target.mSlPublish = Utils.castView(view, com.bellenor.live.R.id.mSlPublish, "field 'mSlPublish'", ImageView.class);
    view7f09075e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewStatus = Utils.findRequiredView(source, com.wanyou.chat.app.R.id.viewStatus, "field 'viewStatus'");
  }

  @Override
  public void unbind() {
    HnMainDiscoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mSlidTab = null;
    target.mSlPublish = null;
    target.viewStatus = null;

    // Clearing the listener drops the anonymous callback that holds target.
    view7f09075e.setOnClickListener(null);
    view7f09075e = null;
  }
}
