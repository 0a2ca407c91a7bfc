/*
 * Loads each string item as an image address into the row's FrescoImageView through
 * setControllerDefStatic.
 */
package com.bellenor.live.ui.skill.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerDefStatic
import com.bellenor.live.R

/**
 *
 * @ Description  心动 -> 全部 -> 头像列表
 * @ ClassName  HnSkillGoldHeadAdapter
 */
class HnSkillGoldHeadAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_skill_gold_head_item) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<FrescoImageView>(R.id.ivHead).setControllerDefStatic(item)
    }
}
