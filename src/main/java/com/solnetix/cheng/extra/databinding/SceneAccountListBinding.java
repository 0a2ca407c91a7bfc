/*
 * Links the scene_account_list layout to three child views: the image view logo, a RecyclerView
 * and a view with the id toolbar. inflate expands the layout and hands the root to bind. bind
 * checks the ids in that order and either builds an immutable holder or throws an exception naming
 * the first id it could not find.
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

import com.hn.library.fresco.FrescoImageView;
import com.solnetix.cheng.extra.R;

public final class SceneAccountListBinding implements ViewBinding {
  /**
   * The top view of the layout. bind casts it to ConstraintLayout before it is stored here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrescoImageView logo;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Declared only as View, so callers who need a more specific widget must cast it themselves.
   */
  @NonNull
  public final View toolbar;

  /**
   * The constructor is private; bind calls it only after all three lookups have returned non-null.
   */
  private SceneAccountListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrescoImageView logo, @NonNull RecyclerView recyclerView, @NonNull View toolbar) {
    this.rootView = rootView;
    this.logo = logo;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneAccountListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root for bind instead of parent. When
    // parent is given, it still provides the layout params.
    View root = inflater.inflate(R.layout.scene_account_list, parent, false);
    // If this flag is true while parent is null, addView is called on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneAccountListBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // logo is checked first, then recyclerView, then toolbar. If recyclerView and toolbar are both
    // missing, the message names recyclerView.
    missingId: {
      id = R.id.logo;
      FrescoImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a root of any other class throws a
      // ClassCastException.
      return new SceneAccountListBinding((ConstraintLayout) rootView, logo, recyclerView, toolbar);
    }
    // Converts the id into its full resource name for the message, rather than showing the
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
