/*
 * Links the scene_biding_rule layout to three child views: a RecyclerView, the image view
 * ruleImage and a view with the id toolbar. inflate expands the layout and passes the root to
 * bind. bind checks the ids in that order and either wraps the root and the three views or throws
 * an exception naming the first absent id.
 */
package com.solnetix.cheng.extra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hn.library.fresco.FrescoImageView;
import com.solnetix.cheng.extra.R;

public final class SceneBidingRuleBinding implements ViewBinding {
  /**
   * The top view of the layout. bind casts it to LinearLayout before it is stored here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrescoImageView ruleImage;

  /**
   * Declared only as View, so any use that needs a specific widget class requires a cast by the
   * caller.
   */
  @NonNull
  public final View toolbar;

  /**
   * The constructor is private, so instances exist only through bind, which passes only views it
   * has already found.
   */
  private SceneBidingRuleBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull FrescoImageView ruleImage,
      @NonNull View toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.ruleImage = ruleImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneBidingRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching. The root's layout params from the XML are therefore not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneBidingRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the layout root rather than parent. A non-null parent
    // still shapes the layout params.
    View root = inflater.inflate(R.layout.scene_biding_rule, parent, false);
    // A true flag requires a non-null parent, because addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneBidingRuleBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // recyclerView is looked up before ruleImage and toolbar. For example, if ruleImage and
    // toolbar are both missing, only ruleImage is reported.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ruleImage;
      FrescoImageView ruleImage = ViewBindings.findChildViewById(rootView, id);
      if (ruleImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a root of another class throws a
      // ClassCastException.
      return new SceneBidingRuleBinding((LinearLayout) rootView, recyclerView, ruleImage, toolbar);
    }
    // Turns the id into its package:type/entry name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
