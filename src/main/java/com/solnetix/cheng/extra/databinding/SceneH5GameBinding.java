/*
 * Turns the H5 game layout into an object with typed fields for its views: a ConstraintLayout root
 * holding a close image, a top view and a WebView. inflate builds R.layout.scene_h5_game and
 * passes the root to bind, which also accepts a root inflated elsewhere. bind looks up the three
 * views by id in a fixed order. It returns an instance only when all three are found, and
 * otherwise throws a NullPointerException naming the first absent view.
 */
package com.solnetix.cheng.extra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnetix.cheng.extra.R;

/**
 * Use the {@link SceneH5GameBinding#inflate} static method to create a new instance.
 */
public final class SceneH5GameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  /**
   * Declared as plain View, so using members of a more specific type requires a cast by the
   * caller.
   */
  @NonNull
  public final View top;

  @NonNull
  public final WebView webView;

  private SceneH5GameBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIv,
      @NonNull View top, @NonNull WebView webView) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.top = top;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneH5GameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneH5GameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent only shapes layout parameters. The next line
    // attaches when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.scene_h5_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneH5GameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run closeIv, top, webView. With top and webView both missing, only top is reported.
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws a ClassCastException at this cast.
      return new SceneH5GameBinding((ConstraintLayout) rootView, closeIv, top, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
