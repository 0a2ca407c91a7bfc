/*
 * Turns the relation-list layout into an object with typed fields for its views: a LinearLayout
 * root holding a sliding tab strip, a toolbar view and a ViewPager. inflate builds
 * R.layout.scene_relation_list and passes the root to bind, which may also be given a root
 * inflated elsewhere. bind looks up the three views in order and returns an instance only when all
 * exist. Otherwise it throws a NullPointerException naming the first view it could not find.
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
 * Use the {@link SceneRelationListBinding#inflate} static method to create a new instance.
 */
public final class SceneRelationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout tabLayout;

  /**
   * Declared as plain View, so any more specific toolbar API needs a cast by the caller.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final ViewPager viewPager;

  private SceneRelationListBinding(@NonNull LinearLayout rootView,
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
  public static SceneRelationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneRelationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only sets layout parameters; the next line attaches when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.scene_relation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneRelationListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run as tabLayout, toolbar, viewPager, and the first null stops the search. With
    // toolbar and viewPager both absent, only toolbar is named.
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

      // A root that is not a LinearLayout throws a ClassCastException at this cast.
      return new SceneRelationListBinding((LinearLayout) rootView, tabLayout, toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
