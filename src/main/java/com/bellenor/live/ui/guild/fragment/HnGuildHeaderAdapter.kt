/*
 * Binds guild members from the guild detail model to avatar cells in adapter_guild_header; each
 * cell uses only the member's avatar URL.
 */
package com.bellenor.live.ui.guild.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerDefUrl
import com.seldarel.model.HnGuildDetailModel
import com.bellenor.live.R

/**
 * 公会成员列表适配器
 */
class HnGuildHeaderAdapter :
    BaseQuickAdapter<HnGuildDetailModel.DBean.OrganizationUserListBean, BaseViewHolder>(R.layout.adapter_guild_header) {
    override fun convert(holder: BaseViewHolder, item: HnGuildDetailModel.DBean.OrganizationUserListBean) {

        // Loads user_avatar into the mIvHead image through setControllerDefUrl.
        holder.getView<FrescoImageView>(R.id.mIvHead).setControllerDefUrl(item.user_avatar)

    }
}
