/*
 * Connects the fragment's @BindView fields to the views under its root, and clears them again,
 * through ButterKnife's Unbinder contract. The constructor must run before the fragment uses any
 * of these fields. unbind may be called only once. After unbind, every view field listed here is
 * null, so no code that writes to these views, such as setHeadMessage, should run.
 */
package com.bellenor.live.ui.userrank.all;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.R;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.view.edit.HnSkinTextView;

public class HnRoomPartyRankChildFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment. unbind sets it to null to mark the bindings as cleared.
     */
    private HnRoomPartyRankChildFragment target;

    public HnRoomPartyRankChildFragment_ViewBinding(HnRoomPartyRankChildFragment target, View source) {
        this.target = target;

        // The recycler id comes from the library's R class imported above. Every other id uses the
        // app's fully qualified R, and ids from both classes must resolve to views inside the same
        // source view.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        // The quoted text names the field mLoadingLayout while the id is mHnLoadingLayout. The
        // text appears only in the exception message when the view is missing or is not an
        // HnLoadingLayout.
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.mHnLoadingLayout, "field 'mLoadingLayout'", HnLoadingLayout.class);
        target.mIvImgTwo = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.mIvImgTwo, "field 'mIvImgTwo'", FrescoImageView.class);
        target.mTvNameTwo = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.mTvNameTwo, "field 'mTvNameTwo'", TextView.class);
        target.mIvImgOne = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.mIvImgOne, "field 'mIvImgOne'", FrescoImageView.class);
        target.mTvNameOne = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.mTvNameOne, "field 'mTvNameOne'", TextView.class);
        target.mIvImgThree = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.mIvImgThree, "field 'mIvImgThree'", FrescoImageView.class);
        target.mTvNameThree = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.mTvNameThree, "field 'mTvNameThree'", TextView.class);
        target.mTvNumTwo = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.mTvNumTwo, "field 'mTvNumTwo'", HnSkinTextView.class);
        target.mTvNumOne = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.mTvNumOne, "field 'mTvNumOne'", HnSkinTextView.class);
        target.mTvNumThree = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.mTvNumThree, "field 'mTvNumThree'", HnSkinTextView.class);
        // The three rank containers must be RelativeLayout instances for the type check to pass,
        // matching the fragment's field types.
        target.mLlRankTwo = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.mLlRankTwo, "field 'mLlRankTwo'", RelativeLayout.class);
        target.mLlRankOne = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.mLlRankOne, "field 'mLlRankOne'", RelativeLayout.class);
        target.mLlRankThree = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.mLlRankThree, "field 'mLlRankThree'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds the field already null and throws instead of clearing twice.
        HnRoomPartyRankChildFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields releases the fragment's hold on its views. The fragment's lists,
        // adapter and helper are not touched.
        target.mRecycler = null;
        target.mLoadingLayout = null;
        target.mIvImgTwo = null;
        target.mTvNameTwo = null;
        target.mIvImgOne = null;
        target.mTvNameOne = null;
        target.mIvImgThree = null;
        target.mTvNameThree = null;
        target.mTvNumTwo = null;
        target.mTvNumOne = null;
        target.mTvNumThree = null;
        target.mLlRankTwo = null;
        target.mLlRankOne = null;
        target.mLlRankThree = null;
    }
}
