/*
 * Binds each price sort option to a filter chip showing its text, with the chip's selected state
 * taken from isCheck. The single choice therefore depends on the flags the caller sets before
 * rebinding.
 */
package com.bellenor.live.ui.skill.adapter.filter

import com.bellenor.live.R
import com.bellenor.live.ui.skill.model.HnPriceFilterModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 技能筛选弹窗的价格排序选项（单选，选中项高亮）。
 */
class HnSkillFilterPriceAdapter(data: MutableList<HnPriceFilterModel>) :
    BaseQuickAdapter<HnPriceFilterModel, BaseViewHolder>(R.layout.adapter_skill_filter_item, data) {

    override fun convert(holder: BaseViewHolder, item: HnPriceFilterModel) {
        holder.setText(R.id.mTvFilterItem, item.text)
        holder.getView<android.view.View>(R.id.mTvFilterItem).isSelected = item.isCheck
    }
}
