/*
 * Binds the fragment's views: the constructor looks up each required view in the inflated source
 * and assigns it to the matching fragment field, and unbind sets those fields back to null.
 */
package com.bellenor.live.ui.home.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.tab.SlidingTabLayout;
import com.dalriro.R;
import com.bellenor.live.widget.scollorlayout.ScrollableViewPagerLayout;

public class HnHomeLiveFragment_ViewBinding implements Unbinder {
  private HnHomeLiveFragment target;

  public HnHomeLiveFragment_ViewBinding(HnHomeLiveFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or wrong view type fails here, and the field name
    // string is used in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.sliding_tab_layout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, com.wanyou.chat.app.R.id.mLoadLayout, "field 'mLoadLayout'", HnLoadingLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, com.wanyou.chat.app.R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mScrollableViewPagerLayout = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.scroll_layout, "field 'mScrollableViewPagerLayout'", ScrollableViewPagerLayout.class);
    target.mIvSearch = Utils.findRequiredView(source, com.bellenor.live.R.id.mIvSearch, "field 'mIvSearch'");
  }

  @Override
  public void unbind() {
    HnHomeLiveFragment target = this.target;
    // A second unbind throws because the target reference was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mSlidingTabLayout = null;
    target.mLoadLayout = null;
    target.mRefresh = null;
    target.mScrollableViewPagerLayout = null;
    target.mIvSearch = null;
  }
}
