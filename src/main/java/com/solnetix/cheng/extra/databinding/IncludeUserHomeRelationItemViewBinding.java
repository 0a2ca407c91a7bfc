/*
 * Wraps one inflated instance of the include_user_home_relation_item_view layout and keeps direct
 * references to its fifteen child views. You get an instance from inflate, which inflates the
 * layout and then hands the new root to bind, or from bind alone on a view tree that already
 * exists. bind finds every child by id before it builds the object, so a constructed binding never
 * holds a null view. If a child is missing, bind stops and throws an exception that names its id.
 * All fields are final and are set once in the private constructor.
 */
package com.solnetix.cheng.extra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hn.library.fresco.FrescoImageView;
import com.solnetix.cheng.extra.R;

public final class IncludeUserHomeRelationItemViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and reached only through getRoot, which returns it
   * already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The multi-prefixed views and the unprefixed views below form two parallel sets: a layout, a
   * logo, a time text, two icons and two names. bind requires both sets, and recyclerView, to be
   * present in the same tree.
   */
  @NonNull
  public final ConstraintLayout multiLayout;

  @NonNull
  public final FrescoImageView multiRelationLogo;

  @NonNull
  public final TextView multiTimeTv;

  @NonNull
  public final FrescoImageView multiUserIcon1;

  @NonNull
  public final FrescoImageView multiUserIcon2;

  @NonNull
  public final TextView multiUserName1;

  @NonNull
  public final TextView multiUserName2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrescoImageView relationLogo;

  @NonNull
  public final ConstraintLayout singleLayout;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final FrescoImageView userIcon1;

  @NonNull
  public final FrescoImageView userIcon2;

  @NonNull
  public final TextView userName1;

  @NonNull
  public final TextView userName2;

  /**
   * Private, so only bind can create instances, and bind has already checked every argument for
   * null.
   */
  private IncludeUserHomeRelationItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout multiLayout, @NonNull FrescoImageView multiRelationLogo,
      @NonNull TextView multiTimeTv, @NonNull FrescoImageView multiUserIcon1,
      @NonNull FrescoImageView multiUserIcon2, @NonNull TextView multiUserName1,
      @NonNull TextView multiUserName2, @NonNull RecyclerView recyclerView,
      @NonNull FrescoImageView relationLogo, @NonNull ConstraintLayout singleLayout,
      @NonNull TextView timeTv, @NonNull FrescoImageView userIcon1,
      @NonNull FrescoImageView userIcon2, @NonNull TextView userName1,
      @NonNull TextView userName2) {
    this.rootView = rootView;
    this.multiLayout = multiLayout;
    this.multiRelationLogo = multiRelationLogo;
    this.multiTimeTv = multiTimeTv;
    this.multiUserIcon1 = multiUserIcon1;
    this.multiUserIcon2 = multiUserIcon2;
    this.multiUserName1 = multiUserName1;
    this.multiUserName2 = multiUserName2;
    this.recyclerView = recyclerView;
    this.relationLogo = relationLogo;
    this.singleLayout = singleLayout;
    this.timeTv = timeTv;
    this.userIcon1 = userIcon1;
    this.userIcon2 = userIcon2;
    this.userName1 = userName1;
    this.userName2 = userName2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeUserHomeRelationItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes have no parent to build
    // LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeUserHomeRelationItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams from the root's
    // layout attributes. Attaching is left to the explicit addView below, so the inflated view
    // returned here is always the layout root and never the parent.
    View root = inflater.inflate(R.layout.include_user_home_relation_item_view, parent, false);
    // If attachToParent is true, parent must not be null, because parent.addView is called without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeUserHomeRelationItemViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view so the error can name it.
    int id;
    // Lookups run in a fixed order, and id is set before each one, so a break leaves id holding
    // the id of the view that failed. For example, if multiLayout is found but multiRelationLogo
    // is not, the block exits with id equal to R.id.multiRelationLogo and the remaining lookups
    // never run.
    missingId: {
      id = R.id.multiLayout;
      ConstraintLayout multiLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiLayout == null) {
        break missingId;
      }

      id = R.id.multiRelationLogo;
      FrescoImageView multiRelationLogo = ViewBindings.findChildViewById(rootView, id);
      if (multiRelationLogo == null) {
        break missingId;
      }

      id = R.id.multiTimeTv;
      TextView multiTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (multiTimeTv == null) {
        break missingId;
      }

      id = R.id.multiUserIcon1;
      FrescoImageView multiUserIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (multiUserIcon1 == null) {
        break missingId;
      }

      id = R.id.multiUserIcon2;
      FrescoImageView multiUserIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (multiUserIcon2 == null) {
        break missingId;
      }

      id = R.id.multiUserName1;
      TextView multiUserName1 = ViewBindings.findChildViewById(rootView, id);
      if (multiUserName1 == null) {
        break missingId;
      }

      id = R.id.multiUserName2;
      TextView multiUserName2 = ViewBindings.findChildViewById(rootView, id);
      if (multiUserName2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relationLogo;
      FrescoImageView relationLogo = ViewBindings.findChildViewById(rootView, id);
      if (relationLogo == null) {
        break missingId;
      }

      id = R.id.singleLayout;
      ConstraintLayout singleLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleLayout == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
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

      // Reached only when all fifteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout, and that check happens only here, after the children were
      // resolved.
      return new IncludeUserHomeRelationItemViewBinding((LinearLayout) rootView, multiLayout,
          multiRelationLogo, multiTimeTv, multiUserIcon1, multiUserIcon2, multiUserName1,
          multiUserName2, recyclerView, relationLogo, singleLayout, timeTv, userIcon1, userIcon2,
          userName1, userName2);
    }
    // getResourceName turns the numeric id into its full package:type/entry resource name, so the
    // message shows the view's declared id instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, so code that wants to catch it must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
