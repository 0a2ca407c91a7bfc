/*
 * Binds each local media file to a row of the music picker. The check icon reflects isSelected
 * only at bind time, so a change to isSelected shows up only after that row is bound again.
 */
package com.bellenor.live.ui.music.adapter

import android.text.format.DateUtils
import com.bellenor.live.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldarel.bean.HnMediaFileInfo

/**
 * 本地音乐选择：歌名、歌手与时长，勾选状态跟随 [HnMediaFileInfo.isSelected]
 */
class HnMusicChooseNewAdapter :
    BaseQuickAdapter<HnMediaFileInfo, BaseViewHolder>(R.layout.adapter_music_choose) {

    override fun convert(holder: BaseViewHolder, item: HnMediaFileInfo) {
        holder.setText(R.id.tvMusicName, item.fileName)
        // A missing singer shows as blank text.
        holder.setText(R.id.tvMusicAuthor, item.authorName ?: "")
        // duration is divided by 1000 into whole seconds before formatting; 215000 becomes 215,
        // shown as 03:35.
        holder.setText(R.id.tvMusicDuration, DateUtils.formatElapsedTime(item.duration / 1000))
        holder.setImageResource(
            R.id.ivMusicCheck,
            if (item.isSelected) R.drawable.icon_report_check else R.drawable.icon_report_uncheck
        )
    }
}
