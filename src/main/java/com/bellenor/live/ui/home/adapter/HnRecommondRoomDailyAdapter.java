/*
 * Binds each daily recommended room to a list row: the cover loads through Fresco at a 120 size
 * argument, the room name and owner nickname fill two text views, and a gender icon is drawn to
 * the right of the nickname.
 */
package com.bellenor.live.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.edit.HnSkinTextView;
import com.bellenor.live.R;
import com.bellenor.live.room.entity.HnRoomRecommendDailyBean;

import java.util.List;

/**
 * 首页小编推荐适配器
 */
public class HnRecommondRoomDailyAdapter extends BaseQuickAdapter<HnRoomRecommendDailyBean.DBean.ListBean, BaseViewHolder> {
    public HnRecommondRoomDailyAdapter(List<HnRoomRecommendDailyBean.DBean.ListBean> data) {
        super(R.layout.adapter_room_recommond_daily_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HnRoomRecommendDailyBean.DBean.ListBean item) {
        FrescoImageView mIvImg = holder.getView(R.id.mIvImg);
        FrescoExtKt.setControllerDefUrl(mIvImg, item.getRoom_cover(), 120.0F);
        holder.setText(R.id.mTvRoomName, item.getRoom_name());
        HnSkinTextView tvUsername = holder.getView(R.id.tvUsername);
        tvUsername.setText(item.getUser_nickname());
        // Only the exact string "male" gets the boy icon; any other value, including null, empty
        // or unexpected text, falls through to the girl icon.
        if ("male".equals(item.getUser_gender())) {
            tvUsername.setRightDrawable(R.drawable.icon_register_sex_boy_logo);
        } else {
            tvUsername.setRightDrawable(R.drawable.icon_register_sex_girl_logo);
        }
    }
}
