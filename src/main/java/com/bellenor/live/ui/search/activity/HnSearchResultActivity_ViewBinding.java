/*
 * Connects the views and click handlers declared by annotations in HnSearchResultActivity. The
 * constructor looks up each required view under a root view and stores it in the activity's
 * fields. It attaches one click listener each to the cancel text and the back icon, both calling
 * onViewClicked. unbind reverses this and must be called at most once.
 */
package com.bellenor.live.ui.search.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.view.edit.HnEditText;
import com.wanyou.chat.app.R;

public class HnSearchResultActivity_ViewBinding implements Unbinder {
  private HnSearchResultActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View view7f09024d;

  private View view7f0907c6;

  public HnSearchResultActivity_ViewBinding(HnSearchResultActivity target) {
    // For an activity, the window's decor view is the root under which every bound id is searched.
    this(target, target.getWindow().getDecorView());
  }

  public HnSearchResultActivity_ViewBinding(final HnSearchResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field when the id is absent or has
    // another type, so a layout change breaks at bind time instead of later.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", HnEditText.class);
    target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, com.dalriro.R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mLlClick = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.mLlClick, "field 'mLlClick'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.bellenor.live.R.id.mTvCancel, "method 'onViewClicked'");
    view7f0907c6 = view;
    // The debouncing listener filters rapid repeated clicks, so a double tap triggers finish only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view7f09024d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HnSearchResultActivity target = this.target;
    // A second unbind call is rejected instead of clearing already-null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mSlidTab = null;
    target.mViewPager = null;
    target.mLlClick = null;

    view7f0907c6.setOnClickListener(null);
    view7f0907c6 = null;
    view7f09024d.setOnClickListener(null);
    view7f09024d = null;
  }
}
