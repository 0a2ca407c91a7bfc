/*
 * Connects HnRechargeHearBeatDialog's display fields to the inflated view and sends its back,
 * close, two payment-row and pay taps to one onViewClicked handler. All lookups run in the
 * constructor; unbind clears both fields and listeners and may run only once.
 */
package com.bellenor.live.ui.account.dailog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.bellenor.live.R;

/**
 * ButterKnife binding for HnRechargeHearBeatDialog, in the shape butterknife-compiler gives it: fills the
 * annotated view fields from the inflated view and routes the @OnClick ids; unbind() reverses both.
 */
public class HnRechargeHearBeatDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check there relies on it.
   */
  private HnRechargeHearBeatDialog target;

  /**
   * Kept only so unbind can remove their click listeners; none of these views is also a bound
   * field.
   */
  private View viewiv_back;
  private View viewiv_close;
  private View viewrl_alipay;
  private View viewrl_wechat;
  private View viewtv_pay;

  public HnRechargeHearBeatDialog_ViewBinding(final HnRechargeHearBeatDialog target, View source) {
    this.target = target;

    View view;
    // The field names differ from the snake-case ids they bind; each lookup throws if its id is
    // absent or the view has another type.
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvRechargeRate = Utils.findRequiredViewAsType(source, R.id.tv_recharge_rate, "field 'mTvRechargeRate'", TextView.class);
    // The two check images are bound as fields, while the rows rl_alipay and rl_wechat are the
    // click targets.
    target.mIvAlipayCheck = Utils.findRequiredViewAsType(source, R.id.iv_alipay_check, "field 'mIvAlipayCheck'", ImageView.class);
    target.mIvWechatCheck = Utils.findRequiredViewAsType(source, R.id.iv_wechat_check, "field 'mIvWechatCheck'", ImageView.class);
    target.mTvVirtualCurrencyNum = Utils.findRequiredViewAsType(source, R.id.tv_virtual_currency_num, "field 'mTvVirtualCurrencyNum'", TextView.class);
    target.mFrame = Utils.findRequiredViewAsType(source, R.id.mFrame, "field 'mFrame'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewiv_back = view;
    // All five taps reach the same onViewClicked, which must branch on the view id; debouncing
    // drops a second tap that comes before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewiv_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alipay, "method 'onViewClicked'");
    viewrl_alipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat, "method 'onViewClicked'");
    viewrl_wechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    viewtv_pay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HnRechargeHearBeatDialog target = this.target;
    // Calling unbind twice throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPrice = null;
    target.mTvRechargeRate = null;
    target.mIvAlipayCheck = null;
    target.mIvWechatCheck = null;
    target.mTvVirtualCurrencyNum = null;
    target.mFrame = null;

    // Removing the listeners releases the anonymous classes that hold the dialog.
    viewiv_back.setOnClickListener(null);
    viewiv_back = null;
    viewiv_close.setOnClickListener(null);
    viewiv_close = null;
    viewrl_alipay.setOnClickListener(null);
    viewrl_alipay = null;
    viewrl_wechat.setOnClickListener(null);
    viewrl_wechat = null;
    viewtv_pay.setOnClickListener(null);
    viewtv_pay = null;
  }
}
