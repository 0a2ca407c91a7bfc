/*
 * Binds the views of the HnEggFrenzyDialog layout onto that dialog's fields and sends clicks from
 * nine of them to its single onViewClicked handler. The constructor looks up each id in the source
 * view. Where the dialog has a matching field, it stores the view there. It also keeps a private
 * reference to every clickable view so that unbind can detach its listener later. unbind clears
 * the dialog's eight view fields and the nine listeners. It can run only once: it nulls target
 * first, so a second call throws.
 */
package com.bellenor.live.ui.eggfrenzy.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.loading.ZLoadingView;
import com.opensource.svgaplayer.SVGAImageView;
import com.bellenor.live.R;

public class HnEggFrenzyDialog_ViewBinding implements Unbinder {
  private HnEggFrenzyDialog target;

  /**
   * Holds the mTvHammerNum view only so unbind can clear its click listener; each of the following
   * view7f08 fields plays the same role for one other clickable view.
   */
  private View view7f0800de;

  private View view7f08008b;

  private View view7f080096;

  private View view7f08008f;

  private View view7f08009d;

  private View view7f0800d8;

  private View view7f080084;

  private View view7f08008a;

  private View view7f080088;

  private View view7f080089;

  /**
   * Each findRequiredView call throws IllegalStateException, quoting its description string, when
   * the id is absent from source, so the layout must contain every id listed here.
   */
  public HnEggFrenzyDialog_ViewBinding(final HnEggFrenzyDialog target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener; castView fails if the view found is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.mTvHammerNum, "field 'mTvHammerNum' and method 'onViewClicked'");
    target.mTvHammerNum = Utils.castView(view, R.id.mTvHammerNum, "field 'mTvHammerNum'", TextView.class);
    view7f0800de = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSVGAImage = Utils.findRequiredViewAsType(source, R.id.mSVGAImage, "field 'mSVGAImage'", SVGAImageView.class);
    view = Utils.findRequiredView(source, R.id.mIvAutoHammer, "field 'mIvAutoHammer' and method 'onViewClicked'");
    // The hammer views are cast to FrescoImageView, so the layout must declare them as that type.
    target.mIvAutoHammer = Utils.castView(view, R.id.mIvAutoHammer, "field 'mIvAutoHammer'", FrescoImageView.class);
    view7f08008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvHammerOne, "field 'mIvHammerOne' and method 'onViewClicked'");
    target.mIvHammerOne = Utils.castView(view, R.id.mIvHammerOne, "field 'mIvHammerOne'", FrescoImageView.class);
    view7f080096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvHammerTen, "field 'mIvHammerTen' and method 'onViewClicked'");
    target.mIvHammerTen = Utils.castView(view, R.id.mIvHammerTen, "field 'mIvHammerTen'", FrescoImageView.class);
    view7f08008f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvHammerHundred, "field 'mIvHammerHundred' and method 'onViewClicked'");
    target.mIvHammerHundred = Utils.castView(view, R.id.mIvHammerHundred, "field 'mIvHammerHundred'", FrescoImageView.class);
    view7f08009d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mZLoadingView = Utils.findRequiredViewAsType(source, R.id.mZLoadingView, "field 'mZLoadingView'", ZLoadingView.class);
    target.mIvGift = Utils.findRequiredViewAsType(source, R.id.mIvGift, "field 'mIvGift'", FrescoImageView.class);
    // The rank, setting, hint and log views get listeners but no dialog field; only view7f080084,
    // view7f08008a, view7f080088 and view7f080089 keep hold of them.
    view = Utils.findRequiredView(source, R.id.mIvRank, "method 'onViewClicked'");
    view7f080084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvSetting, "method 'onViewClicked'");
    view7f08008a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvHint, "method 'onViewClicked'");
    view7f080088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvLog, "method 'onViewClicked'");
    view7f080089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before nulling the field, so the clearing below still runs while
    // any repeat call hits the null check and throws.
    HnEggFrenzyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHammerNum = null;
    target.mSVGAImage = null;
    target.mIvAutoHammer = null;
    target.mIvHammerOne = null;
    target.mIvHammerTen = null;
    target.mIvHammerHundred = null;
    target.mZLoadingView = null;
    target.mIvGift = null;

    // Setting each listener to null removes the reference that the anonymous listener holds to the
    // dialog.
    view7f0800de.setOnClickListener(null);
    view7f0800de = null;
    view7f08008b.setOnClickListener(null);
    view7f08008b = null;
    view7f080096.setOnClickListener(null);
    view7f080096 = null;
    view7f08008f.setOnClickListener(null);
    view7f08008f = null;
    view7f08009d.setOnClickListener(null);
    view7f08009d = null;
    view7f080084.setOnClickListener(null);
    view7f080084 = null;
    view7f08008a.setOnClickListener(null);
    view7f08008a = null;
    view7f080088.setOnClickListener(null);
    view7f080088 = null;
    view7f080089.setOnClickListener(null);
    view7f080089 = null;
  }
}
