/*
 * Connects the views of a layout to the fields of the fragment's nested ViewHolder, and later
 * releases them, through ButterKnife's Unbinder contract. The constructor looks up each view by id
 * in the given source view and stores it in the holder. unbind clears the same fields. The pair is
 * meant to run once, in that order, because a second unbind throws.
 */
package com.bellenor.live.ui.userrank.all;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.edit.HnSkinTextView;
import com.bellenor.live.R;

public class HnRoomPartyRankChildFragment$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind runs. Null afterwards marks the bindings as cleared.
     */
    private HnRoomPartyRankChildFragment.ViewHolder target;

    public HnRoomPartyRankChildFragment$ViewHolder_ViewBinding(HnRoomPartyRankChildFragment.ViewHolder target, View source) {
        this.target = target;

        // Every lookup is required. If an id is missing, or its view is of another class, the
        // lookup fails with an exception that names the field in the quoted text. So the source
        // view must contain all twelve ids with these types.
        target.mIvImgTwo = Utils.findRequiredViewAsType(source, R.id.mIvImgTwo, "field 'mIvImgTwo'", FrescoImageView.class);
        target.mTvNameTwo = Utils.findRequiredViewAsType(source, R.id.mTvNameTwo, "field 'mTvNameTwo'", TextView.class);
        target.mIvImgOne = Utils.findRequiredViewAsType(source, R.id.mIvImgOne, "field 'mIvImgOne'", FrescoImageView.class);
        target.mTvNameOne = Utils.findRequiredViewAsType(source, R.id.mTvNameOne, "field 'mTvNameOne'", TextView.class);
        target.mIvImgThree = Utils.findRequiredViewAsType(source, R.id.mIvImgThree, "field 'mIvImgThree'", FrescoImageView.class);
        target.mTvNameThree = Utils.findRequiredViewAsType(source, R.id.mTvNameThree, "field 'mTvNameThree'", TextView.class);
        target.mTvNumTwo = Utils.findRequiredViewAsType(source, R.id.mTvNumTwo, "field 'mTvNumTwo'", HnSkinTextView.class);
        target.mTvNumOne = Utils.findRequiredViewAsType(source, R.id.mTvNumOne, "field 'mTvNumOne'", HnSkinTextView.class);
        target.mTvNumThree = Utils.findRequiredViewAsType(source, R.id.mTvNumThree, "field 'mTvNumThree'", HnSkinTextView.class);
        // Here the three rank containers must be LinearLayout instances for the type check to
        // pass.
        target.mLlRankTwo = Utils.findRequiredViewAsType(source, R.id.mLlRankTwo, "field 'mLlRankTwo'", LinearLayout.class);
        target.mLlRankOne = Utils.findRequiredViewAsType(source, R.id.mLlRankOne, "field 'mLlRankOne'", LinearLayout.class);
        target.mLlRankThree = Utils.findRequiredViewAsType(source, R.id.mLlRankThree, "field 'mLlRankThree'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local first, so the guard and the clearing use one reference. A
        // second call finds null and throws instead of clearing twice.
        HnRoomPartyRankChildFragment.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the holder's references to the views, so they are not kept once
        // the layout is gone.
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
