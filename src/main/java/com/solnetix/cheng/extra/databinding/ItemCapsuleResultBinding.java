/*
 * Binds the item_capsule_result layout, a FrameLayout root holding giftIcon and giftName, the same
 * ids that ItemCapsuleHistoryGiftBinding looks up. inflate inflates the layout and hands the root
 * to bind. bind finds both ids and returns a binding only when both exist; otherwise it throws
 * with the name of the missing id. As a result, the final fields are never null.
 */
package com.solnetix.cheng.extra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hn.library.fresco.FrescoImageView;
import com.solnetix.cheng.extra.R;

public final class ItemCapsuleResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrescoImageView giftIcon;

  @NonNull
  public final TextView giftName;

  /**
   * Private, so bind is the only caller, and it passes views it has already checked for null.
   */
  private ItemCapsuleResultBinding(@NonNull FrameLayout rootView,
      @NonNull FrescoImageView giftIcon, @NonNull TextView giftName) {
    this.rootView = rootView;
    this.giftIcon = giftIcon;
    this.giftName = giftName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCapsuleResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCapsuleResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching waits for the addView call.
    View root = inflater.inflate(R.layout.item_capsule_result, parent, false);
    // When this is true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCapsuleResultBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view so the error can name it.
    int id;
    // Lookups search only under this rootView, so the same ids used in other layouts do not clash.
    // giftIcon is checked first, so it is the one named if both are missing.
    missingId: {
      id = R.id.giftIcon;
      FrescoImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.giftName;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a FrameLayout.
      return new ItemCapsuleResultBinding((FrameLayout) rootView, giftIcon, giftName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
