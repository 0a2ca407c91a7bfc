/*
 * Row adapter for the exchange panel, showing each item's icon and name and the patches it costs.
 */
package com.bellenor.live.room.game.turntable.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerOriginal
import com.bellenor.live.R
import com.bellenor.live.room.game.turntable.model.HnTurntableExchangeShopModel

/**
 * @Description: 转盘-兑换面板 礼物碎片(isGift)/装饰碎片 可兑换项
 */
class HnTurntableExchangeShopAdapter(private val isGift: Boolean) :
    BaseQuickAdapter<HnTurntableExchangeShopModel.DBean.GiftPatchDataBean, BaseViewHolder>(R.layout.adapter_turntable_exchange_shop_item) {
    /**
     * isGift is fixed per adapter, so every row shows the same patch icon: the gift patch when
     * true, the wear patch otherwise. patch_number follows an "x", so 20 reads "x20".
     */
    override fun convert(holder: BaseViewHolder, item: HnTurntableExchangeShopModel.DBean.GiftPatchDataBean) {
        //礼物/装饰 图标、名称
        holder.getView<FrescoImageView>(R.id.fivGift).setControllerOriginal(item.icon)
        holder.setText(R.id.tvGiftName, item.name)
        //所需碎片
        holder.getView<ImageView>(R.id.ivPatch)
            .setImageResource(if (isGift) R.drawable.icon_turntable_fragment_gift else R.drawable.icon_turntable_fragment_wear)
        holder.setText(R.id.tvPatchNum, "x${item.patch_number}")
    }
}
