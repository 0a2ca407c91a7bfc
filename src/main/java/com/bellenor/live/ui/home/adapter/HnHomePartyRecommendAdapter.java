/*
 * Binds party-room beans into one fixed layout. The only choice made per row is the tag image,
 * looked up in the map by room_party_category_id, with HnHomeCateRoomAdapter's static default as
 * the fallback.
 */
package com.bellenor.live.ui.home.adapter;

import android.text.TextUtils;

import com.bellenor.live.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.HnUtils;
import com.seldarel.model.HnHomeCateRoomModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Recommended rooms above the party room list, in a 3-column grid: cover, category tag (image from
 * the category-id to tag-background map given at construction, or HnHomeCateRoomAdapter's default
 * tag), room name and hot value. The data comes in through setList.
 */
public class HnHomePartyRecommendAdapter extends BaseQuickAdapter<HnHomeCateRoomModel.DBean.ListBean, BaseViewHolder> {

    private final Map<String, String> mTabBgMap;

    public HnHomePartyRecommendAdapter(Map<String, String> tabBgMap) {
        super(R.layout.adapter_home_party_recommend_item);
        // A null map becomes an empty one, so every lookup misses and falls through to the default
        // tag.
        this.mTabBgMap = tabBgMap == null ? new HashMap<String, String>() : tabBgMap;
    }

    @Override
    protected void convert(BaseViewHolder helper, HnHomeCateRoomModel.DBean.ListBean item) {
        FrescoExtKt.setControllerDefUrl((FrescoImageView) helper.getView(R.id.fivRecommendCover), item.getRoom_cover(), 120f);
        helper.setText(R.id.tvRecommendName, item.getRoom_name());
        helper.setText(R.id.tvRecommendHot, HnUtils.setTwoPointsParty(item.getRoom_hot_value()));
        // Resolution order: a map hit with a non-empty URL wins; a miss or an empty value uses
        // defaultTagUrl; if that is empty too, the tag is hidden. For example, with id "5" absent
        // from the map and an empty default, the tag view is GONE.
        String tagUrl = mTabBgMap.get(item.getRoom_party_category_id());
        if (TextUtils.isEmpty(tagUrl)) {
            tagUrl = HnHomeCateRoomAdapter.defaultTagUrl;
        }
        if (TextUtils.isEmpty(tagUrl)) {
            helper.setGone(R.id.fivRecommendTag, true);
        } else {
            // The tag is un-hidden explicitly because a reused holder may have been hidden for an
            // earlier row.
            helper.setGone(R.id.fivRecommendTag, false);
            FrescoExtKt.setControllerDefUrl((FrescoImageView) helper.getView(R.id.fivRecommendTag), tagUrl);
        }
    }
}
