/*
 * Links the item_withdraw_channel layout to four child views: the image view ivCheckState and the
 * text views tvDesc, tvName and tvRecommend. inflate expands the layout and passes its root to
 * bind. bind checks the ids in that order and stores the views in final public fields, or throws
 * an exception as soon as one of them is absent. A built instance always refers to the same views,
 * which callers update through the fields.
 */
package com.solnetix.cheng.extra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnetix.cheng.extra.R;

public final class ItemWithdrawChannelBinding implements ViewBinding {
  /**
   * The top view of the layout. bind casts it to ConstraintLayout before it is stored here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheckState;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRecommend;

  /**
   * The constructor is private, so the only way to get an instance is bind, which supplies four
   * views it has already found.
   */
  private ItemWithdrawChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCheckState, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull TextView tvRecommend) {
    this.rootView = rootView;
    this.ivCheckState = ivCheckState;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvRecommend = tvRecommend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching. The root's layout params from the XML are therefore not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view equal to the layout root rather than parent. A
    // non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.item_withdraw_channel, parent, false);
    // This flag must only be true when parent is non-null; otherwise the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawChannelBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // The lookups run in the order ivCheckState, tvDesc, tvName, tvRecommend. For example, if
    // tvDesc and tvRecommend are both missing, the break happens at tvDesc and only tvDesc is
    // reported.
    missingId: {
      id = R.id.ivCheckState;
      ImageView ivCheckState = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckState == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRecommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a root of another class throws a
      // ClassCastException.
      return new ItemWithdrawChannelBinding((ConstraintLayout) rootView, ivCheckState, tvDesc,
          tvName, tvRecommend);
    }
    // The numeric id is turned into its package:type/entry name, so the message shows which view
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
