/*
 * Turns the capsule-toys rule dialog layout into an object with typed fields for a background
 * image, a Fresco content view and a loading view. inflate builds
 * R.layout.scene_capsule_toys_rule_dialog and hands the root to bind, which callers may also call
 * with their own root. bind finds the three child views by id and then passes the root twice to
 * the constructor. As a result, both the private field returned by getRoot and the public rootView
 * field hold the same ConstraintLayout. A missing child makes bind throw before any instance
 * exists.
 */
package com.solnetix.cheng.extra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hn.library.view.loading.ZLoadingView;
import com.solnetix.cheng.extra.R;

/**
 * Use the {@link SceneCapsuleToysRuleDialogBinding#inflate} static method to create a new instance.
 */
public final class SceneCapsuleToysRuleDialogBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView_;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final SimpleDraweeView contentSdv;

  @NonNull
  public final ZLoadingView mZLoadingView;

  /**
   * Refers to the same object as rootView_. The public field lets callers reach the root as a
   * field, while getRoot reads the private one.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  private SceneCapsuleToysRuleDialogBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView_,
      @NonNull ImageView bgIv, @NonNull SimpleDraweeView contentSdv,
      @NonNull ZLoadingView mZLoadingView,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.bgIv = bgIv;
    this.contentSdv = contentSdv;
    this.mZLoadingView = mZLoadingView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    // Returns rootView_, which bind sets from the same cast root as the public rootView field.
    return rootView_;
  }

  @NonNull
  public static SceneCapsuleToysRuleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneCapsuleToysRuleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that parent only gives layout parameters. The next line does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.scene_capsule_toys_rule_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneCapsuleToysRuleDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run as bgIv, content_sdv, mZLoadingView. The first null one ends the block with id
      // set to it, so only that view is named in the exception.
      id = R.id.bgIv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.content_sdv;
      SimpleDraweeView contentSdv = ViewBindings.findChildViewById(rootView, id);
      if (contentSdv == null) {
        break missingId;
      }

      id = R.id.mZLoadingView;
      ZLoadingView mZLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (mZLoadingView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here and again on the next line. A root of any other
      // type throws a ClassCastException before an instance is built.
      androidx.constraintlayout.widget.ConstraintLayout rootView_ = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

      // The first argument fills the private rootView_ and the local rootView_ fills the public
      // rootView field. The names cross over, but both arguments are the same object.
      return new SceneCapsuleToysRuleDialogBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, bgIv,
          contentSdv, mZLoadingView, rootView_);
    }
    // Converts the id of the first missing view into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
