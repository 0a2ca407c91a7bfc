/*
 * Binds the item_capsule_hostory layout: a LinearLayout root holding an HnMeaRecyclerView,
 * childRecyclerView, and a TextView, dateTv. inflate builds the view tree and hands it to bind.
 * bind finds both children by id and builds the binding only when both are found; otherwise it
 * throws an exception naming the first missing id. The binding only holds the two views and does
 * not configure either one.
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

import com.hn.library.recycler.HnMeaRecyclerView;
import com.solnetix.cheng.extra.R;

public final class ItemCapsuleHostoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HnMeaRecyclerView childRecyclerView;

  @NonNull
  public final TextView dateTv;

  /**
   * Called only from bind, after both views were checked for null.
   */
  private ItemCapsuleHostoryBinding(@NonNull LinearLayout rootView,
      @NonNull HnMeaRecyclerView childRecyclerView, @NonNull TextView dateTv) {
    this.rootView = rootView;
    this.childRecyclerView = childRecyclerView;
    this.dateTv = dateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCapsuleHostoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCapsuleHostoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is the layout itself and not parent.
    View root = inflater.inflate(R.layout.item_capsule_hostory, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCapsuleHostoryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view so the error can name it.
    int id;
    // The recycler view is looked up first, so when both children are missing the message names
    // childRecyclerView.
    missingId: {
      id = R.id.childRecyclerView;
      HnMeaRecyclerView childRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (childRecyclerView == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemCapsuleHostoryBinding((LinearLayout) rootView, childRecyclerView, dateTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
