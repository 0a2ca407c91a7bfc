package com.bellenor.live.ui.skill.model

/**
 * 技能筛选的价格排序选项：id 为提交值（空 / high_price / low_price），text 为显示文字，isCheck 为是否选中。
 */
class HnPriceFilterModel(var id: String, var text: String, var isCheck: Boolean)
