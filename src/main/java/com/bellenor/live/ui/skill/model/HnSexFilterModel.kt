package com.bellenor.live.ui.skill.model

/**
 * 技能筛选的性别选项：id 为提交值（all / male / female），text 为显示文字，isCheck 为是否选中。
 */
class HnSexFilterModel(var id: String, var text: String, var isCheck: Boolean)
