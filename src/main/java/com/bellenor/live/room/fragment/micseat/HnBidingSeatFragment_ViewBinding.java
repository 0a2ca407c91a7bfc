/*
 * Binds the three board TextViews of HnBidingSeatFragment from the inflated view and releases them
 * again. The constructor must run after the layout is inflated, because each lookup is a required
 * one.
 */
package com.bellenor.live.room.fragment.micseat;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.bellenor.live.R;

/**
 * ButterKnife binding for HnBidingSeatFragment, in the shape butterknife-compiler gives it: fills
 * the three board fields (relation, days, price); unbind() clears them.
 */
public class HnBidingSeatFragment_ViewBinding implements Unbinder {
  private HnBidingSeatFragment target;

  public HnBidingSeatFragment_ViewBinding(HnBidingSeatFragment target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws when the id is missing or the view is not a TextView,
    // and its message names the field.
    target.relationTv = Utils.findRequiredViewAsType(source, R.id.relationTv, "field 'relationTv'", TextView.class);
    target.daysTv = Utils.findRequiredViewAsType(source, R.id.daysTv, "field 'daysTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HnBidingSeatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relationTv = null;
    target.daysTv = null;
    target.priceTv = null;
  }
}
