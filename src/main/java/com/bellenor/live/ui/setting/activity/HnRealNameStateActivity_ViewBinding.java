/*
 * Binds HnRealNameStateActivity's view fields from a source view and forwards clicks on the commit
 * button and the loading layout to its onViewClicked. The constructor must run before the activity
 * touches those fields, and unbind reverses it exactly once.
 */
package com.bellenor.live.ui.setting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.bellenor.live.R;

public class HnRealNameStateActivity_ViewBinding implements Unbinder {
  private HnRealNameStateActivity target;

  private View mTvCommitView;

  private View mLoadLayoutView;

  public HnRealNameStateActivity_ViewBinding(HnRealNameStateActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HnRealNameStateActivity_ViewBinding(final HnRealNameStateActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view has another class; the string names the
    // field in that error.
    target.mIvState = Utils.findRequiredViewAsType(source, R.id.mIvState, "field 'mIvState'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", TextView.class);
    target.mTvRealName = Utils.findRequiredViewAsType(source, R.id.mTvRealName, "field 'mTvRealName'", TextView.class);
    target.mTvCardId = Utils.findRequiredViewAsType(source, R.id.mTvCardId, "field 'mTvCardId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvCommit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = Utils.castView(view, R.id.mTvCommit, "field 'mTvCommit'", TextView.class);
    mTvCommitView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.wanyou.chat.app.R.id.mLoading, "field 'mLoadLayout' and method 'onViewClicked'");
    target.mLoadLayout = Utils.castView(view, com.wanyou.chat.app.R.id.mLoading, "field 'mLoadLayout'", HnLoadingLayout.class);
    mLoadLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HnRealNameStateActivity target = this.target;
    // A second call throws; the nulled target is what marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvState = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvRealName = null;
    target.mTvCardId = null;
    target.mTvCommit = null;
    // From here the activity's response callbacks see mLoadLayout as null and skip their view
    // updates.
    target.mLoadLayout = null;

    // The anonymous listeners hold the activity, so they are detached before the holders are
    // dropped.
    mTvCommitView.setOnClickListener(null);
    mTvCommitView = null;
    mLoadLayoutView.setOnClickListener(null);
    mLoadLayoutView = null;
  }
}
