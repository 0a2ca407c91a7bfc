/*
 * Butter Knife binding for HnRoomRankGuardFragment: the constructor looks up each of the thirteen
 * annotated views in the inflated layout by id and writes it into the fragment's field, and unbind
 * later nulls the same fields. findRequiredViewAsType throws an exception naming the field when an
 * id is missing or the view has another type, so the layout must contain all thirteen.
 */
package com.bellenor.live.ui.userrank.all;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.R;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;

public class HnRoomRankGuardFragment_ViewBinding implements Unbinder {
  private HnRoomRankGuardFragment target;

  public HnRoomRankGuardFragment_ViewBinding(HnRoomRankGuardFragment target, View source) {
    this.target = target;

    // The list and refresh ids come from com.hn.library.R, which is imported here as R, while the
    // rest use com.bellenor.live.R, so each id has to exist in the class it is taken from.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    // The mRefresh id is stored in the field mSpring, matching the fragment's annotation.
    target.mSpring = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mSpring'", PtrClassicFrameLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.mHnLoadingLayout, "field 'mLoadingLayout'", HnLoadingLayout.class);
    target.mLlClick = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.mLlClick, "field 'mLlClick'", RelativeLayout.class);
    target.mIvHeadRight = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.mIvHeadRight, "field 'mIvHeadRight'", FrescoImageView.class);
    target.mIvHeadLeft = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.mIvHeadLeft, "field 'mIvHeadLeft'", FrescoImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.mTvName, "field 'mTvName'", TextView.class);
    target.mTvOtherName = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.mTvOtherName, "field 'mTvOtherName'", TextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.mTvHint, "field 'mTvHint'", TextView.class);
    target.mIvCharmLv = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.mIvCharmLv, "field 'mIvCharmLv'", ImageView.class);
    target.mIvRichLv = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.mIvRichLv, "field 'mIvRichLv'", ImageView.class);
    target.mIvMedal = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.mIvMedal, "field 'mIvMedal'", FrescoImageView.class);
    target.mIvHeadTitle = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.mIvHeadTitle, "field 'mIvHeadTitle'", FrescoImageView.class);
  }

  @Override
  public void unbind() {
    HnRoomRankGuardFragment target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so fragment code that runs after unbind sees
    // null views, which refreshFinish checks for.
    target.mRecycler = null;
    target.mSpring = null;
    target.mLoadingLayout = null;
    target.mLlClick = null;
    target.mIvHeadRight = null;
    target.mIvHeadLeft = null;
    target.mTvName = null;
    target.mTvOtherName = null;
    target.mTvHint = null;
    target.mIvCharmLv = null;
    target.mIvRichLv = null;
    target.mIvMedal = null;
    target.mIvHeadTitle = null;
  }
}
