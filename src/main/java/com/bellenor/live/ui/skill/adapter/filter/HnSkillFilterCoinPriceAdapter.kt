/*
 * Binds each price bracket to a filter chip. The chip text is min, a dash, max and then the app's
 * currency name, for example 10-50 followed by that name. The chip's selected state mirrors
 * isCheck, so the caller changes the highlight by updating the flags and rebinding.
 */
package com.bellenor.live.ui.skill.adapter.filter

import com.bellenor.live.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hn.library.control.HnAppConfigUtil
import com.seldarel.model.HnSkillFilterModel

/**
 * 技能筛选弹窗的价格区间选项（单选，选中项高亮），显示为「min-max + 货币名」。
 */
class HnSkillFilterCoinPriceAdapter(data: MutableList<HnSkillFilterModel.DBean.PriceBean>) :
    BaseQuickAdapter<HnSkillFilterModel.DBean.PriceBean, BaseViewHolder>(R.layout.adapter_skill_filter_item, data) {

    override fun convert(holder: BaseViewHolder, item: HnSkillFilterModel.DBean.PriceBean) {
        holder.setText(R.id.mTvFilterItem, "${item.min}-${item.max}${HnAppConfigUtil.getDiamondName()}")
        holder.getView<android.view.View>(R.id.mTvFilterItem).isSelected = item.isCheck
    }
}
