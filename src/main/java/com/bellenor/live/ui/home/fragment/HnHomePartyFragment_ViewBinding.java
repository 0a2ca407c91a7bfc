/*
 * Binds fourteen views from an inflated layout into fields of HnHomePartyFragment and later clears
 * them. The constructor finds each view by id under the given root, casts it to the field's type
 * and writes it straight into the target. It keeps the target so that unbind can null the same
 * fields. Each binding can be unbound only once, and a second call throws.
 */
package com.bellenor.live.ui.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.banner.mzbanner.MZBannerView;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnMeaRecyclerView;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.view.group.HnLinearLayout;
import com.hn.library.view.image.HnImageView;
import com.wanyou.chat.app.R;

public class HnHomePartyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields were filled. unbind sets it to null, and that null is how a finished
   * binding is recognised.
   */
  private HnHomePartyFragment target;

  /**
   * Every lookup is required: if an id is missing from source or the view has another type, the
   * constructor throws, with the quoted field name in the message. The recyclerview and
   * ptr_refresh ids come from com.wanyou.chat.app.R, and the rest from com.bellenor.live.R.
   */
  public HnHomePartyFragment_ViewBinding(HnHomePartyFragment target, View source) {
    this.target = target;

    // The results are assigned directly to the fragment's fields, so those fields must not be
    // private and must stay reachable from this class in the same package.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", HnMeaRecyclerView.class);
    target.loading_layout = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.loading_layout, "field 'loading_layout'", HnLoadingLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.rvRecommend, "field 'rvRecommend'", RecyclerView.class);
    target.bannerLayout = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.bannerLayout, "field 'bannerLayout'", HnLinearLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.mBanner, "field 'mBanner'", MZBannerView.class);
    target.mTvPublicChat = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.mTvPublicChat, "field 'mTvPublicChat'", TextView.class);
    target.publicChat = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.publicChat, "field 'publicChat'", LinearLayout.class);
    target.ivQuickHot = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.ivQuickHot, "field 'ivQuickHot'", HnImageView.class);
    target.ivQuickFriend = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.ivQuickFriend, "field 'ivQuickFriend'", HnImageView.class);
    target.ivQuickSkill = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.ivQuickSkill, "field 'ivQuickSkill'", HnImageView.class);
    target.recommendRoot = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.recommendRoot, "field 'recommendRoot'", RelativeLayout.class);
    target.userHeader = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.userHeader, "field 'userHeader'", FrescoImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, com.bellenor.live.R.id.userName, "field 'userName'", TextView.class);
  }

  @Override
  public void unbind() {
    HnHomePartyFragment target = this.target;
    // A null target means unbind has already run, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected while the fragment object lives on. Fragment
    // code that reads these fields after unbind gets null.
    target.mRecycler = null;
    target.loading_layout = null;
    target.mRefresh = null;
    target.rvRecommend = null;
    target.bannerLayout = null;
    target.mBanner = null;
    target.mTvPublicChat = null;
    target.publicChat = null;
    target.ivQuickHot = null;
    target.ivQuickFriend = null;
    target.ivQuickSkill = null;
    target.recommendRoot = null;
    target.userHeader = null;
    target.userName = null;
  }
}
