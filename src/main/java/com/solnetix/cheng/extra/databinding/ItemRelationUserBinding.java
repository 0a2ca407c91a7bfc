/*
 * Links the item_relation_user layout to two child views: a SuperTextView with the id levelTv and
 * an image view with the id userIcon. inflate expands the layout and passes the root to bind. bind
 * finds both children in that order and wraps them, or throws an exception that names whichever id
 * it reached without finding a view.
 */
package com.solnetix.cheng.extra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.hn.library.fresco.FrescoImageView;
import com.solnetix.cheng.extra.R;

public final class ItemRelationUserBinding implements ViewBinding {
  /**
   * The top view of the layout. bind casts it to RelativeLayout before it is stored here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SuperTextView levelTv;

  @NonNull
  public final FrescoImageView userIcon;

  /**
   * The constructor is private; bind calls it only after both lookups have returned non-null.
   */
  private ItemRelationUserBinding(@NonNull RelativeLayout rootView,
      @NonNull SuperTextView levelTv, @NonNull FrescoImageView userIcon) {
    this.rootView = rootView;
    this.levelTv = levelTv;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelationUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied against any
    // container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelationUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind needs, not
    // parent. When parent is non-null, it still provides the layout params.
    View root = inflater.inflate(R.layout.item_relation_user, parent, false);
    // If this flag is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelationUserBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // levelTv is checked before userIcon. If both are missing, the exception names levelTv.
    missingId: {
      id = R.id.levelTv;
      SuperTextView levelTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.userIcon;
      FrescoImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other class throws a ClassCastException at this
      // cast.
      return new ItemRelationUserBinding((RelativeLayout) rootView, levelTv, userIcon);
    }
    // Converts the numeric id into its full resource name, so the exception message names the view
    // rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
