/*
 * Holds typed references to the eight child views of the item_account layout, whose root is a
 * ConstraintLayout. An instance comes from inflate, which inflates the layout, can attach it to a
 * parent and then passes the root to bind. It can also come from bind called directly on an
 * existing view. bind finds each child by id and builds the object only when all eight are found,
 * so every public field is non-null for the binding's lifetime.
 */
package com.solnetix.cheng.extra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hn.library.fresco.FrescoImageView;
import com.solnetix.cheng.extra.R;

public final class ItemAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final FrescoImageView ivHeader;

  @NonNull
  public final CardView ivHeaderCard;

  @NonNull
  public final LinearLayout labelCurrent;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * Private, so instances come only from bind, after each view has been checked for null.
   */
  private ItemAccountBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAdd,
      @NonNull FrescoImageView ivHeader, @NonNull CardView ivHeaderCard,
      @NonNull LinearLayout labelCurrent, @NonNull TextView tvAdd, @NonNull TextView tvDelete,
      @NonNull TextView tvName, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivHeader = ivHeader;
    this.ivHeaderCard = ivHeaderCard;
    this.labelCurrent = labelCurrent;
    this.tvAdd = tvAdd;
    this.tvDelete = tvDelete;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attaching. The root's layout attributes then have no parent
    // to produce LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the LayoutParams here. Attaching is left to the addView
    // call, so the view returned is always the layout root.
    View root = inflater.inflate(R.layout.item_account, parent, false);
    // When this is true, parent must not be null, because parent.addView is called without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view so the error can name it.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that failed. For example,
    // if ivAdd and ivHeader are found but ivHeaderCard is not, id is R.id.ivHeaderCard when the
    // block exits.
    missingId: {
      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      FrescoImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivHeaderCard;
      CardView ivHeaderCard = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderCard == null) {
        break missingId;
      }

      id = R.id.labelCurrent;
      LinearLayout labelCurrent = ViewBindings.findChildViewById(rootView, id);
      if (labelCurrent == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all eight children were found. It throws
      // ClassCastException if the root is of any other type.
      return new ItemAccountBinding((ConstraintLayout) rootView, ivAdd, ivHeader, ivHeaderCard,
          labelCurrent, tvAdd, tvDelete, tvName, tvPhone);
    }
    // Turns the id into its full resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
