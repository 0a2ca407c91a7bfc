/*
 * Links the scene_capsule_toys layout to seventeen child views, including an AnimView, a
 * FrameLayout, several image and text views, and a plain view with the id top. inflate expands the
 * layout and hands its root to bind. bind looks up each id in the order the fields are declared
 * and builds an instance only if every one is found. At the first missing id it throws an
 * exception naming that id and ignores the lookups that would have come after it. Once built, the
 * instance's fields always refer to the same views.
 */
package com.solnetix.cheng.extra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qgame.animplayer.AnimView;
import com.solnetix.cheng.extra.R;

public final class SceneCapsuleToysBinding implements ViewBinding {
  /**
   * The top view of the layout. bind casts it to ConstraintLayout before it is stored here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AnimView from the com.tencent.qgame.animplayer package. The lookup returns it with
   * that type, so its own methods can be called without a cast.
   */
  @NonNull
  public final AnimView animView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView bgIv2;

  @NonNull
  public final ImageView bgIv3;

  @NonNull
  public final TextView diamondTv;

  @NonNull
  public final ImageView historyIv;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final ImageView playBtn1;

  @NonNull
  public final ImageView playBtn10;

  @NonNull
  public final ImageView playBtn30;

  @NonNull
  public final TextView playCost1;

  @NonNull
  public final TextView playCost10;

  @NonNull
  public final TextView playCost30;

  @NonNull
  public final ImageView ruleIv;

  /**
   * Declared only as View, so bind accepts it under that type and callers get no widget-specific
   * methods without a cast.
   */
  @NonNull
  public final View top;

  @NonNull
  public final ImageView type1;

  @NonNull
  public final ImageView type2;

  /**
   * The constructor is private and takes seventeen views plus the root in a fixed order. bind
   * passes them in that same order, all checked to be non-null.
   */
  private SceneCapsuleToysBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimView animView, @NonNull ImageView bgIv, @NonNull ImageView bgIv2,
      @NonNull ImageView bgIv3, @NonNull TextView diamondTv, @NonNull ImageView historyIv,
      @NonNull FrameLayout loadingLayout, @NonNull ImageView playBtn1, @NonNull ImageView playBtn10,
      @NonNull ImageView playBtn30, @NonNull TextView playCost1, @NonNull TextView playCost10,
      @NonNull TextView playCost30, @NonNull ImageView ruleIv, @NonNull View top,
      @NonNull ImageView type1, @NonNull ImageView type2) {
    // Each argument is stored unchanged; no view is copied or wrapped.
    this.rootView = rootView;
    this.animView = animView;
    this.bgIv = bgIv;
    this.bgIv2 = bgIv2;
    this.bgIv3 = bgIv3;
    this.diamondTv = diamondTv;
    this.historyIv = historyIv;
    this.loadingLayout = loadingLayout;
    this.playBtn1 = playBtn1;
    this.playBtn10 = playBtn10;
    this.playBtn30 = playBtn30;
    this.playCost1 = playCost1;
    this.playCost10 = playCost10;
    this.playCost30 = playCost30;
    this.ruleIv = ruleIv;
    this.top = top;
    this.type1 = type1;
    this.type2 = type2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root exactly as it was handed to bind. Unless inflate attached it, the caller
    // must add it to a container.
    return rootView;
  }

  @NonNull
  public static SceneCapsuleToysBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The root's layout_ attributes then have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneCapsuleToysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root, which is what bind
    // expects, rather than parent. A non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.scene_capsule_toys, parent, false);
    // If this flag is true while parent is null, addView on null throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cost of bind grows with the number of ids, because each one is a separate search under
   * rootView. Because the checks run in field order, only the earliest missing view is reported.
   * For example, if playBtn10 and type2 are both absent, the search for playBtn10 fails first and
   * the exception names playBtn10.
   */
  @NonNull
  public static SceneCapsuleToysBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Every lookup that succeeds falls through toward the return. Any failure breaks out of the
    // block with id still holding the id that failed, and the throw after the block uses it.
    missingId: {
      id = R.id.animView;
      AnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.bgIv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.bgIv2;
      ImageView bgIv2 = ViewBindings.findChildViewById(rootView, id);
      if (bgIv2 == null) {
        break missingId;
      }

      id = R.id.bgIv3;
      ImageView bgIv3 = ViewBindings.findChildViewById(rootView, id);
      if (bgIv3 == null) {
        break missingId;
      }

      id = R.id.diamondTv;
      TextView diamondTv = ViewBindings.findChildViewById(rootView, id);
      if (diamondTv == null) {
        break missingId;
      }

      id = R.id.historyIv;
      ImageView historyIv = ViewBindings.findChildViewById(rootView, id);
      if (historyIv == null) {
        break missingId;
      }

      // loadingLayout must be a FrameLayout in the layout, because the result is assigned to a
      // FrameLayout variable.
      id = R.id.loadingLayout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.playBtn1;
      ImageView playBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (playBtn1 == null) {
        break missingId;
      }

      id = R.id.playBtn10;
      ImageView playBtn10 = ViewBindings.findChildViewById(rootView, id);
      if (playBtn10 == null) {
        break missingId;
      }

      id = R.id.playBtn30;
      ImageView playBtn30 = ViewBindings.findChildViewById(rootView, id);
      if (playBtn30 == null) {
        break missingId;
      }

      id = R.id.playCost1;
      TextView playCost1 = ViewBindings.findChildViewById(rootView, id);
      if (playCost1 == null) {
        break missingId;
      }

      id = R.id.playCost10;
      TextView playCost10 = ViewBindings.findChildViewById(rootView, id);
      if (playCost10 == null) {
        break missingId;
      }

      id = R.id.playCost30;
      TextView playCost30 = ViewBindings.findChildViewById(rootView, id);
      if (playCost30 == null) {
        break missingId;
      }

      id = R.id.ruleIv;
      ImageView ruleIv = ViewBindings.findChildViewById(rootView, id);
      if (ruleIv == null) {
        break missingId;
      }

      // This lookup is typed as View, so it only requires that some view with the id top exists.
      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.type1;
      ImageView type1 = ViewBindings.findChildViewById(rootView, id);
      if (type1 == null) {
        break missingId;
      }

      id = R.id.type2;
      ImageView type2 = ViewBindings.findChildViewById(rootView, id);
      if (type2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a root of any other class
      // throws a ClassCastException.
      return new SceneCapsuleToysBinding((ConstraintLayout) rootView, animView, bgIv, bgIv2, bgIv3,
          diamondTv, historyIv, loadingLayout, playBtn1, playBtn10, playBtn30, playCost1,
          playCost10, playCost30, ruleIv, top, type1, type2);
    }
    // Converts the numeric id to its full resource name, such as one ending in ":id/type2", so the
    // message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Exceptions are thrown only from here. A successful bind always returns from inside the
    // labeled block and never reaches this line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
