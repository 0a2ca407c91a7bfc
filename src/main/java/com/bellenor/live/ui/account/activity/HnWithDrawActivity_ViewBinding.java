/*
 * ButterKnife binding for HnWithDrawActivity: the constructor finds each required view by id,
 * assigns it to the activity's field, and hooks four clickable views to onViewClicked through
 * debouncing listeners. unbind clears those fields and listeners and throws if it is called a
 * second time.
 */
package com.bellenor.live.ui.account.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.tab.SegmentTabLayout;
import com.hn.library.view.edit.HnEditText;
import com.bellenor.live.R;

/**
 * Keeps the activity and the four clickable views so that unbind can null the fields and detach
 * the listeners.
 */
public class HnWithDrawActivity_ViewBinding implements Unbinder {
  private HnWithDrawActivity target;

  private View mTvChangeAccountView;

  private View mTvRuleView;

  private View mTvAllWithdrawView;

  private View mTvCommitView;

  public HnWithDrawActivity_ViewBinding(HnWithDrawActivity target) {
    // With only the activity, the window's decor view is the root that ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  public HnWithDrawActivity_ViewBinding(final HnWithDrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout must hold every bound id.
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.mEtMoney, "field 'mEtMoney'", HnEditText.class);
    target.mTvAllMoney = Utils.findRequiredViewAsType(source, R.id.mTvAllMoney, "field 'mTvAllMoney'", TextView.class);
    target.mTvWithdrawNum = Utils.findRequiredViewAsType(source, R.id.mTvWithdrawNum, "field 'mTvWithdrawNum'", TextView.class);
    target.mTvHintWithDraw = Utils.findRequiredViewAsType(source, R.id.mTvHintWithDraw, "field 'mTvHintWithDraw'", TextView.class);
    // The view is looked up once and used both as the field value and as the click target.
    view = Utils.findRequiredView(source, R.id.mTvChangeAccount, "field 'mTvChangeAccount' and method 'onViewClicked'");
    target.mTvChangeAccount = Utils.castView(view, R.id.mTvChangeAccount, "field 'mTvChangeAccount'", TextView.class);
    mTvChangeAccountView = view;
    // DebouncingOnClickListener drops a second click that comes straight after the first, so a
    // quick double tap on commit reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvRule, "field 'mTvRule' and method 'onViewClicked'");
    target.mTvRule = Utils.castView(view, R.id.mTvRule, "field 'mTvRule'", TextView.class);
    mTvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCbSelect = Utils.findRequiredViewAsType(source, R.id.mCbSelect, "field 'mCbSelect'", CheckBox.class);
    target.mLlWithdraw = Utils.findRequiredViewAsType(source, R.id.mLlWithdraw, "field 'mLlWithdraw'", LinearLayout.class);
    // The pager and tab ids come from other packages' R classes, so the layout has to use those
    // exact ids.
    target.mViewPager = Utils.findRequiredViewAsType(source, com.dalriro.R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mSlidTab = Utils.findRequiredViewAsType(source, com.wanyou.chat.app.R.id.mSlidTab, "field 'mSlidTab'", SegmentTabLayout.class);
    target.channelLayout = Utils.findRequiredView(source, R.id.channelLayout, "field 'channelLayout'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The all-withdraw and commit buttons have no field on the activity; they are kept here only
    // so their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.mTvAllWithdraw, "method 'onViewClicked'");
    mTvAllWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvCommit, "method 'onViewClicked'");
    mTvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HnWithDrawActivity target = this.target;
    // A second unbind call fails here instead of clearing views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.mEtMoney = null;
    target.mTvAllMoney = null;
    target.mTvWithdrawNum = null;
    target.mTvHintWithDraw = null;
    target.mTvChangeAccount = null;
    target.mTvRule = null;
    target.mCbSelect = null;
    target.mLlWithdraw = null;
    target.mViewPager = null;
    target.mSlidTab = null;
    target.channelLayout = null;
    target.recyclerView = null;

    // Removing the listeners drops the callbacks that point back to the activity, so the views no
    // longer hold it.
    mTvChangeAccountView.setOnClickListener(null);
    mTvChangeAccountView = null;
    mTvRuleView.setOnClickListener(null);
    mTvRuleView = null;
    mTvAllWithdrawView.setOnClickListener(null);
    mTvAllWithdrawView = null;
    mTvCommitView.setOnClickListener(null);
    mTvCommitView = null;
  }
}
