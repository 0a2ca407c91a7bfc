/*
 * Implements ButterKnife's Unbinder for HnMainFirstFragment. The constructor copies each required
 * view from the source hierarchy into the fragment's fields and routes clicks on the net-hint and
 * go-to-room views to onViewClicked, and unbind clears all of it. The status and tab views are
 * looked up by ids from com.wanyou.chat.app.R and the rest from com.bellenor.live.R, matching the
 * ids named in the fragment's annotations.
 */
package com.bellenor.live.ui.main;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.tab.SlidingTabLayout;
import com.wanyou.chat.app.R;

public class HnMainFirstFragment_ViewBinding implements Unbinder {
  private HnMainFirstFragment target;

  /**
   * Kept only so unbind can detach the click listener from these views.
   */
  private View mTvNetHintClickView;

  private View mTvGoOtherRoomClickView;

  public HnMainFirstFragment_ViewBinding(final HnMainFirstFragment target, View source) {
    this.target = target;

    // Each findRequiredView call throws if the id is missing from source, so a layout lacking any
    // bound view fails here rather than later.
    target.mViewStatus = Utils.findRequiredView(source, R.id.viewStatus, "field 'mViewStatus'");
    View view;
    view = Utils.findRequiredView(source, com.bellenor.live.R.id.mTvNetHint, "field 'mTvNetHint' and method 'onViewClicked'");
    target.mTvNetHint = Utils.castView(view, com.bellenor.live.R.id.mTvNetHint, "field 'mTvNetHint'", TextView.class);
    mTvNetHintClickView = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mIvTopList = Utils.findRequiredView(source, com.bellenor.live.R.id.mIvTopList, "field 'mIvTopList'");
    target.mHScrollRedpacket = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.mHScrollRedpacket, "field 'mHScrollRedpacket'", HorizontalScrollView.class);
    view = Utils.findRequiredView(source, com.bellenor.live.R.id.mTvGoOtherRoom, "field 'mTvGoOtherRoom' and method 'onViewClicked'");
    target.mTvGoOtherRoom = Utils.castView(view, com.bellenor.live.R.id.mTvGoOtherRoom, "field 'mTvGoOtherRoom'", TextView.class);
    mTvGoOtherRoomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HnMainFirstFragment target = this.target;
    // A second unbind throws because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mTvNetHint = null;
    target.mSlidTab = null;
    target.mViewPager = null;
    target.mIvTopList = null;
    target.mHScrollRedpacket = null;
    target.mTvGoOtherRoom = null;

    // Listeners are removed so the views no longer hold a reference back to the fragment.
    mTvNetHintClickView.setOnClickListener(null);
    mTvNetHintClickView = null;
    mTvGoOtherRoomClickView.setOnClickListener(null);
    mTvGoOtherRoomClickView = null;
  }
}
