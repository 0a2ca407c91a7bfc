/*
 * Turns the relation-list child layout into an object with typed fields for its views. Its
 * ScrollView root holds a description text, a level list, an animated image, a relation item view,
 * a logo and a reward list. inflate builds R.layout.scene_relation_list_child and hands the root
 * to bind. bind can also wrap a root that was inflated elsewhere. bind looks up all six views in a
 * fixed order and builds an instance only when each is present. Otherwise it throws a
 * NullPointerException whose message carries the resource name of the first missing view.
 */
package com.solnetix.cheng.extra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.HnMeaRecyclerView;
import com.solnetix.cheng.extra.R;
import com.solnetix.cheng.extra.ui.relationList.RelationItemView;

/**
 * Use the {@link SceneRelationListChildBinding#inflate} static method to create a new instance.
 */
public final class SceneRelationListChildBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView descTv;

  /**
   * levelList and rewardList share the HnMeaRecyclerView type but are separate views found under
   * different ids.
   */
  @NonNull
  public final HnMeaRecyclerView levelList;

  @NonNull
  public final ImageView mIvAnim;

  /**
   * Typed as RelationItemView, so the layout must declare this id with that class for the field to
   * be usable without a cast.
   */
  @NonNull
  public final RelationItemView relationInfoView;

  @NonNull
  public final FrescoImageView relationLogo;

  @NonNull
  public final HnMeaRecyclerView rewardList;

  private SceneRelationListChildBinding(@NonNull ScrollView rootView, @NonNull TextView descTv,
      @NonNull HnMeaRecyclerView levelList, @NonNull ImageView mIvAnim,
      @NonNull RelationItemView relationInfoView, @NonNull FrescoImageView relationLogo,
      @NonNull HnMeaRecyclerView rewardList) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.levelList = levelList;
    this.mIvAnim = mIvAnim;
    this.relationInfoView = relationInfoView;
    this.relationLogo = relationLogo;
    this.rewardList = rewardList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneRelationListChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneRelationListChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout parameters. Attaching is left to the
    // next line, which throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.scene_relation_list_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneRelationListChildBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The order is descTv, levelList, mIvAnim, relationInfoView, relationLogo, rewardList. If
    // relationLogo and rewardList are both missing, the search ends at relationLogo and only it is
    // reported.
    missingId: {
      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.levelList;
      HnMeaRecyclerView levelList = ViewBindings.findChildViewById(rootView, id);
      if (levelList == null) {
        break missingId;
      }

      id = R.id.mIvAnim;
      ImageView mIvAnim = ViewBindings.findChildViewById(rootView, id);
      if (mIvAnim == null) {
        break missingId;
      }

      id = R.id.relationInfoView;
      RelationItemView relationInfoView = ViewBindings.findChildViewById(rootView, id);
      if (relationInfoView == null) {
        break missingId;
      }

      id = R.id.relationLogo;
      FrescoImageView relationLogo = ViewBindings.findChildViewById(rootView, id);
      if (relationLogo == null) {
        break missingId;
      }

      id = R.id.rewardList;
      HnMeaRecyclerView rewardList = ViewBindings.findChildViewById(rootView, id);
      if (rewardList == null) {
        break missingId;
      }

      // The root must be a ScrollView; any other type throws a ClassCastException here, after all
      // six lookups have succeeded.
      return new SceneRelationListChildBinding((ScrollView) rootView, descTv, levelList, mIvAnim,
          relationInfoView, relationLogo, rewardList);
    }
    // Converts the id of the first failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
