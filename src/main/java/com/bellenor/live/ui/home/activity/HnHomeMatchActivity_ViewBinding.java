/*
 * Binds HnHomeMatchActivity's views with ButterKnife. The constructor looks each view up under a
 * source view and stores ten of them in the activity's fields. It also attaches a debouncing click
 * listener to eight views, and each of those listeners forwards to target.onViewClicked. unbind
 * reverses this by clearing the fields and detaching those listeners. The binding must be
 * constructed before unbind is called, and unbind may run only once: a second call finds target
 * already null and throws.
 */
package com.bellenor.live.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.bellenor.live.R;
import com.bellenor.live.widget.startAnim.HnStartAnimLayout;

public class HnHomeMatchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a repeated unbind is detected.
   */
  private HnHomeMatchActivity target;

  /**
   * This and the seven fields below keep each clickable view so unbind can remove its listener,
   * including views the activity has no field for.
   */
  private View view7f090431;

  private View view7f090638;

  private View view7f0905c6;

  private View view7f0904a2;

  private View view7f09052d;

  private View view7f090846;

  private View view7f09058f;

  private View view7f0907a8;

  public HnHomeMatchActivity_ViewBinding(HnHomeMatchActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required-view lookups will throw.
    this(target, target.getWindow().getDecorView());
  }

  public HnHomeMatchActivity_ViewBinding(final HnHomeMatchActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTop = Utils.findRequiredView(source, R.id.mViewTop, "field 'mViewTop'");
    // The loading layout and recycler ids come from the library's R class, so the activity's
    // layout must contain views with those library ids.
    target.mLoadLayout = Utils.findRequiredViewAsType(source, com.hn.library.R.id.loading, "field 'mLoadLayout'", HnLoadingLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, com.hn.library.R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    // mEmpty is both stored and clickable. castView checks that it is a LinearLayout, and the
    // quoted text names the field in the error raised when the id is missing or the type differs.
    view = Utils.findRequiredView(source, R.id.mEmpty, "field 'mEmpty' and method 'onViewClicked'");
    target.mEmpty = Utils.castView(view, R.id.mEmpty, "field 'mEmpty'", LinearLayout.class);
    view7f090431 = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier debounced click is
    // still pending re-enable, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.mRlBottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mSVGAImage = Utils.findRequiredViewAsType(source, R.id.mSVGAImage, "field 'mSVGAImage'", SVGAImageView.class);
    target.mLlSvga = Utils.findRequiredViewAsType(source, R.id.mLlSvga, "field 'mLlSvga'", RelativeLayout.class);
    target.mStartAnim = Utils.findRequiredViewAsType(source, R.id.mStartAnim, "field 'mStartAnim'", HnStartAnimLayout.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.mIvImg, "field 'mIvImg'", FrescoImageView.class);
    target.mRlWave = Utils.findRequiredViewAsType(source, R.id.mRlWave, "field 'mRlWave'", RelativeLayout.class);
    // From here on the views are looked up only for their listeners; the activity has no field for
    // them, so the binding's own field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.mLlPublish, "method 'onViewClicked'");
    view7f090638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvUnLove, "method 'onViewClicked'");
    view7f0905c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvChatVoice, "method 'onViewClicked'");
    view7f0904a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvLove, "method 'onViewClicked'");
    view7f09052d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvGo, "method 'onViewClicked'");
    view7f090846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvSelect, "method 'onViewClicked'");
    view7f09058f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvBack, "method 'onViewClicked'");
    view7f0907a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HnHomeMatchActivity target = this.target;
    // A second unbind throws here instead of failing later on the already-cleared listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTop = null;
    target.mLoadLayout = null;
    target.mRecycler = null;
    target.mEmpty = null;
    target.mRlBottom = null;
    target.mSVGAImage = null;
    target.mLlSvga = null;
    target.mStartAnim = null;
    target.mIvImg = null;
    target.mRlWave = null;

    // Each listener captures target, so detaching it stops the views from keeping the activity
    // reachable after unbind.
    view7f090431.setOnClickListener(null);
    view7f090431 = null;
    view7f090638.setOnClickListener(null);
    view7f090638 = null;
    view7f0905c6.setOnClickListener(null);
    view7f0905c6 = null;
    view7f0904a2.setOnClickListener(null);
    view7f0904a2 = null;
    view7f09052d.setOnClickListener(null);
    view7f09052d = null;
    view7f090846.setOnClickListener(null);
    view7f090846 = null;
    view7f09058f.setOnClickListener(null);
    view7f09058f = null;
    view7f0907a8.setOnClickListener(null);
    view7f0907a8 = null;
  }
}
