/*
 * Turns the capsule-toys history dialog layout into an object with typed fields for its views.
 * Either inflate method builds the view tree from R.layout.scene_capsule_toys_history_dialog and
 * passes the root to bind. Callers that already hold an inflated root can call bind directly. bind
 * looks up the background image and the list by id and only then calls the private constructor. As
 * a result, a returned instance never holds a null view. A layout missing either view, or whose
 * root is not a ConstraintLayout, makes bind throw instead.
 */
package com.solnetix.cheng.extra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solnetix.cheng.extra.R;

/**
 * Use the {@link SceneCapsuleToysHistoryDialogBinding#inflate} static method to create a new instance.
 */
public final class SceneCapsuleToysHistoryDialogBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView bgIv;

  @NonNull
  public final RecyclerView recyclerView;

  private SceneCapsuleToysHistoryDialogBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull SimpleDraweeView bgIv, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneCapsuleToysHistoryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form builds a detached tree: with no parent, no layout parameters come from
    // one, and nothing is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneCapsuleToysHistoryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so parent only supplies layout parameters; attaching is done
    // by the next line when asked. With attachToParent true, parent must be non-null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.scene_capsule_toys_history_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneCapsuleToysHistoryDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bgIv;
      SimpleDraweeView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new SceneCapsuleToysHistoryDialogBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, bgIv,
          recyclerView);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the resource name
    // used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
