/*
 * Binds rows of the weekly party-room PK ranking, each showing a rank number, room cover, score,
 * room name, host avatar and host nickname. LoadMoreModule adds paged loading. Taps on the row
 * root and the host avatar go to the adapter's child-click listener, registered in init.
 */
package com.bellenor.live.ui.userrank.adapter

import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hn.library.fresco.FrescoConfig
import com.seldarel.model.HnRankPkWeekModel
import com.bellenor.live.R

class HnRankPartyPkAdapter : BaseQuickAdapter<HnRankPkWeekModel.DBean.ListBean, BaseViewHolder>(R.layout.adapter_party_room_pk),
    LoadMoreModule {

    init {
        addChildClickViewIds(R.id.rlRootView,R.id.ivHostHead)
    }

    override fun convert(holder: BaseViewHolder, item: HnRankPkWeekModel.DBean.ListBean) {

        val tvNum = holder.getView<TextView>(R.id.tvNum)
        // The font is loaded from assets again on every bind.
        tvNum.typeface = Typeface.createFromAsset(tvNum.context.assets,"fonts/DIN_Alternate_Bold.ttf")
        // The rank is the holder's adapter position as is, with no offset, so the row at position
        // 0 shows "0".
        tvNum.text = (holder.adapterPosition).toString()
        FrescoConfig.getGlideGifControllerMin(
            context,
            holder.getView<ImageView>(R.id.ivImage),
            item.room_cover,
            6
        )
        // The score string is shown with the "分" suffix appended.
        holder.setText(R.id.tvGrade, item.score + "分")
        holder.setText(com.calnotix.chatui.R.id.tvName, item.room_name)
        FrescoConfig.getGlideSmallGifControllerMostMin(
            context,
            holder.getView<ImageView>(R.id.ivHostHead),
            item.user_avatar
        )
        holder.setText(R.id.tvHostName, item.user_nickname)
    }

}
