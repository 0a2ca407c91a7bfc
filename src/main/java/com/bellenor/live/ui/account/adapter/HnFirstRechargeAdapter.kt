/*
 * Binds each recharge model to a grid cell, showing its title and icon and forcing the icon to a
 * square whose side is the width passed to the constructor.
 */
package com.bellenor.live.ui.account.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerDefRes
import com.bellenor.live.R
import com.bellenor.live.ui.account.model.HnFirstRechargeModel

class HnFirstRechargeAdapter(
    private val itemWidth: Int,
    modelList: MutableList<HnFirstRechargeModel>
) : BaseQuickAdapter<HnFirstRechargeModel, BaseViewHolder>(R.layout.adapter_first_recharge_child_item, modelList) {
    override fun convert(helper: BaseViewHolder, item: HnFirstRechargeModel) {
        helper.setText(R.id.tv, item.title)
        val ivIcon = helper.getView<FrescoImageView>(R.id.ivIcon)
        ivIcon.setControllerDefRes(item.iconRes)
        // The layout params are changed and then assigned back so the view picks up the new size.
        // For an itemWidth of 120, the icon becomes 120 by 120 pixels.
        val lpIvIcon = ivIcon.layoutParams
        lpIvIcon.width = itemWidth
        lpIvIcon.height = itemWidth
        ivIcon.layoutParams = lpIvIcon
    }
}
