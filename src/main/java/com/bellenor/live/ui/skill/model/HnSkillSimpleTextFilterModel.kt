package com.bellenor.live.ui.skill.model

/**
 * 金主列表的一个筛选项。type 为筛选类别（0 性别，1 其他），flg 为提交给服务端的取值，check 为是否选中。
 */
class HnSkillSimpleTextFilterModel(
    var id: Int,
    var text: String,
    var check: Boolean,
    var type: Int,
    var flg: String
)
