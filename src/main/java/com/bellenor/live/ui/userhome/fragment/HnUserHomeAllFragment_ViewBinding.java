/*
 * Connects the relation fragment's annotated view fields to views found in a given root view, and
 * clears those fields again on unbind.
 */
package com.bellenor.live.ui.userhome.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellenor.live.R;

public class HnUserHomeAllFragment_ViewBinding implements Unbinder {
    private HnUserHomeAllFragment target;

    /**
     * Each lookup throws with the field named if the id is missing or the view has the wrong type,
     * so a layout change shows up at bind time rather than as a later null.
     */
    public HnUserHomeAllFragment_ViewBinding(HnUserHomeAllFragment target, View source) {
        this.target = target;

        target.mScrollView = Utils.findRequiredView(source, R.id.mScrollView, "field 'mScrollView'");
        target.rvRelation = Utils.findRequiredViewAsType(source, R.id.rvRelation, "field 'rvRelation'", RecyclerView.class);
        target.banner = Utils.findRequiredView(source, R.id.banner, "field 'banner'");
        target.tvMyRelationShipTitle = Utils.findRequiredViewAsType(source, R.id.tvMyRelationShipTitle, "field 'tvMyRelationShipTitle'", TextView.class);
        target.mTvMore = Utils.findRequiredViewAsType(source, R.id.mTvMore, "field 'mTvMore'", TextView.class);
    }

    @Override
    public void unbind() {
        HnUserHomeAllFragment target = this.target;
        // target is nulled first, so a second unbind call throws instead of silently running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScrollView = null;
        target.rvRelation = null;
        target.banner = null;
        target.tvMyRelationShipTitle = null;
        target.mTvMore = null;
    }
}
