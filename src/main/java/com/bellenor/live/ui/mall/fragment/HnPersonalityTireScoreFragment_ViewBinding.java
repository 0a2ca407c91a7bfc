/*
 * Connects a fragment's view fields to the views of its inflated layout, then releases them. The
 * constructor looks up each view in source by resource ID, checks its type and stores it in the
 * fragment; unbind nulls the same fields and the stored target, so the fragment keeps no view
 * references afterward. Unbind may run only once per binding.
 */
package com.bellenor.live.ui.mall.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.wanyou.chat.app.R;

public class HnPersonalityTireScoreFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the same fragment; null marks the binding as cleared.
   */
  private HnPersonalityTireScoreFragment target;

  public HnPersonalityTireScoreFragment_ViewBinding(HnPersonalityTireScoreFragment target,
      View source) {
    this.target = target;

    // Throws if source lacks this ID or the view is not a RecyclerView; the quoted text names the
    // field in that error.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    // IDs come from three resource classes, and each must resolve to a view inside source.
    target.mLoadLayout = Utils.findRequiredViewAsType(source, com.hn.library.R.id.loading, "field 'mLoadLayout'", HnLoadingLayout.class);
    target.rlCoinPrice = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.rlCoinPrice, "field 'rlCoinPrice'", RelativeLayout.class);
    target.tvCoinNum = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.tvCoinNum, "field 'tvCoinNum'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.tvDay, "field 'tvDay'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.tvBuy, "field 'tvBuy'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.tvHint, "field 'tvHint'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HnPersonalityTireScoreFragment target = this.target;
    // A second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.mLoadLayout = null;
    target.rlCoinPrice = null;
    target.tvCoinNum = null;
    target.tvDay = null;
    target.tvBuy = null;
    target.tvHint = null;
    target.rlBottom = null;
  }
}
