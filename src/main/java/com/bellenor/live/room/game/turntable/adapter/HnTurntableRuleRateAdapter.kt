/*
 * Binds one prize row of the turntable rule list: it alternates the row background by position,
 * picks the icon, and fills in the name with quantity, the win rate and the detail text. For
 * example, a row with name Rose, number 3 and odds 12.5 shows "Rose*3" and "12.5%".
 */
package com.bellenor.live.room.game.turntable.adapter

import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hn.library.ext.getResDrawable
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerDefRes
import com.hn.library.fresco.setControllerOriginal
import com.bellenor.live.R
import com.bellenor.live.room.game.turntable.model.HnTurntableInfoModel

/**
 * @Description: 转盘-中奖概率Rate
 */
class HnTurntableRuleRateAdapter : BaseQuickAdapter<HnTurntableInfoModel.DBean.RuleTextBean.TurntableGiftBean, BaseViewHolder>
(R.layout.adapter_turntable_rule_rate_item) {
    /**
     * The extra id "-1" selects the local gift drawable and "-2" the local wear drawable. Any
     * other id loads turntable_detail_extra_icon as an image.
     */
    override fun convert(holder: BaseViewHolder, item: HnTurntableInfoModel.DBean.RuleTextBean.TurntableGiftBean) {
        //条目样式
        val rlRootView = holder.getView<RelativeLayout>(R.id.rlRootView)
        // Odd positions get the double shape and even positions the single one, so positions 0, 1,
        // 2 show single, double, single.
        val itemBg = if (holder.adapterPosition % 2 != 0) R.drawable.shape_turntable_rule_double else R.drawable.shape_turntable_rule_single
        // The background is set on every bind because recycled holders keep the drawable from
        // their last position.
        rlRootView.background = getResDrawable(rlRootView.context, itemBg)
        //礼物、装饰
        when (item.turntable_detail_extra_id) {
            "-1" -> holder.getView<FrescoImageView>(R.id.fivGift).setControllerDefRes(R.drawable.icon_turntable_fragment_gift)
            "-2" -> holder.getView<FrescoImageView>(R.id.fivGift).setControllerDefRes(R.drawable.icon_turntable_fragment_wear)
            else -> holder.getView<FrescoImageView>(R.id.fivGift).setControllerOriginal(item.turntable_detail_extra_icon)
        }
        //礼物/装饰 名称
        holder.setText(R.id.tvGiftName, "${item.turntable_detail_extra_name}*${item.turntable_detail_extra_number}")
        //中奖率、礼物/装饰价值
        holder.setText(R.id.tvRate, "${item.turntable_detail_odds}%")
        // The detail value goes through a string template, so it is shown as is, with no unit or
        // formatting added.
        holder.setText(R.id.tvPrice, "${item.turntable_detail_extra_detail}")
    }
}
