/*
 * Renders public-library songs with load-more support, and turns taps on the add and report
 * buttons into calls on a ChildClickListener that callers build through the
 * setOnChildClickListener DSL. The click dispatch is registered once in init and reads mListener
 * at tap time, so a listener set after construction still takes effect.
 */
package com.bellenor.live.ui.music.adapter

import com.bellenor.live.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldarel.model.HnMusicListUserModel

/**
 * 公共曲库列表：歌名、上传者、大小；“添加”（已在歌单中显示“已添加”）与“举报”两个按钮
 * 通过 [setOnChildClickListener] 的 DSL 回调给调用方。
 */
class HnMusicSheetBothAdapter :
    BaseQuickAdapter<HnMusicListUserModel.DBean.ListBean, BaseViewHolder>(R.layout.adapter_music_sheet_both),
    LoadMoreModule {

    /**
     * This stays null until setOnChildClickListener runs, and taps before that reach no handler.
     */
    private var mListener: ChildClickListener? = null

    init {
        addChildClickViewIds(R.id.tvMusicAdd, R.id.tvMusicReport)
        setOnItemChildClickListener { _, view, position ->
            val item = data.getOrNull(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                // An item already marked added ("Y") ignores the add tap, in line with the added
                // label that convert shows for it.
                R.id.tvMusicAdd -> if ("Y" != item.added) mListener?.add?.invoke(position, item)
                R.id.tvMusicReport -> mListener?.report?.invoke(position, item)
            }
        }
    }

    fun setOnChildClickListener(block: ChildClickListener.() -> Unit) {
        // Each call builds a new listener, so handlers from an earlier call are dropped, not
        // merged.
        mListener = ChildClickListener().apply(block)
    }

    override fun convert(holder: BaseViewHolder, item: HnMusicListUserModel.DBean.ListBean) {
        holder.setText(R.id.tvMusicTitle, item.music_source_title)
        holder.setText(R.id.tvMusicUploader, item.upload_user_name ?: "")
        holder.setText(R.id.tvMusicSize, item.music_source_size ?: "")
        // The button label follows the same "Y" test as the click handler, so an added song both
        // shows the added text and ignores taps.
        holder.setText(R.id.tvMusicAdd, if ("Y" == item.added) R.string.music_added else R.string.music_add)
    }

    class ChildClickListener {
        internal var add: ((Int, HnMusicListUserModel.DBean.ListBean) -> Unit)? = null
        internal var report: ((Int, HnMusicListUserModel.DBean.ListBean) -> Unit)? = null

        fun onAddClickFun(block: (Int, HnMusicListUserModel.DBean.ListBean) -> Unit) {
            add = block
        }

        fun onReportClickFun(block: (Int, HnMusicListUserModel.DBean.ListBean) -> Unit) {
            report = block
        }
    }
}
