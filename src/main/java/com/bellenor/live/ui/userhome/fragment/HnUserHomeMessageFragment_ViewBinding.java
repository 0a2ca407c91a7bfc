/*
 * Binds the profile fragment's views: the constructor finds eleven required views in the root
 * view, among them the voice and image lists, the scroll view, four RoundButton tags for age,
 * star, job and love, two labels and the empty-state image and container, and stores each in the
 * matching fragment field. unbind sets every one of those fields and the stored target to null,
 * and a second call throws IllegalStateException because the target is already gone.
 */
package com.bellenor.live.ui.userhome.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.roundbutton.RoundButton;
import com.bellenor.live.R;

/**
* 用户个人资料界面
*/


public class HnUserHomeMessageFragment_ViewBinding implements Unbinder {
  private HnUserHomeMessageFragment target;

  public HnUserHomeMessageFragment_ViewBinding(HnUserHomeMessageFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is absent or of another type, so the layout must contain all
    // eleven ids with the listed types.
    target.mRecyclerVoice = Utils.findRequiredViewAsType(source, R.id.mRecyclerVoice, "field 'mRecyclerVoice'", RecyclerView.class);
    target.mRecyclerImage = Utils.findRequiredViewAsType(source, R.id.mRecyclerImage, "field 'mRecyclerImage'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.mTvUserAge = Utils.findRequiredViewAsType(source, R.id.mTvUserAge, "field 'mTvUserAge'", RoundButton.class);
    target.mTvUserStar = Utils.findRequiredViewAsType(source, R.id.mTvUserStar, "field 'mTvUserStar'", RoundButton.class);
    target.mTvUserJob = Utils.findRequiredViewAsType(source, R.id.mTvUserJob, "field 'mTvUserJob'", RoundButton.class);
    target.mTvUserLove = Utils.findRequiredViewAsType(source, R.id.mTvUserLove, "field 'mTvUserLove'", RoundButton.class);
    target.mTvImage = Utils.findRequiredViewAsType(source, R.id.mTvImage, "field 'mTvImage'", TextView.class);
    target.mTvVoice = Utils.findRequiredViewAsType(source, R.id.mTvVoice, "field 'mTvVoice'", TextView.class);
    target.empty_img = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'empty_img'", FrescoImageView.class);
    // mTvEmpty is bound as a LinearLayout, not a TextView, so the fragment must treat it as a
    // container.
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.mTvEmpty, "field 'mTvEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HnUserHomeMessageFragment target = this.target;
    // A null target means unbind already ran; clearing it first makes a repeated call fail here
    // instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the fragment drop its references to the destroyed view tree.
    target.mRecyclerVoice = null;
    target.mRecyclerImage = null;
    target.mScrollView = null;
    target.mTvUserAge = null;
    target.mTvUserStar = null;
    target.mTvUserJob = null;
    target.mTvUserLove = null;
    target.mTvImage = null;
    target.mTvVoice = null;
    target.empty_img = null;
    target.mTvEmpty = null;
  }
}
