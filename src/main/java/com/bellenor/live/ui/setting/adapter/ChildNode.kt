/*
 * A leaf node for the expandable list: childNode is always null, so expansion never goes below
 * this level.
 */
package com.bellenor.live.ui.setting.adapter

import com.chad.library.adapter.base.entity.node.BaseNode
import com.seldarel.model.HnCollectInfoListModel

/**
 * 收集清单一项的明细：用途、场景与次数；isLast 为整个列表的最后一项（不画分隔线）
 */
class ChildNode(
    val model: HnCollectInfoListModel.CollectInfo,
    val isLast: Boolean
) : BaseNode() {
    override val childNode: MutableList<BaseNode>?
        get() = null
}
