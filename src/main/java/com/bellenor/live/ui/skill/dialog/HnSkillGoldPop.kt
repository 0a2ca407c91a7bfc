/*
 * Popup that lists one group of single-choice filter options below an anchor view. init attaches
 * mAdapter to the popup's RecyclerView with a linear layout. show records the group type, loads a
 * copy of the given list and opens the popup, and the adapter draws the highlight from each item's
 * check flag.
 */
package com.bellenor.live.ui.skill.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bellenor.live.R
import com.bellenor.live.ui.skill.model.HnSkillSimpleTextFilterModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hn.library.recycler.HnLinearLayoutManager
import razerdp.basepopup.BasePopupWindow

/**
 * 金主列表的筛选下拉：在筛选标签下方列出一组单选项（性别或其他），选中项高亮。
 * 点击处理由页面设置在 [mAdapter] 上；[mCurrentType] 记录当前展示的是哪一类。
 */
class HnSkillGoldPop(context: Context) : BasePopupWindow(context) {

    /** 当前展示的筛选类别（0 性别，1 其他） */
    var mCurrentType: Int = 0

    val mAdapter: BaseQuickAdapter<HnSkillSimpleTextFilterModel, BaseViewHolder> =
        object : BaseQuickAdapter<HnSkillSimpleTextFilterModel, BaseViewHolder>(R.layout.adapter_skill_gold_filter) {
            override fun convert(holder: BaseViewHolder, item: HnSkillSimpleTextFilterModel) {
                holder.setText(R.id.mTvFilterText, item.text)
                holder.getView<View>(R.id.mTvFilterText).isSelected = item.check
            }
        }

    init {
        // If the content layout lacks that RecyclerView, the lookup returns null and setup is
        // skipped.
        findViewById<RecyclerView>(R.id.mRvSkillGoldFilter)?.apply {
            layoutManager = HnLinearLayoutManager(context)
            adapter = mAdapter
        }
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.pop_skill_gold_filter)

    /**
     * 以 [anchor] 为锚点展示 [type] 类的选项（列表为副本，页面在关闭时再取回选中状态）。
     */
    fun show(anchor: View, type: Int, list: List<HnSkillSimpleTextFilterModel>) {
        mCurrentType = type
        // Wrapping the list in a new ArrayList gives the adapter its own list rather than the
        // caller's, but the items in it are the same objects.
        mAdapter.setList(ArrayList(list))
        showPopupWindow(anchor)
    }
}
