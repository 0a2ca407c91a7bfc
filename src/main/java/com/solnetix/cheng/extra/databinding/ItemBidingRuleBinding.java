/*
 * Binds the item_biding_rule layout, a RelativeLayout root with one required child, relationLogo.
 * inflate inflates the layout and passes its root to bind. bind looks up relationLogo and either
 * returns a binding that holds it or throws an exception naming the missing id.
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

public final class ItemBidingRuleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrescoImageView relationLogo;

  /**
   * Only bind calls this, after relationLogo was found to be non-null.
   */
  private ItemBidingRuleBinding(@NonNull RelativeLayout rootView,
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
  public static ItemBidingRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBidingRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for LayoutParams. Attaching happens below, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_biding_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBidingRuleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view so the error can name it.
    int id;
    // There is only one lookup, so a break can only mean relationLogo is missing, and id then
    // holds R.id.relationLogo.
    missingId: {
      id = R.id.relationLogo;
      FrescoImageView relationLogo = ViewBindings.findChildViewById(rootView, id);
      if (relationLogo == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemBidingRuleBinding((RelativeLayout) rootView, relationLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
