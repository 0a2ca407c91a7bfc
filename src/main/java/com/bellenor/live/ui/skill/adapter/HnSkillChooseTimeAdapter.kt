/*
 * Lists the duration options for an order. Each row shows the option's unit name, its price
 * followed by the configured currency name, and a check mark on the chosen option. The list passed
 * to the constructor becomes the adapter's initial data.
 */
package com.bellenor.live.ui.skill.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hn.library.control.HnAppConfigUtil
import com.seldarel.model.HnSkillTypeConfigModel
import com.bellenor.live.R

/**
 * @ Description  选择下单时长
 * @ ClassName  HnSkillChooseTimeAdapter
 */
class HnSkillChooseTimeAdapter(beans: MutableList<HnSkillTypeConfigModel.DBean.ListBean.AccompanyDurationBean>) :
    BaseQuickAdapter<HnSkillTypeConfigModel.DBean.ListBean.AccompanyDurationBean, BaseViewHolder>(
        R.layout.adapter_skill_choose_time,
        beans
    ) {

    override fun convert(
        holder: BaseViewHolder,
        item: HnSkillTypeConfigModel.DBean.ListBean.AccompanyDurationBean
    ) {
        holder.setText(R.id.tvTime, item.skill_unit_name)
        holder.setText(R.id.tvCoin, "${item.skill_price}${HnAppConfigUtil.getDiamondName()}")
        // The check mark is shown only when selected equals "Y".
        holder.setGone(R.id.ivChoose, "Y" != item.selected)
    }
}
