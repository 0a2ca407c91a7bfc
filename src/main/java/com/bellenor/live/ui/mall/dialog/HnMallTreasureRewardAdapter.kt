/*
 * Lists the gifts a treasure box gave: each row loads gift_logo into the image and shows the name
 * and count.
 */
package com.bellenor.live.ui.mall.dialog

import com.bellenor.live.R
import com.bellenor.live.ui.gift.HnSendGiftModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerOriginal

/**
 * 宝箱开出的礼物：图标与“名称x数量”
 */
class HnMallTreasureRewardAdapter :
    BaseQuickAdapter<HnSendGiftModel.DBean.GiftListBean, BaseViewHolder>(R.layout.adapter_mall_treasure_reward) {

    override fun convert(holder: BaseViewHolder, item: HnSendGiftModel.DBean.GiftListBean) {
        holder.getView<FrescoImageView>(R.id.fivRewardGift).setControllerOriginal(item.gift_logo)
        // For gift_name 玫瑰 and gift_number 3, the label reads 玫瑰x3, with no space around the x.
        holder.setText(R.id.tvRewardNameAndNum, "${item.gift_name}x${item.gift_number}")
    }
}
