/*
 * Connects HnRoomEarningsActivity's annotated fields to the views of its layout and routes clicks
 * on the start, end and search labels to onViewClicked. The constructor looks up every view by id
 * and casts it to the field's type. It keeps the three clickable views so that unbind can later
 * detach their listeners. unbind clears the target reference and every bound field, and it may run
 * only once.
 */
package com.bellenor.live.room.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellenor.live.R;

public class HnRoomEarningsActivity_ViewBinding implements Unbinder {
  private HnRoomEarningsActivity target;

  private View view2131298742;

  private View view2131298327;

  private View view2131298691;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before binding.
   */
  public HnRoomEarningsActivity_ViewBinding(HnRoomEarningsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HnRoomEarningsActivity_ViewBinding(final HnRoomEarningsActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws an exception naming the quoted field if the id is
    // absent, so a layout lacking any of these ids stops binding.
    target.mTvAllEarning = Utils.findRequiredViewAsType(source, R.id.mTvAllEarning, "field 'mTvAllEarning'", TextView.class);
    target.mTvToday = Utils.findRequiredViewAsType(source, R.id.mTvToday, "field 'mTvToday'", TextView.class);
    target.mTvYesToday = Utils.findRequiredViewAsType(source, R.id.mTvYesToday, "field 'mTvYesToday'", TextView.class);
    target.mTvLastWeek = Utils.findRequiredViewAsType(source, R.id.mTvLastWeek, "field 'mTvLastWeek'", TextView.class);
    // Clickable views are fetched as plain views first, so the same reference can be cast into the
    // field, saved for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.mTvStartTime, "field 'mTvStartTime' and method 'onViewClicked'");
    target.mTvStartTime = Utils.castView(view, R.id.mTvStartTime, "field 'mTvStartTime'", TextView.class);
    view2131298742 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap does not open two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvEndTime, "field 'mTvEndTime' and method 'onViewClicked'");
    target.mTvEndTime = Utils.castView(view, R.id.mTvEndTime, "field 'mTvEndTime'", TextView.class);
    view2131298327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlAllTop = Utils.findRequiredViewAsType(source, R.id.mLlAllTop, "field 'mLlAllTop'", LinearLayout.class);
    target.mTvHourEarning = Utils.findRequiredViewAsType(source, R.id.mTvHourEarning, "field 'mTvHourEarning'", TextView.class);
    target.mTvHourPeople = Utils.findRequiredViewAsType(source, R.id.mTvHourPeople, "field 'mTvHourPeople'", TextView.class);
    target.mLlHourTop = Utils.findRequiredViewAsType(source, R.id.mLlHourTop, "field 'mLlHourTop'", LinearLayout.class);
    target.mLlAllText = Utils.findRequiredViewAsType(source, R.id.mLlAllText, "field 'mLlAllText'", LinearLayout.class);
    target.mLlAllContent = Utils.findRequiredViewAsType(source, R.id.mLlAllContent, "field 'mLlAllContent'", LinearLayout.class);
    target.mTvHourPayOld = Utils.findRequiredViewAsType(source, R.id.mTvHourPayOld, "field 'mTvHourPayOld'", TextView.class);
    target.mTvHourPayOldCoin = Utils.findRequiredViewAsType(source, R.id.mTvHourPayOldCoin, "field 'mTvHourPayOldCoin'", TextView.class);
    target.mLlHourContent1 = Utils.findRequiredViewAsType(source, R.id.mLlHourContent1, "field 'mLlHourContent1'", LinearLayout.class);
    target.mTvHourPayNew = Utils.findRequiredViewAsType(source, R.id.mTvHourPayNew, "field 'mTvHourPayNew'", TextView.class);
    target.mTvHourPayNewCoin = Utils.findRequiredViewAsType(source, R.id.mTvHourPayNewCoin, "field 'mTvHourPayNewCoin'", TextView.class);
    target.mLlHourContent2 = Utils.findRequiredViewAsType(source, R.id.mLlHourContent2, "field 'mLlHourContent2'", LinearLayout.class);
    target.mTvCattle = Utils.findRequiredViewAsType(source, R.id.mTvCattle, "field 'mTvCattle'", TextView.class);
    target.mRg = Utils.findRequiredViewAsType(source, R.id.mRg, "field 'mRg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.mTvSearch, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.mTvSearch, "field 'mTvSearch'", TextView.class);
    view2131298691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mView is declared as a plain View, so no cast is needed.
    target.mView = Utils.findRequiredView(source, R.id.mView, "field 'mView'");
  }

  @Override
  public void unbind() {
    HnRoomEarningsActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAllEarning = null;
    target.mTvToday = null;
    target.mTvYesToday = null;
    target.mTvLastWeek = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mLlAllTop = null;
    target.mTvHourEarning = null;
    target.mTvHourPeople = null;
    target.mLlHourTop = null;
    target.mLlAllText = null;
    target.mLlAllContent = null;
    target.mTvHourPayOld = null;
    target.mTvHourPayOldCoin = null;
    target.mLlHourContent1 = null;
    target.mTvHourPayNew = null;
    target.mTvHourPayNewCoin = null;
    target.mLlHourContent2 = null;
    target.mTvCattle = null;
    target.mRg = null;
    target.mTvSearch = null;
    target.mView = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the saved
    // views no longer reference it.
    view2131298742.setOnClickListener(null);
    view2131298742 = null;
    view2131298327.setOnClickListener(null);
    view2131298327 = null;
    view2131298691.setOnClickListener(null);
    view2131298691 = null;
  }
}
