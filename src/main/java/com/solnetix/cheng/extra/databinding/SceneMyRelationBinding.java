/*
 * Turns the my-relation layout into an object with typed fields for its views: a LinearLayout root
 * holding a sliding tab strip, a toolbar view and a ViewPager. inflate builds
 * R.layout.scene_my_relation and hands the root to bind, which can also be called directly with an
 * existing root. bind finds the tab strip, toolbar and pager in that order. It returns an instance
 * only when all three are found, and otherwise throws with the resource name of the first missing
 * one.
 */
package com.solnetix.cheng.extra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.hn.library.tab.SlidingTabLayout;
import com.solnetix.cheng.extra.R;

/**
 * Use the {@link SceneMyRelationBinding#inflate} static method to create a new instance.
 */
public final class SceneMyRelationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout tabLayout;

  /**
   * Typed as plain View, so toolbar-specific members need a cast by the caller.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final ViewPager viewPager;

  private SceneMyRelationBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout tabLayout, @NonNull View toolbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneMyRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneMyRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent gives only layout parameters; attaching is done below and
    // fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.scene_my_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneMyRelationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The search stops at the first null lookup. For example, a layout without tabLayout reports
    // tabLayout even when viewPager is missing too.
    missingId: {
      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new SceneMyRelationBinding((LinearLayout) rootView, tabLayout, toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
