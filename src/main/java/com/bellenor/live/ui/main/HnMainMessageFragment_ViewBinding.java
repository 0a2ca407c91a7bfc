/*
 * Fills HnMainMessageFragment's status bar view, sliding tabs, pager and two image buttons from
 * the fragment's root view, and sends taps on both buttons to target.onClick. Required lookups
 * throw an IllegalStateException naming the field if an id is missing or the view has another
 * type. unbind nulls the fields and detaches both listeners, and it may run only once.
 */
package com.bellenor.live.ui.main;

import android.view.View;
import android.widget.ImageView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hn.library.tab.SlidingTabLayout;

/**
 * ButterKnife binding for HnMainMessageFragment, in the shape butterknife-compiler gives it. It fills
 * the status bar, tab, pager and button fields and routes the clear-all and dispatch buttons to
 * target.onClick; unbind() reverses both.
 */
public class HnMainMessageFragment_ViewBinding implements Unbinder {
  private HnMainMessageFragment target;

  private View mTvNeglectView;
  private View mTvPaiDanView;

  /**
   * Takes the fragment's inflated root as source, so it must be created after that view exists.
   */
  public HnMainMessageFragment_ViewBinding(final HnMainMessageFragment target, View source) {
    this.target = target;

    View view;
    // The ids here come from three R classes: com.wanyou.chat.app, com.dalriro and
    // com.bellenor.live.
    target.viewStatus = Utils.findRequiredView(source, com.wanyou.chat.app.R.id.viewStatus, "field 'viewStatus'");
    target.mSlidTab = Utils.findRequiredViewAsType(source, com.wanyou.chat.app.R.id.mSlidTab, "field 'mSlidTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, com.dalriro.R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, com.bellenor.live.R.id.mTvNeglect, "field 'mTvNeglect' and method 'onClick'");
    target.mTvNeglect = Utils.castView(view, com.bellenor.live.R.id.mTvNeglect, "field 'mTvNeglect'", ImageView.class);
    mTvNeglectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.bellenor.live.R.id.mTvPaiDan, "field 'mTvPaiDan' and method 'onClick'");
    target.mTvPaiDan = Utils.castView(view, com.bellenor.live.R.id.mTvPaiDan, "field 'mTvPaiDan'", ImageView.class);
    mTvPaiDanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HnMainMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.mSlidTab = null;
    target.mViewPager = null;
    target.mTvNeglect = null;
    target.mTvPaiDan = null;

    // The listeners capture target, so detaching them drops the views' reference to the fragment.
    mTvNeglectView.setOnClickListener(null);
    mTvNeglectView = null;
    mTvPaiDanView.setOnClickListener(null);
    mTvPaiDanView = null;
  }
}
