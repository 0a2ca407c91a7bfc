/*
 * Binds HnSettingActivity's fields to the settings screen's views and routes clicks on fifteen
 * rows to its single onViewClicked. Some views are both a field and a click target, the switches
 * and policy texts are fields only, and the rows from mTvBlackList on are click targets with no
 * field. Every clicked view is also kept here so unbind can detach its listener. The constructor
 * must run before the activity reads any field, and unbind may run only once.
 */
package com.bellenor.live.ui.setting.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.SwitchButton;
import com.wanyou.chat.app.R;

public class HnSettingActivity_ViewBinding implements Unbinder {
  private HnSettingActivity target;

  /**
   * Holders like this one exist only so unbind can reach the clicked view again; for the
   * click-only rows they are the sole reference to the view.
   */
  private View phoneView;

  private View realNameView;

  private View clearCacheView;

  private View updataView;

  private View passwordView;

  private View blackListView;

  private View clearMsgView;

  private View aboutView;

  private View teenagerView;

  private View permissionSetView;

  private View noticePermissionSetView;

  private View logoutView;

  private View cancelAccountView;

  private View permissionOpenView;

  private View accountListView;

  public HnSettingActivity_ViewBinding(HnSettingActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HnSettingActivity_ViewBinding(final HnSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming both the field and the click method, so
    // a layout missing this row fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.mTvPhone, "field 'mTvPhone' and method 'onViewClicked'");
    // castView then checks the class of the view already found, so one lookup serves both the
    // field and the listener.
    target.mTvPhone = Utils.castView(view, R.id.mTvPhone, "field 'mTvPhone'", TextView.class);
    phoneView = view;
    // Each listener ignores a click that arrives before the previous one has been handled, then
    // hands the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id is qualified with com.bellenor.live.R, while the imported R is com.wanyou.chat.app.R.
    // The qualifier picks which resource class holds the id.
    view = Utils.findRequiredView(source, com.bellenor.live.R.id.mTvRealName, "field 'mTvRealName' and method 'onViewClicked'");
    target.mTvRealName = Utils.castView(view, com.bellenor.live.R.id.mTvRealName, "field 'mTvRealName'", TextView.class);
    // realNameView keeps the same view that mTvRealName holds, so the listener can still be
    // detached after that field is nulled.
    realNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on every id is qualified with com.bellenor.live.R; only mTvPhone uses the imported
    // class.
    view = Utils.findRequiredView(source, com.bellenor.live.R.id.mTvClearCache, "field 'mTvClearCache' and method 'onViewClicked'");
    target.mTvClearCache = Utils.castView(view, com.bellenor.live.R.id.mTvClearCache, "field 'mTvClearCache'", TextView.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four switches are bound as fields only; this class attaches no listener to them.
    target.mIvShowRank = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.mIvShowRank, "field 'mIvShowRank'", SwitchButton.class);
    target.mIvShowRoom = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.mIvShowRoom, "field 'mIvShowRoom'", SwitchButton.class);
    target.mIvInRoom = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.mIvInRoom, "field 'mIvInRoom'", SwitchButton.class);
    target.mIvLookHome = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.mIvLookHome, "field 'mIvLookHome'", SwitchButton.class);
    view = Utils.findRequiredView(source, com.bellenor.live.R.id.mTvUpdata, "field 'mTvUpdata' and method 'onViewClicked'");
    target.mTvUpdata = Utils.castView(view, com.bellenor.live.R.id.mTvUpdata, "field 'mTvUpdata'", TextView.class);
    updataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The say-hello row and the four policy texts are fields only; none of them gets a click
    // listener here.
    target.mTvSayHello = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.mTvSayHello, "field 'mTvSayHello'", TextView.class);
    target.mSbSayHello = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.mSbSayHello, "field 'mSbSayHello'", SwitchButton.class);
    // viewSayHello is bound as a plain View, so any view type in the layout is accepted.
    target.viewSayHello = Utils.findRequiredView(source, com.bellenor.live.R.id.viewSayHello, "field 'viewSayHello'");
    target.llSayHello = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.llSayHello, "field 'llSayHello'", LinearLayout.class);
    target.tvUserPolicy = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.tvUserPolicy, "field 'tvUserPolicy'", TextView.class);
    target.tvPolicy = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.tvPolicy, "field 'tvPolicy'", TextView.class);
    target.tvSDK = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.tvSDK, "field 'tvSDK'", TextView.class);
    target.tvCollectUserInfo = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.tvCollectUserInfo, "field 'tvCollectUserInfo'", TextView.class);
    view = Utils.findRequiredView(source, com.bellenor.live.R.id.mTvPassword, "field 'mTvPassword' and method 'onViewClicked'");
    target.mTvPassword = Utils.castView(view, com.bellenor.live.R.id.mTvPassword, "field 'mTvPassword'", TextView.class);
    passwordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mIvChat is one more switch bound without a listener.
    target.mIvChat = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.mIvChat, "field 'mIvChat'", SwitchButton.class);
    // From here on the views are click targets only: the activity gets no field for them, the
    // message names only the method, and the view's type is never checked.
    view = Utils.findRequiredView(source, com.bellenor.live.R.id.mTvBlackList, "method 'onViewClicked'");
    blackListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.bellenor.live.R.id.mTvClearMsg, "method 'onViewClicked'");
    clearMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.bellenor.live.R.id.mTvAbout, "method 'onViewClicked'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.bellenor.live.R.id.mTvTeenager, "method 'onViewClicked'");
    teenagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.bellenor.live.R.id.mTvPermissionSet, "method 'onViewClicked'");
    permissionSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.bellenor.live.R.id.mTvNoticePermissionSet, "method 'onViewClicked'");
    noticePermissionSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.bellenor.live.R.id.mTvLogout, "method 'onViewClicked'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.bellenor.live.R.id.mRlCancelAccount, "method 'onViewClicked'");
    cancelAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.bellenor.live.R.id.mTvPermissionOpen, "method 'onViewClicked'");
    permissionOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.bellenor.live.R.id.accountList, "method 'onViewClicked'");
    accountListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the activity's fields and then every click listener; a second call throws.
   */
  @Override
  public void unbind() {
    HnSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The eighteen fields assigned in the constructor are nulled; the click-only rows have no
    // field and are released below through their holders.
    target.mTvPhone = null;
    target.mTvRealName = null;
    target.mTvClearCache = null;
    target.mIvShowRank = null;
    target.mIvShowRoom = null;
    target.mIvInRoom = null;
    target.mIvLookHome = null;
    target.mTvUpdata = null;
    target.mTvSayHello = null;
    target.mSbSayHello = null;
    target.viewSayHello = null;
    target.llSayHello = null;
    target.tvUserPolicy = null;
    target.tvPolicy = null;
    target.tvSDK = null;
    target.tvCollectUserInfo = null;
    target.mTvPassword = null;
    target.mIvChat = null;

    // Each anonymous listener holds the activity, so it is detached before its holder is dropped;
    // otherwise a view that outlives the screen would keep the activity reachable.
    phoneView.setOnClickListener(null);
    phoneView = null;
    realNameView.setOnClickListener(null);
    realNameView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    updataView.setOnClickListener(null);
    updataView = null;
    passwordView.setOnClickListener(null);
    passwordView = null;
    blackListView.setOnClickListener(null);
    blackListView = null;
    clearMsgView.setOnClickListener(null);
    clearMsgView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    teenagerView.setOnClickListener(null);
    teenagerView = null;
    permissionSetView.setOnClickListener(null);
    permissionSetView = null;
    noticePermissionSetView.setOnClickListener(null);
    noticePermissionSetView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    cancelAccountView.setOnClickListener(null);
    cancelAccountView = null;
    permissionOpenView.setOnClickListener(null);
    permissionOpenView = null;
    // Adding a click row takes three matching edits: a holder field, a lookup with listener in the
    // constructor, and a detach pair here.
    accountListView.setOnClickListener(null);
    accountListView = null;
  }
}
