/*
 * Binds guild exit-log entries to rows showing avatar, nickname with a gender icon, ID number and
 * exit time. It adds load-more paging and reports avatar taps as child clicks.
 */
package com.bellenor.live.ui.guild.fragment

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerDefUrl
import com.hn.library.utils.HnDateUtils
import com.seldarel.model.HnGuildJoinLogModel
import com.bellenor.live.R

class HnGuildMessageExitAdapter :
    BaseQuickAdapter<HnGuildJoinLogModel.DBean.ListBean, BaseViewHolder>(R.layout.adapter_guild_message_exit),
    LoadMoreModule {

    init {
        // Taps on the avatar then reach the adapter's child-click listener.
        addChildClickViewIds(R.id.mIvHead)
    }

    override fun convert(holder: BaseViewHolder, item: HnGuildJoinLogModel.DBean.ListBean) {
        holder.getView<FrescoImageView>(R.id.mIvHead).setControllerDefUrl(item.user_avatar)
        val tv = holder.getView<TextView>(R.id.tvname)
        tv.text = item.user_nickname
        // Only the exact string "male" gets the boy icon; any other value gets the girl icon,
        // placed at the end of the text.
        tv.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, if ("male" == item.user_gender) R.drawable.icon_boy_single_community else R.drawable.icon_gril_single_cummunity, 0
        )
        holder.setText(R.id.tvId, "ID:${item.user_number}")
        holder.setText(
            R.id.tvPass,
            "${HnDateUtils.getDateFormat(item.exit_organization_log_create_time.toLong() * 1000, "MM-dd HH:mm")}"
        )
    }
}
