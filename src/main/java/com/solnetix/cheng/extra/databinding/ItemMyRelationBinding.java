/*
 * Turns the item_my_relation layout into an object with typed references to twelve of its child
 * views. inflate expands the layout and passes the root to bind. bind looks up each child by id in
 * a fixed order, then either builds an instance that holds all of them or throws an exception that
 * names the first id it could not find. The fields are final, so a built instance always points at
 * the same views. Callers fill the row through the public fields and take the view to display from
 * getRoot.
 */
package com.solnetix.cheng.extra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hn.library.fresco.FrescoImageView;
import com.solnetix.cheng.extra.R;

public final class ItemMyRelationBinding implements ViewBinding {
  /**
   * The top view of the layout. Its static type is ConstraintLayout because bind casts the root to
   * that class before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final TextView levelUpTv1;

  @NonNull
  public final TextView levelUpTv2;

  @NonNull
  public final TextView levelUpTv3;

  @NonNull
  public final FrescoImageView relationLogo;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final FrescoImageView userIcon1;

  @NonNull
  public final FrescoImageView userIcon2;

  @NonNull
  public final TextView userName1;

  @NonNull
  public final TextView userName2;

  @NonNull
  public final TextView valueTv;

  private ItemMyRelationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView levelTv,
      @NonNull TextView levelUpTv1, @NonNull TextView levelUpTv2, @NonNull TextView levelUpTv3,
      @NonNull FrescoImageView relationLogo, @NonNull TextView timeTv, @NonNull TextView tvDelete,
      @NonNull FrescoImageView userIcon1, @NonNull FrescoImageView userIcon2,
      @NonNull TextView userName1, @NonNull TextView userName2, @NonNull TextView valueTv) {
    this.rootView = rootView;
    this.levelTv = levelTv;
    this.levelUpTv1 = levelUpTv1;
    this.levelUpTv2 = levelUpTv2;
    this.levelUpTv3 = levelUpTv3;
    this.relationLogo = relationLogo;
    this.timeTv = timeTv;
    this.tvDelete = tvDelete;
    this.userIcon1 = userIcon1;
    this.userIcon2 = userIcon2;
    this.userName1 = userName1;
    this.userName2 = userName2;
    this.valueTv = valueTv;
  }

  /**
   * Returns exactly the view that was handed to bind. Adding it to a container is the caller's job
   * unless inflate was asked to attach it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent. The layout_ attributes on the XML root therefore have no container to
   * resolve against, and nothing is attached.
   */
  @NonNull
  public static ItemMyRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so LayoutInflater returns the layout's own root rather than
    // parent, and that root is what bind needs. A non-null parent still supplies the root's layout
    // params; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_my_relation, parent, false);
    // Passing attachToParent as true with a null parent reaches addView on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in declaration order and stop at the first null, so only one id is ever
   * reported. For example, if both timeTv and valueTv are absent, the check on timeTv runs first,
   * so the message names timeTv.
   */
  @NonNull
  public static ItemMyRelationBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Every lookup that succeeds falls through to the next one and finally to the return. Any null
    // jumps past the return to the throw below the block, with id still set to the view that
    // failed.
    missingId: {
      id = R.id.levelTv;
      TextView levelTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.levelUpTv1;
      TextView levelUpTv1 = ViewBindings.findChildViewById(rootView, id);
      if (levelUpTv1 == null) {
        break missingId;
      }

      id = R.id.levelUpTv2;
      TextView levelUpTv2 = ViewBindings.findChildViewById(rootView, id);
      if (levelUpTv2 == null) {
        break missingId;
      }

      id = R.id.levelUpTv3;
      TextView levelUpTv3 = ViewBindings.findChildViewById(rootView, id);
      if (levelUpTv3 == null) {
        break missingId;
      }

      id = R.id.relationLogo;
      FrescoImageView relationLogo = ViewBindings.findChildViewById(rootView, id);
      if (relationLogo == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.userIcon1;
      FrescoImageView userIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (userIcon1 == null) {
        break missingId;
      }

      id = R.id.userIcon2;
      FrescoImageView userIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (userIcon2 == null) {
        break missingId;
      }

      id = R.id.userName1;
      TextView userName1 = ViewBindings.findChildViewById(rootView, id);
      if (userName1 == null) {
        break missingId;
      }

      id = R.id.userName2;
      TextView userName2 = ViewBindings.findChildViewById(rootView, id);
      if (userName2 == null) {
        break missingId;
      }

      id = R.id.valueTv;
      TextView valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      // The cast requires the root passed in to really be a ConstraintLayout; any other root class
      // ends in a ClassCastException here.
      return new ItemMyRelationBinding((ConstraintLayout) rootView, levelTv, levelUpTv1, levelUpTv2,
          levelUpTv3, relationLogo, timeTv, tvDelete, userIcon1, userIcon2, userName1, userName2,
          valueTv);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message reads like
    // "...:id/levelTv" rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
