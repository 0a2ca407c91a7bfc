/*
 * Binds each visit statistic entry to a row showing a formatted date and its description.
 */
package com.bellenor.live.ui.skill.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hn.library.utils.DateUtils
import com.seldarel.model.HnChatSkillModel
import com.bellenor.live.R

/**
 *
 * @ Description  心动信息
 * @ ClassName  HnSkillChatGoldInfoAdapter
 */
class HnSkillChatGoldInfoAdapter :
    BaseQuickAdapter<HnChatSkillModel.DBean.VisitStatBean, BaseViewHolder>(R.layout.adapter_skill_chat_gold_info_item) {

    override fun convert(holder: BaseViewHolder, item: HnChatSkillModel.DBean.VisitStatBean) {
        // time must be a numeric string, because toLong throws NumberFormatException otherwise.
        // The number is formatted by DateUtils.getStandardDate.
        val time: String = item.time

        //时间转日期
        holder.setText(
            R.id.tvTime,
            DateUtils.getStandardDate(time.toLong()).toString()
        )
        holder.setText(R.id.tvInfo, item.desc.toString())
    }
}
