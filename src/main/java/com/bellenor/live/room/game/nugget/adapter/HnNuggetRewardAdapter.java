/*
 * Binds each won gift's picture, count and name into a grid row. setLuck has to be set before
 * binding, because convert reads mIsLuck at bind time and a later change only affects rows bound
 * afterwards.
 */
package com.bellenor.live.room.game.nugget.adapter;

import com.bellenor.live.R;
import com.bellenor.live.room.game.nugget.model.HnNuggetResultModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;

/**
 * Grid of the gifts won in a wishing-bottle draw: picture, "x number" and "namexnumber". A lucky
 * draw puts the number on its badge background.
 */
public class HnNuggetRewardAdapter extends BaseQuickAdapter<HnNuggetResultModel.DBean.GiftBean, BaseViewHolder> {

    private boolean mIsLuck;

    public HnNuggetRewardAdapter() {
        super(R.layout.adapter_nugget_reward);
    }

    public void setLuck(boolean luck) {
        mIsLuck = luck;
    }

    @Override
    protected void convert(BaseViewHolder holder, HnNuggetResultModel.DBean.GiftBean item) {
        FrescoExtKt.setControllerOriginal((FrescoImageView) holder.getView(R.id.fivGift), item.getGift_logo());
        // gift_number is a string shown as-is, so "3" gives "x3" here and the name followed by
        // "x3" below.
        holder.setText(R.id.tvNum, "x" + item.getGift_number());
        // Resource 0 removes the badge background, so a reused row never keeps the dream badge
        // when mIsLuck is false.
        holder.setBackgroundResource(R.id.tvNum, mIsLuck ? R.drawable.icon_nugget_dream_reward_num_bg : 0);
        holder.setText(R.id.tvGiftName, item.getGift_name() + "x" + item.getGift_number());
        holder.setBackgroundResource(R.id.rlRootView, R.drawable.icon_nugget_dream_reward_item_bg);
    }
}
