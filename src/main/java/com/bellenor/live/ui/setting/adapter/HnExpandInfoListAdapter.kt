/*
 * Feeds a two-level list to the node adapter. RootProvider draws titles and toggles expansion on
 * tap, while ChildProvider draws each item's purpose, scenes, divider and content link.
 * getItemType picks the provider by node class, so every node that is not a RootNode is bound as a
 * ChildNode.
 */
package com.bellenor.live.ui.setting.adapter

import android.view.View
import com.bellenor.live.R
import com.bellenor.live.ui.web.HnWebActivity
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 个人信息收集明细：标题行点开/收起，明细行显示用途与各场景的收集次数，
 * “查看内容”打开 [contentUrl] 说明页。
 */
class HnExpandInfoListAdapter(private val contentUrl: String) : BaseNodeAdapter() {

    init {
        addNodeProvider(RootProvider())
        addNodeProvider(ChildProvider())
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int =
        if (data[position] is RootNode) TYPE_ROOT else TYPE_CHILD

    private inner class RootProvider : BaseNodeProvider() {
        override val itemViewType: Int = TYPE_ROOT
        override val layoutId: Int = R.layout.adapter_collect_info_root

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            val node = item as RootNode
            helper.setText(R.id.tvCollectTitle, node.model.collect_info_title)
            // The arrow's rotation follows isExpanded on every bind: 90 degrees when open and 0
            // when closed.
            helper.getView<View>(R.id.ivCollectArrow).rotation = if (node.isExpanded) 90f else 0f
        }

        override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
            getAdapter()?.expandOrCollapse(position)
        }
    }

    private inner class ChildProvider : BaseNodeProvider() {
        override val itemViewType: Int = TYPE_CHILD
        override val layoutId: Int = R.layout.adapter_collect_info_child

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            val node = item as ChildNode
            helper.setText(R.id.tvCollectPurpose, node.model.collect_info_purpose ?: "")
            // A null scene list gives empty text. Null entries are dropped, and each remaining
            // entry becomes one line of remark, two spaces, then times; for example, two scenes
            // give two lines.
            val scenes = node.model.collect_info_scene
                ?.filterNotNull()
                ?.joinToString("\n") { "${it.collect_info_scene_remark ?: ""}  ${it.collect_info_times ?: ""}" }
                ?: ""
            helper.setText(R.id.tvCollectScene, scenes)
            helper.setGone(R.id.viewCollectLine, node.isLast)
            // The listener is set again on every bind, so a recycled view always opens the page
            // for the node it now shows.
            helper.getView<View>(R.id.tvCollectContent).setOnClickListener {
                HnWebActivity.luncher(context, node.model.collect_info_title, contentUrl, "Rule")
            }
        }
    }

    companion object {
        private const val TYPE_ROOT = 0
        private const val TYPE_CHILD = 1
    }
}
