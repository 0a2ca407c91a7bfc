/*
 * Binds HnRoomRankActivity's annotated views and back-button click. It finds each required view
 * under a root, assigns it to the matching field, and attaches a debouncing listener that calls
 * onViewClicked. unbind nulls those fields, removes the listener, and throws if called again.
 */
package com.bellenor.live.ui.userrank.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.tab.SlidingTabLayout;
import com.bellenor.live.R;

public class HnRoomRankActivity_ViewBinding implements Unbinder {
  private HnRoomRankActivity target;

  /**
   * Held only so unbind can remove the listener set on it.
   */
  private View mIvBackView;

  public HnRoomRankActivity_ViewBinding(HnRoomRankActivity target) {
    // Searches from the activity window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  public HnRoomRankActivity_ViewBinding(final HnRoomRankActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes these lookups throw, so binding fails early
    // instead of leaving a field null.
    target.mViewTop = Utils.findRequiredView(source, R.id.mViewTop, "field 'mViewTop'");
    target.mSlidTitleTab = Utils.findRequiredViewAsType(source, com.wanyou.chat.app.R.id.mSlidTitleTab, "field 'mSlidTitleTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, com.dalriro.R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.mIvBg, "field 'mIvBg'", FrescoImageView.class);
    view = Utils.findRequiredView(source, R.id.mIvBack, "method 'onViewClicked'");
    mIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HnRoomRankActivity target = this.target;
    // Clearing target before the fields means a repeated unbind is caught here and rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTop = null;
    target.mSlidTitleTab = null;
    target.mViewPager = null;
    target.mIvBg = null;

    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
  }
}
