/*
 * Binds HnEggHowPlayDialog's web view wrapper, loading layout and title, and sends close-button
 * clicks to onViewClicked. unbind nulls those fields and detaches the close listener, and it
 * throws if called twice.
 */
package com.bellenor.live.ui.eggfrenzy.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.view.HnWebViewWithProgress;
import com.bellenor.live.R;

public class HnEggHowPlayDialog_ViewBinding implements Unbinder {
  private HnEggHowPlayDialog target;

  private View view7f0800e3;

  public HnEggHowPlayDialog_ViewBinding(final HnEggHowPlayDialog target, View source) {
    this.target = target;

    View view;
    target.mWebPro = Utils.findRequiredViewAsType(source, R.id.mWebPro, "field 'mWebPro'", HnWebViewWithProgress.class);
    // The loading layout id is read from com.dalriro.R, while the other ids use
    // com.bellenor.live.R; both must resolve to ids present in the inflated layout.
    target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, com.dalriro.R.id.mLoadingLayout, "field 'mHnLoadingLayout'", HnLoadingLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    // The close button has no dialog field; view7f0800e3 keeps it only so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.mIvClose, "method 'onViewClicked'");
    view7f0800e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HnEggHowPlayDialog target = this.target;
    // Nulling target before clearing makes any repeat call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebPro = null;
    target.mHnLoadingLayout = null;
    target.mTvTitle = null;

    view7f0800e3.setOnClickListener(null);
    view7f0800e3 = null;
  }
}
