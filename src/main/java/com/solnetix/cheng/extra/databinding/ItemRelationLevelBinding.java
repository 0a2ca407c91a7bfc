/*
 * Links the item_relation_level layout to its single child, relationLogo. inflate expands the
 * layout and hands the root to bind. bind either wraps the root and that child or throws an
 * exception that names the missing id.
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

import com.hn.library.fresco.FrescoImageView;
import com.solnetix.cheng.extra.R;

public final class ItemRelationLevelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrescoImageView relationLogo;

  /**
   * The constructor is private, so only bind creates instances, and it does so after checking that
   * relationLogo was found.
   */
  private ItemRelationLevelBinding(@NonNull RelativeLayout rootView,
      @NonNull FrescoImageView relationLogo) {
    this.rootView = rootView;
    this.relationLogo = relationLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelationLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelationLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself rather than parent. When parent is
    // given, it is still used for layout params, and attaching happens in the lines below only on
    // request.
    View root = inflater.inflate(R.layout.item_relation_level, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelationLevelBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.relationLogo;
      // Searches under rootView for the id. A null result means the layout has no view with that
      // id, and control jumps to the throw.
      FrescoImageView relationLogo = ViewBindings.findChildViewById(rootView, id);
      if (relationLogo == null) {
        break missingId;
      }

      // The cast expects the layout root to be a RelativeLayout; a root of any other class fails
      // with a ClassCastException.
      return new ItemRelationLevelBinding((RelativeLayout) rootView, relationLogo);
    }
    // With only one lookup in the block, reaching this line always means relationLogo was the id
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
