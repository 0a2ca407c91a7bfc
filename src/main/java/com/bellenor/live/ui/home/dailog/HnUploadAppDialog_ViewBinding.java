/*
 * The constructor looks up each required view in the inflated source, casts it and stores it on
 * the dialog's fields. For the two clickable views it also keeps its own reference, so unbind can
 * later detach their listeners. Both listeners call the same target.onClick, so the dialog tells
 * the taps apart by view id. unbind may run only once; afterwards the dialog's view fields are
 * null.
 */
package com.bellenor.live.ui.home.dailog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.bellenor.live.R;

/**
 * ButterKnife binding for HnUploadAppDialog, in the shape butterknife-compiler gives it. It fills
 * the dialog's view fields from the inflated dialog_upgrade view and routes the close and update
 * taps to target.onClick; unbind() reverses both.
 */
public class HnUploadAppDialog_ViewBinding implements Unbinder {
  private HnUploadAppDialog target;

  private View mIvCancleView;
  private View mPxDialogOkView;

  public HnUploadAppDialog_ViewBinding(final HnUploadAppDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.mIvCancle, "field 'mIvCancle' and method 'onClick'");
    target.mIvCancle = Utils.castView(view, R.id.mIvCancle, "field 'mIvCancle'", ImageView.class);
    mIvCancleView = view;
    // DebouncingOnClickListener drops repeated taps posted before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.mTvVersion, "field 'mTvVersion'", TextView.class);
    target.mPxDialogDescription = Utils.findRequiredViewAsType(source, R.id.px_dialog_description, "field 'mPxDialogDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.px_dialog_ok, "field 'mPxDialogOk' and method 'onClick'");
    target.mPxDialogOk = Utils.castView(view, R.id.px_dialog_ok, "field 'mPxDialogOk'", TextView.class);
    mPxDialogOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HnUploadAppDialog target = this.target;
    // target is nulled right after this check, so a second unbind call is detected and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCancle = null;
    target.mTvVersion = null;
    target.mPxDialogDescription = null;
    target.mPxDialogOk = null;

    // Clearing the listeners stops the views from keeping a reference to the dialog through the
    // anonymous classes.
    mIvCancleView.setOnClickListener(null);
    mIvCancleView = null;
    mPxDialogOkView.setOnClickListener(null);
    mPxDialogOkView = null;
  }
}
