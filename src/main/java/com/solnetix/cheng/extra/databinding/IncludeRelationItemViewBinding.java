/*
 * Binds the include_relation_item_view layout to one object holding its LinearLayout root and 23
 * required child views: Fresco image views, text views, a seek bar, a list and two
 * ConstraintLayout containers. Both inflate overloads build the tree without attaching it, add it
 * to the parent only when asked, then pass it to bind. bind looks the children up one at a time
 * from the root and either returns a fully populated binding or throws, naming the first missing
 * ID, so callers can use every field without null checks.
 */
package com.solnetix.cheng.extra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hn.library.fresco.FrescoImageView;
import com.solnetix.cheng.extra.R;

public final class IncludeRelationItemViewBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the given view to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * levelIcon1 through levelUpTv3 are seven views: two image views, one seek bar and four text
   * views, each found by its own ID in bind.
   */
  @NonNull
  public final FrescoImageView levelIcon1;

  @NonNull
  public final FrescoImageView levelIcon2;

  @NonNull
  public final AppCompatSeekBar levelProgress;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final TextView levelUpTv1;

  @NonNull
  public final TextView levelUpTv2;

  @NonNull
  public final TextView levelUpTv3;

  /**
   * multiLayout and the seven other multi-prefixed fields are looked up from the root, not from
   * inside this ConstraintLayout, so none has to be a direct child of it.
   */
  @NonNull
  public final ConstraintLayout multiLayout;

  @NonNull
  public final TextView multiLevelTv;

  @NonNull
  public final FrescoImageView multiRelationLogo;

  @NonNull
  public final FrescoImageView multiUserIcon1;

  @NonNull
  public final FrescoImageView multiUserIcon2;

  @NonNull
  public final TextView multiUserName1;

  @NonNull
  public final TextView multiUserName2;

  @NonNull
  public final TextView multiValueTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrescoImageView relationLogo;

  /**
   * singleLayout and the unprefixed relationLogo, userIcon, userName and valueTv fields form a
   * further set; like every other field here, each must be present or bind throws.
   */
  @NonNull
  public final ConstraintLayout singleLayout;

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

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private IncludeRelationItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrescoImageView levelIcon1, @NonNull FrescoImageView levelIcon2,
      @NonNull AppCompatSeekBar levelProgress, @NonNull TextView levelTv,
      @NonNull TextView levelUpTv1, @NonNull TextView levelUpTv2, @NonNull TextView levelUpTv3,
      @NonNull ConstraintLayout multiLayout, @NonNull TextView multiLevelTv,
      @NonNull FrescoImageView multiRelationLogo, @NonNull FrescoImageView multiUserIcon1,
      @NonNull FrescoImageView multiUserIcon2, @NonNull TextView multiUserName1,
      @NonNull TextView multiUserName2, @NonNull TextView multiValueTv,
      @NonNull RecyclerView recyclerView, @NonNull FrescoImageView relationLogo,
      @NonNull ConstraintLayout singleLayout, @NonNull FrescoImageView userIcon1,
      @NonNull FrescoImageView userIcon2, @NonNull TextView userName1,
      @NonNull TextView userName2, @NonNull TextView valueTv) {
    this.rootView = rootView;
    this.levelIcon1 = levelIcon1;
    this.levelIcon2 = levelIcon2;
    this.levelProgress = levelProgress;
    this.levelTv = levelTv;
    this.levelUpTv1 = levelUpTv1;
    this.levelUpTv2 = levelUpTv2;
    this.levelUpTv3 = levelUpTv3;
    this.multiLayout = multiLayout;
    this.multiLevelTv = multiLevelTv;
    this.multiRelationLogo = multiRelationLogo;
    this.multiUserIcon1 = multiUserIcon1;
    this.multiUserIcon2 = multiUserIcon2;
    this.multiUserName1 = multiUserName1;
    this.multiUserName2 = multiUserName2;
    this.multiValueTv = multiValueTv;
    this.recyclerView = recyclerView;
    this.relationLogo = relationLogo;
    this.singleLayout = singleLayout;
    this.userIcon1 = userIcon1;
    this.userIcon2 = userIcon2;
    this.userName1 = userName1;
    this.userName2 = userName2;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRelationItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRelationItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to parent by hand, so bind always receives the
    // layout root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.include_relation_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the 23 IDs in field order; id always holds the ID being checked, so on the first miss
   * the error reports exactly that one and later IDs are not looked up.
   */
  @NonNull
  public static IncludeRelationItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this labeled block skips the constructor call and goes to the error path, so
    // a binding is never built with a null view.
    missingId: {
      id = R.id.levelIcon1;
      // findChildViewById returns its generic type unchecked, so a view with this ID but another
      // class fails here with ClassCastException rather than with the missing-view error.
      FrescoImageView levelIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon1 == null) {
        break missingId;
      }

      id = R.id.levelIcon2;
      FrescoImageView levelIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon2 == null) {
        break missingId;
      }

      id = R.id.levelProgress;
      AppCompatSeekBar levelProgress = ViewBindings.findChildViewById(rootView, id);
      if (levelProgress == null) {
        break missingId;
      }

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

      id = R.id.multiLayout;
      ConstraintLayout multiLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiLayout == null) {
        break missingId;
      }

      id = R.id.multiLevelTv;
      TextView multiLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (multiLevelTv == null) {
        break missingId;
      }

      id = R.id.multiRelationLogo;
      FrescoImageView multiRelationLogo = ViewBindings.findChildViewById(rootView, id);
      if (multiRelationLogo == null) {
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

      id = R.id.multiValueTv;
      TextView multiValueTv = ViewBindings.findChildViewById(rootView, id);
      if (multiValueTv == null) {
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

      // The root is cast to LinearLayout only after all children are found, so a root of another
      // type fails here with ClassCastException.
      return new IncludeRelationItemViewBinding((LinearLayout) rootView, levelIcon1, levelIcon2,
          levelProgress, levelTv, levelUpTv1, levelUpTv2, levelUpTv3, multiLayout, multiLevelTv,
          multiRelationLogo, multiUserIcon1, multiUserIcon2, multiUserName1, multiUserName2,
          multiValueTv, recyclerView, relationLogo, singleLayout, userIcon1, userIcon2, userName1,
          userName2, valueTv);
    }
    // getResourceName gives the full package:type/name string of the failing ID, e.g. one ending
    // in id/levelTv when levelTv is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
