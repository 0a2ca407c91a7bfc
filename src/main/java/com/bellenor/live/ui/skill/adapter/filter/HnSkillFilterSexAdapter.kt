/*
 * Binds each gender option to a filter chip with its text and marks the chip selected from
 * isCheck. The highlight follows the model flags and changes only when they are updated and the
 * list is rebound.
 */
package com.bellenor.live.ui.skill.adapter.filter

import com.bellenor.live.R
import com.bellenor.live.ui.skill.model.HnSexFilterModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 技能筛选弹窗的性别选项（单选，选中项高亮）。
 */
class HnSkillFilterSexAdapter(data: MutableList<HnSexFilterModel>) :
    BaseQuickAdapter<HnSexFilterModel, BaseViewHolder>(R.layout.adapter_skill_filter_item, data) {

    override fun convert(holder: BaseViewHolder, item: HnSexFilterModel) {
        holder.setText(R.id.mTvFilterItem, item.text)
        holder.getView<android.view.View>(R.id.mTvFilterItem).isSelected = item.isCheck
    }
}
