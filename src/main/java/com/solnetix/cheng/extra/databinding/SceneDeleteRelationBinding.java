/*
 * Turns the delete-relation layout into an object with typed fields for its views: a FrameLayout
 * root holding a content LinearLayout, a description text, a loading view and two text views,
 * tvCancel and tvSure. inflate builds R.layout.scene_delete_relation and passes the root to bind.
 * bind can also wrap a root that was inflated elsewhere. bind finds all five children by id in a
 * fixed order and builds an instance only if every one is present. Otherwise it throws, naming the
 * first child it could not find.
 */
package com.solnetix.cheng.extra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hn.library.view.loading.ZLoadingView;
import com.solnetix.cheng.extra.R;

/**
 * Use the {@link SceneDeleteRelationBinding#inflate} static method to create a new instance.
 */
public final class SceneDeleteRelationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ZLoadingView mZLoadingView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  private SceneDeleteRelationBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView descTv,
      @NonNull ZLoadingView mZLoadingView, @NonNull TextView tvCancel, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.descTv = descTv;
    this.mZLoadingView = mZLoadingView;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneDeleteRelationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller gets a detached root with no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneDeleteRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent is used only for layout parameters. attachToParent true
    // with a null parent fails on the next line.
    View root = inflater.inflate(R.layout.scene_delete_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneDeleteRelationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Order matters for the error: if descTv and tvSure are both absent, the search stops at
    // descTv, and only that id reaches the message.
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.mZLoadingView;
      ZLoadingView mZLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (mZLoadingView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type throws a ClassCastException at this cast,
      // even after all children were found.
      return new SceneDeleteRelationBinding((FrameLayout) rootView, contentLayout, descTv,
          mZLoadingView, tvCancel, tvSure);
    }
    // Resolves the failing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
