/*
 * Binds HnPattedMicSeatFragment's background, three heart labels and seat list from the inflated
 * view, and clears them on unbind. Calling unbind twice throws IllegalStateException.
 */
package com.bellenor.live.room.fragment.micseat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.bellenor.live.R;
import com.hn.library.recycler.HnMeaRecyclerView;

/**
 * ButterKnife binding for HnPattedMicSeatFragment, in the shape butterknife-compiler gives it:
 * fills the background, the three heart-value labels and the seat list; unbind() clears them.
 */
public class HnPattedMicSeatFragment_ViewBinding implements Unbinder {
  private HnPattedMicSeatFragment target;

  public HnPattedMicSeatFragment_ViewBinding(HnPattedMicSeatFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view is of another type.
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.mIvBg, "field 'mIvBg'", ImageView.class);
    target.mTvPattedHeart1 = Utils.findRequiredViewAsType(source, R.id.mTvPattedHeart1, "field 'mTvPattedHeart1'", TextView.class);
    target.mTvPattedHeart2 = Utils.findRequiredViewAsType(source, R.id.mTvPattedHeart2, "field 'mTvPattedHeart2'", TextView.class);
    target.mTvPattedHeart3 = Utils.findRequiredViewAsType(source, R.id.mTvPattedHeart3, "field 'mTvPattedHeart3'", TextView.class);
    // The seat list's id comes from the library module's R, not the app's, so the layout must use
    // that library id.
    target.mRecyclerMic = Utils.findRequiredViewAsType(source, com.hn.library.R.id.mRecycler, "field 'mRecyclerMic'", HnMeaRecyclerView.class);
  }

  @Override
  public void unbind() {
    HnPattedMicSeatFragment target = this.target;
    // Clearing target first makes a second unbind fail at once rather than null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBg = null;
    target.mTvPattedHeart1 = null;
    target.mTvPattedHeart2 = null;
    target.mTvPattedHeart3 = null;
    target.mRecyclerMic = null;
  }
}
