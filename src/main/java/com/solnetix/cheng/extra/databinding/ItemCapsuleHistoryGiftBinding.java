/*
 * Binds the item_capsule_history_gift layout, whose LinearLayout root holds a required image view,
 * giftIcon, and a required text view, giftName. inflate creates the view tree and passes it to
 * bind. bind finds both children by id and returns a binding only when both exist; otherwise it
 * throws with the name of the missing id. The two fields are final and are never null once the
 * object is built.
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

public final class ItemCapsuleHistoryGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrescoImageView giftIcon;

  @NonNull
  public final TextView giftName;

  private ItemCapsuleHistoryGiftBinding(@NonNull LinearLayout rootView,
      @NonNull FrescoImageView giftIcon, @NonNull TextView giftName) {
    this.rootView = rootView;
    this.giftIcon = giftIcon;
    this.giftName = giftName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCapsuleHistoryGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCapsuleHistoryGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_capsule_history_gift, parent, false);
    // When this is true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCapsuleHistoryGiftBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view so the error can name it.
    int id;
    // giftIcon is checked before giftName, so if both are missing the error names giftIcon.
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

      // Throws ClassCastException unless the root is a LinearLayout.
      return new ItemCapsuleHistoryGiftBinding((LinearLayout) rootView, giftIcon, giftName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
