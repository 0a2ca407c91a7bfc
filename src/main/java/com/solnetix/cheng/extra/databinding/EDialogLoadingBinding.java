/*
 * Binds the e_dialog_loading layout, whose root is itself a ZLoadingView with no child views to
 * find. bind casts the given root, so getRoot and mZLoadingView return the same view.
 */
package com.solnetix.cheng.extra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hn.library.view.loading.ZLoadingView;
import com.solnetix.cheng.extra.R;

public final class EDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final ZLoadingView rootView;

  @NonNull
  public final ZLoadingView mZLoadingView;

  private EDialogLoadingBinding(@NonNull ZLoadingView rootView,
      @NonNull ZLoadingView mZLoadingView) {
    this.rootView = rootView;
    this.mZLoadingView = mZLoadingView;
  }

  @Override
  @NonNull
  public ZLoadingView getRoot() {
    return rootView;
  }

  @NonNull
  public static EDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to parent by hand; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.e_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EDialogLoadingBinding bind(@NonNull View rootView) {
    // A null root throws at once; a root that is not a ZLoadingView fails with ClassCastException
    // at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ZLoadingView mZLoadingView = (ZLoadingView) rootView;

    return new EDialogLoadingBinding((ZLoadingView) rootView, mZLoadingView);
  }
}
