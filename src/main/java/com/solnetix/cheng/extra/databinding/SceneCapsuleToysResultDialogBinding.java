/*
 * Turns the capsule-toys result dialog layout into an object with typed fields for a background
 * image, a close image and a list. inflate builds R.layout.scene_capsule_toys_result_dialog and
 * hands the root to bind. bind can also take a root that was inflated elsewhere. bind finds the
 * three views by id in a fixed order and builds an instance only when all are present. A layout
 * whose root is not a ConstraintLayout fails at the cast in bind.
 */
package com.solnetix.cheng.extra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnetix.cheng.extra.R;

/**
 * Use the {@link SceneCapsuleToysResultDialogBinding#inflate} static method to create a new instance.
 */
public final class SceneCapsuleToysResultDialogBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RecyclerView recyclerView;

  private SceneCapsuleToysResultDialogBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull ImageView bgIv, @NonNull ImageView closeIv, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.closeIv = closeIv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneCapsuleToysResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached and has no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneCapsuleToysResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only shapes layout parameters. The next line adds
    // the root when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.scene_capsule_toys_result_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneCapsuleToysResultDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run as bgIv, closeIv, recyclerView. The first one that returns null leaves the block
    // with id still set to that view's id, so later views are not searched. For example, with
    // closeIv absent, the exception names closeIv even if recyclerView is also gone.
    missingId: {
      id = R.id.bgIv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new SceneCapsuleToysResultDialogBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          bgIv, closeIv, recyclerView);
    }
    // The failing id is turned into its resource name for the message of the NullPointerException
    // thrown to the caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
