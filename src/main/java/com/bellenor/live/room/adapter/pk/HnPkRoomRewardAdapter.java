/*
 * Binds each gift of a PK reward into a row with its original-size picture, name and count. The
 * constructor passes no list, so rows appear only once data is set on the adapter.
 */
package com.bellenor.live.room.adapter.pk;

import com.bellenor.live.R;
import com.bellenor.live.room.model.pk.HnRoomPkRewardModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;

/**
 * The gifts of a PK reward: picture, name and "x number".
 */
public class HnPkRoomRewardAdapter extends BaseQuickAdapter<HnRoomPkRewardModel.DataBean.GiftListBean, BaseViewHolder> {

    public HnPkRoomRewardAdapter() {
        super(R.layout.adapter_pk_room_reward);
    }

    @Override
    protected void convert(BaseViewHolder holder, HnRoomPkRewardModel.DataBean.GiftListBean item) {
        FrescoExtKt.setControllerOriginal((FrescoImageView) holder.getView(R.id.mIvRewardGift), item.getGift_logo());
        holder.setText(R.id.mTvRewardName, item.getGift_name());
        // The count is prefixed with "x"; for example, a gift_number of 5 shows "x5".
        holder.setText(R.id.mTvRewardNum, "x" + item.getGift_number());
    }
}
