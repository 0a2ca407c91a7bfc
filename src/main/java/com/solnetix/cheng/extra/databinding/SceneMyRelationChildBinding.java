/*
 * Turns the my-relation child layout into an object with typed fields, where the root is an
 * HnLoadingLayout holding a RecyclerView. inflate builds R.layout.scene_my_relation_child and
 * passes the root to bind, which also accepts a root from elsewhere. bind uses the root itself as
 * loadingLayout and looks up only the list by id. So recyclerView is the only view whose absence
 * can make it throw.
 */
package com.solnetix.cheng.extra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hn.library.loadstate.HnLoadingLayout;
import com.solnetix.cheng.extra.R;

/**
 * Use the {@link SceneMyRelationChildBinding#inflate} static method to create a new instance.
 */
public final class SceneMyRelationChildBinding implements ViewBinding {
  @NonNull
  private final HnLoadingLayout rootView;

  /**
   * Holds the same object as rootView, since bind takes it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final HnLoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private SceneMyRelationChildBinding(@NonNull HnLoadingLayout rootView,
      @NonNull HnLoadingLayout loadingLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public HnLoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneMyRelationChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneMyRelationChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only provides layout parameters. The next line attaches
    // when requested and requires a non-null parent.
    View root = inflater.inflate(R.layout.scene_my_relation_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneMyRelationChildBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast rather than searched for, so this step cannot break out of the block. A
      // root of another type throws a ClassCastException here.
      HnLoadingLayout loadingLayout = (HnLoadingLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new SceneMyRelationChildBinding((HnLoadingLayout) rootView, loadingLayout, recyclerView
          );
    }
    // Only the recyclerView lookup can reach this line, so its resource name is the one in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
