/*
 * Connects HnRechargeCoinActivity's view fields to the inflated layout and sends six clickable
 * views to the activity's single onViewClicked handler. The constructor does every lookup at once,
 * so the fields are usable as soon as it returns, and unbind undoes that work, after which the
 * binding cannot be used again.
 */
package com.bellenor.live.ui.account.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.bellenor.live.R;
import com.hn.library.recycler.HnMeaRecyclerView;

/**
 * ButterKnife binding for HnRechargeCoinActivity, in the shape butterknife-compiler gives it: fills the
 * annotated view fields from the inflated view and routes the @OnClick ids; unbind() reverses both.
 */
public class HnRechargeCoinActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private HnRechargeCoinActivity target;

  /**
   * These references are kept only so that unbind can detach their click listeners.
   */
  private View viewmTvRecharge;
  private View viewmIvFinish;
  private View viewmTvCoinBill;
  private View viewmTvDetail;
  private View viewmTvPhoneNum;
  private View viewmTvRechargeServer;

  public HnRechargeCoinActivity_ViewBinding(final HnRechargeCoinActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // layout change shows up at bind time rather than as a later null.
    target.mViewTop = Utils.findRequiredViewAsType(source, R.id.mViewTop, "field 'mViewTop'", View.class);
    target.mFrame = Utils.findRequiredViewAsType(source, R.id.mFrame, "field 'mFrame'", FrameLayout.class);
    target.mTvRecharge = Utils.findRequiredViewAsType(source, R.id.mTvRecharge, "field 'mTvRecharge'", TextView.class);
    // The field mTvCoinNum is bound to the id mTvCoin; renaming either side must keep this
    // pairing.
    target.mTvCoinNum = Utils.findRequiredViewAsType(source, R.id.mTvCoin, "field 'mTvCoinNum'", TextView.class);
    target.wayRecyclerView = Utils.findRequiredViewAsType(source, R.id.wayRecyclerView, "field 'wayRecyclerView'", HnMeaRecyclerView.class);
    // This id comes from the library module's R class, not the app's, so it has to stay defined in
    // the library.
    target.mRecycler = Utils.findRequiredViewAsType(source, com.hn.library.R.id.mRecycler, "field 'mRecycler'", HnMeaRecyclerView.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.mTvPhoneNum, "field 'mTvPhoneNum'", TextView.class);
    target.mTvWeixinNum = Utils.findRequiredViewAsType(source, R.id.mTvWeixinNum, "field 'mTvWeixinNum'", TextView.class);
    target.mTvCoinName = Utils.findRequiredViewAsType(source, R.id.mTvCoinName, "field 'mTvCoinName'", TextView.class);
    target.ivCheckPolicy = Utils.findRequiredViewAsType(source, R.id.ivCheckPolicy, "field 'ivCheckPolicy'", CheckBox.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.mTvTitleName, "field 'mTvTitleName'", TextView.class);
    target.emptyCoin_tips = Utils.findRequiredViewAsType(source, R.id.emptyCoin_tips, "field 'emptyCoin_tips'", View.class);
    target.emptyType_tips = Utils.findRequiredViewAsType(source, R.id.emptyType_tips, "field 'emptyType_tips'", View.class);
    // mTvRecharge is both a bound field and a click target, so it is looked up a second time for
    // the listener.
    view = Utils.findRequiredView(source, R.id.mTvRecharge, "method 'onViewClicked'");
    viewmTvRecharge = view;
    // Every click view forwards to the same onViewClicked, so the activity tells them apart by
    // view id; the debouncing listener drops a second tap that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvFinish, "method 'onViewClicked'");
    viewmIvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvCoinBill, "method 'onViewClicked'");
    viewmTvCoinBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvDetail, "method 'onViewClicked'");
    viewmTvDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTvPhoneNum, like mTvRecharge, is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.mTvPhoneNum, "method 'onViewClicked'");
    viewmTvPhoneNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvRechargeServer, "method 'onViewClicked'");
    viewmTvRechargeServer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HnRechargeCoinActivity target = this.target;
    // A second unbind call fails here instead of running on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above trips on any later call.
    this.target = null;

    target.mViewTop = null;
    target.mFrame = null;
    target.mTvRecharge = null;
    target.mTvCoinNum = null;
    target.wayRecyclerView = null;
    target.mRecycler = null;
    target.mTvPhoneNum = null;
    target.mTvWeixinNum = null;
    target.mTvCoinName = null;
    target.ivCheckPolicy = null;
    target.mTvTitleName = null;
    target.emptyCoin_tips = null;
    target.emptyType_tips = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes after unbind.
    viewmTvRecharge.setOnClickListener(null);
    viewmTvRecharge = null;
    viewmIvFinish.setOnClickListener(null);
    viewmIvFinish = null;
    viewmTvCoinBill.setOnClickListener(null);
    viewmTvCoinBill = null;
    viewmTvDetail.setOnClickListener(null);
    viewmTvDetail = null;
    viewmTvPhoneNum.setOnClickListener(null);
    viewmTvPhoneNum = null;
    viewmTvRechargeServer.setOnClickListener(null);
    viewmTvRechargeServer = null;
  }
}
