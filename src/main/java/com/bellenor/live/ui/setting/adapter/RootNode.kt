/*
 * Adapts one collect-list entry for an expandable node list: the children list given to the
 * constructor is returned as childNode, so expanding this row shows exactly that list.
 */
package com.bellenor.live.ui.setting.adapter

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.seldarel.model.HnCollectInfoListModel

/**
 * 收集清单的一项（标题行），展开后显示其明细 [ChildNode]
 */
class RootNode(
    private val children: MutableList<BaseNode>,
    val model: HnCollectInfoListModel.CollectInfo
) : BaseExpandNode() {
    override val childNode: MutableList<BaseNode>
        get() = children
}
