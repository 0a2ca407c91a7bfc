/*
 * Turns each ListBean into one of two row layouts chosen by its item type. convert checks the
 * holder's view type first, so banner rows return early and every other row goes through the room
 * binding. Covers and banners load through the Fresco helper, the GIF overlay through
 * FrescoConfig's GIF loader, and the hot value is formatted by HnUtils.setTwoPointsParty.
 */
package com.bellenor.live.ui.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellenor.live.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoConfig;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.HnUtils;
import com.seldarel.model.HnBannerModel;
import com.seldarel.model.HnLiveRoomModel;

import java.util.List;

/**
 * Live-room grid of a live category tab (two columns). Room rows (item type 1) show the cover with
 * an optional GIF, the category tag, the title, the host's nickname and the hot value; banner rows
 * (item type 3, see HnLiveRoomModel.ListBean.getItemType) show the first carousel image.
 * Paging goes through the load-more module.
 */
public class HnHomeLiveRoomAdapter extends BaseMultiItemQuickAdapter<HnLiveRoomModel.DBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * These values must equal what each ListBean reports as its item type, because addItemType
     * maps exactly these numbers to the two layouts.
     */
    public static final int TYPE_ROOM = 1;
    public static final int TYPE_BANNER = 3;

    public HnHomeLiveRoomAdapter(List<HnLiveRoomModel.DBean.ListBean> data) {
        super(data);
        addItemType(TYPE_ROOM, R.layout.adapter_home_live_room_item);
        addItemType(TYPE_BANNER, R.layout.adapter_home_live_room_banner);
    }

    @Override
    protected void convert(BaseViewHolder helper, HnLiveRoomModel.DBean.ListBean item) {
        // The early return keeps the room-only view lookups below from running on a banner holder.
        if (helper.getItemViewType() == TYPE_BANNER) {
            List<HnBannerModel.DBean.CarouselBean> carousel = item.getCarousel();
            // Only the first carousel entry is shown. With a null or empty list the image is left
            // untouched, so a reused holder may still show the banner it had before.
            if (carousel != null && !carousel.isEmpty()) {
                FrescoExtKt.setControllerDefUrl((FrescoImageView) helper.getView(R.id.fivLiveBanner), carousel.get(0).getCarousel_url());
            }
            return;
        }
        FrescoExtKt.setControllerDefUrl((FrescoImageView) helper.getView(R.id.fivLiveCover), item.getRoom_cover(), 180f);
        if (!TextUtils.isEmpty(item.getRoom_cover_gif()) && item.getRoom_cover_gif().toLowerCase().startsWith("http")) {
            FrescoConfig.getGlideGifNoRoundControllerMin(getContext(), (ImageView) helper.getView(R.id.ivLiveCoverGif), item.getRoom_cover_gif());
            helper.setVisible(R.id.ivLiveCoverGif, true);
        } else {
            helper.setVisible(R.id.ivLiveCoverGif, false);
        }
        TextView tag = helper.getView(R.id.tvLiveCategory);
        // The tag is set back to VISIBLE in the other branch because holders are reused and may
        // arrive with GONE from an earlier row.
        if (TextUtils.isEmpty(item.getLive_room_category_name())) {
            tag.setVisibility(android.view.View.GONE);
        } else {
            tag.setVisibility(android.view.View.VISIBLE);
            tag.setText(item.getLive_room_category_name());
        }
        helper.setText(R.id.tvLiveTitle, item.getLive_room_title());
        helper.setText(R.id.tvLiveNickname, item.getUserNickNameInLength8());
        helper.setText(R.id.tvLiveHot, HnUtils.setTwoPointsParty(item.getRoom_hot_value()));
        // The PK badge shows only for the exact string "Y"; null or any other value hides it.
        helper.setVisible(R.id.ivLivePk, "Y".equals(item.getIn_pk_flg()));
    }
}
