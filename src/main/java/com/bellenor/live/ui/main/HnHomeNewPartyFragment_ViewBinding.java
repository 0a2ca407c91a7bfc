/*
 * Binds the party home fragment's views from a root view and wires its search and rank title views
 * to onBindClick. The constructor looks up each required view by id, assigns it to the fragment's
 * field, and keeps the two clickable views here so their listeners can be removed later. Each
 * click goes through a DebouncingOnClickListener before reaching the fragment. unbind nulls the
 * fragment's fields and detaches the listeners; it may run only once, because a second call finds
 * target already null and throws IllegalStateException.
 */
package com.bellenor.live.ui.main;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.tab.SlidingTabLayout;
import com.dalriro.R;

public class HnHomeNewPartyFragment_ViewBinding implements Unbinder {
  private HnHomeNewPartyFragment target;

  private View view7f090ce2;

  private View view7f090ce0;

  public HnHomeNewPartyFragment_ViewBinding(final HnHomeNewPartyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not a
    // ViewPager, so a layout mismatch fails at bind time.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.sliding_tab_layout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewStatus = Utils.findRequiredView(source, com.wanyou.chat.app.R.id.viewStatus, "field 'mViewStatus'");
    view = Utils.findRequiredView(source, com.bellenor.live.R.id.titleSearch, "field 'titleSearch' and method 'onBindClick'");
    target.titleSearch = view;
    view7f090ce2 = view;
    // The anonymous listener captures target, which is why unbind must clear it from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.bellenor.live.R.id.titleRank, "field 'titleRank' and method 'onBindClick'");
    target.titleRank = view;
    view7f090ce0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HnHomeNewPartyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mSlidingTabLayout = null;
    target.mViewStatus = null;
    target.titleSearch = null;
    target.titleRank = null;

    // Removing the listeners drops their references to the fragment, so the views no longer keep
    // it reachable.
    view7f090ce2.setOnClickListener(null);
    view7f090ce2 = null;
    view7f090ce0.setOnClickListener(null);
    view7f090ce0 = null;
  }
}
