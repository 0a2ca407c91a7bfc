/*
 * Turns the game layout into an object with typed fields for its views: a LinearLayout root
 * holding a top view and a WebView. inflate builds R.layout.scene_game and gives the root to bind,
 * which may also be called directly with a root inflated elsewhere. bind finds top and then
 * webView by id. It builds an instance only when both exist, and otherwise throws with the missing
 * view's resource name.
 */
package com.solnetix.cheng.extra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnetix.cheng.extra.R;

/**
 * Use the {@link SceneGameBinding#inflate} static method to create a new instance.
 */
public final class SceneGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so only View members are reachable through this field without a cast.
   */
  @NonNull
  public final View top;

  @NonNull
  public final WebView webView;

  private SceneGameBinding(@NonNull LinearLayout rootView, @NonNull View top,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.top = top;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout parameters; attaching happens below and
    // needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.scene_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneGameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // top is searched before webView. If both are absent, the exception names top.
    missingId: {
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

      // A root that is not a LinearLayout throws a ClassCastException here.
      return new SceneGameBinding((LinearLayout) rootView, top, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
