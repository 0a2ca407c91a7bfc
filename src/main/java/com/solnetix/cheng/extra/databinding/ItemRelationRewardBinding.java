/*
 * Links the item_relation_reward layout to three child views: an image view and two text views,
 * found by the ids icon, level and name. inflate expands the layout and passes its root to bind.
 * bind checks the three ids in that order and builds an immutable holder, or throws an exception
 * naming the first id that is absent.
 */
package com.solnetix.cheng.extra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hn.library.fresco.FrescoImageView;
import com.solnetix.cheng.extra.R;

public final class ItemRelationRewardBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts it to LinearLayout before it is stored here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrescoImageView icon;

  @NonNull
  public final TextView level;

  @NonNull
  public final TextView name;

  /**
   * The constructor is private and receives only views that bind has already found, so none of the
   * fields can be null.
   */
  private ItemRelationRewardBinding(@NonNull LinearLayout rootView, @NonNull FrescoImageView icon,
      @NonNull TextView level, @NonNull TextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.level = level;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelationRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The root's layout_ attributes are then not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelationRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root instead of parent; parent
    // still shapes the layout params when it is non-null.
    View root = inflater.inflate(R.layout.item_relation_reward, parent, false);
    // Requires a non-null parent whenever this flag is true, because addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelationRewardBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // The ids are checked in the order icon, level, name. For example, if level and name are both
    // missing, bind stops at level and reports only that id.
    missingId: {
      id = R.id.icon;
      FrescoImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a root of another class throws a
      // ClassCastException.
      return new ItemRelationRewardBinding((LinearLayout) rootView, icon, level, name);
    }
    // The numeric id is turned into its full resource name so the message identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
