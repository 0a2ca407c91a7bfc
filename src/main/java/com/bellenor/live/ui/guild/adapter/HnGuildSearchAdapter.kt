/*
 * Binds guild search results into rows. Each item's cover and level icon load through Fresco, and
 * its name and level fill text views, with no styling based on position.
 */
package com.bellenor.live.ui.guild.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerDefUrl
import com.seldarel.model.HnGuildRankModel
import com.bellenor.live.R

class HnGuildSearchAdapter :
    BaseQuickAdapter<HnGuildRankModel.DBean.ListBean, BaseViewHolder>(R.layout.adpater_guild_search) {
    override fun convert(holder: BaseViewHolder, item: HnGuildRankModel.DBean.ListBean) {
        holder.getView<FrescoImageView>(R.id.mIvHead)
            .setControllerDefUrl(item.organization_cover)
        // The name view's id comes from the chat UI module's R class, not this app's.
        holder.setText(com.calnotix.chatui.R.id.tvName, item.organization_name)
        holder.setText(R.id.tvNameLogo, item.organization_level)
        holder.getView<FrescoImageView>(R.id.ivLogo)
            .setControllerDefUrl(item.organization_level_icon)
    }

    override fun getDefItemCount(): Int {
        return super.getDefItemCount()
    }



}
