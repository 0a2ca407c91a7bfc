/*
 * Binds the login screen's views into HnLoginActivity fields and wires nine clickable views to the
 * single target.onClick, which tells them apart by the view it receives. Each clickable view is
 * also kept in a field of this binding so that unbind can detach its listener. Lookups are
 * required: a missing id, or a view of the wrong type, fails during construction with an
 * IllegalStateException that names the field. unbind may run once, and after it the target's view
 * fields are null.
 */
package com.bellenor.live.ui.login.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.bellenor.live.R;
import com.hn.library.view.HnSendVerifyCodeButton;
import com.hn.library.view.edit.HnEditText;

/**
 * ButterKnife binding for HnLoginActivity, in the shape butterknife-compiler gives it. It fills the
 * target's view fields and routes clicks to target.onClick; unbind() reverses both.
 */
public class HnLoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private HnLoginActivity target;

  /**
   * Kept only so that unbind can remove the click listener; the target has no field for most of
   * these views.
   */
  private View mTvLoginView;
  private View mBtnSendCodeView;
  private View mIvWxView;
  private View mIvQqView;
  private View mIvSinaView;
  private View pwdLoginView;
  private View mTvLoginRuleView;
  private View mTvPrivateRuleView;
  private View mIvAccountView;

  /**
   * Activity form: searches the whole window through the decor view, so it must run after
   * setContentView.
   */
  public HnLoginActivity_ViewBinding(HnLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HnLoginActivity_ViewBinding(final HnLoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", HnEditText.class);
    target.cbLoginAgree = Utils.findRequiredViewAsType(source, R.id.cbLoginAgree, "field 'cbLoginAgree'", CheckBox.class);
    // The description string is what appears in the exception message if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    mTvLoginView = view;
    // DebouncingOnClickListener drops a click that follows another debounced click before the main
    // thread has run again, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id and the one on the next line come from the com.wanyou.chat.app R class, while the
    // other ids here use this module's R.
    view = Utils.findRequiredView(source, com.wanyou.chat.app.R.id.mBtnSendCode, "field 'mBtnSendCode' and method 'onClick'");
    target.mBtnSendCode = Utils.castView(view, com.wanyou.chat.app.R.id.mBtnSendCode, "field 'mBtnSendCode'", HnSendVerifyCodeButton.class);
    mBtnSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", HnEditText.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.mRlRoot, "field 'mRlRoot'", RelativeLayout.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.mTvHint, "field 'mTvHint'", TextView.class);
    // Click-only binding: the view is not stored on the target, only here for unbind.
    view = Utils.findRequiredView(source, R.id.mIvWx, "method 'onClick'");
    mIvWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvQq, "method 'onClick'");
    mIvQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvSina, "method 'onClick'");
    mIvSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // pwdLogin, mTvLoginRule, mTvPrivateRule and mIvAccount follow the same click-only pattern.
    view = Utils.findRequiredView(source, R.id.pwdLogin, "method 'onClick'");
    pwdLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvLoginRule, "method 'onClick'");
    mTvLoginRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvPrivateRule, "method 'onClick'");
    mTvPrivateRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvAccount, "method 'onClick'");
    mIvAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the fields set by the constructor: target fields first, then the listeners.
   */
  @Override
  public void unbind() {
    HnLoginActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.cbLoginAgree = null;
    target.mTvLogin = null;
    target.mBtnSendCode = null;
    target.mEtPwd = null;
    target.mRlRoot = null;
    target.mTvHint = null;

    // Each listener captures target, so removing it lets the activity be collected even if a view
    // outlives it.
    mTvLoginView.setOnClickListener(null);
    mTvLoginView = null;
    mBtnSendCodeView.setOnClickListener(null);
    mBtnSendCodeView = null;
    mIvWxView.setOnClickListener(null);
    mIvWxView = null;
    mIvQqView.setOnClickListener(null);
    mIvQqView = null;
    mIvSinaView.setOnClickListener(null);
    mIvSinaView = null;
    pwdLoginView.setOnClickListener(null);
    pwdLoginView = null;
    mTvLoginRuleView.setOnClickListener(null);
    mTvLoginRuleView = null;
    mTvPrivateRuleView.setOnClickListener(null);
    mTvPrivateRuleView = null;
    mIvAccountView.setOnClickListener(null);
    mIvAccountView = null;
  }
}
