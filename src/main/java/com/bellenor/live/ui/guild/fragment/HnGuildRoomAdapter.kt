/*
 * Binds each guild room into a row that shows the room's cover, its name, and its number after
 * "ID:". The lock view appears only for rooms flagged "Y".
 */
package com.bellenor.live.ui.guild.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerDefUrl
import com.seldarel.model.HnGuildDetailModel
import com.bellenor.live.R

class HnGuildRoomAdapter : BaseQuickAdapter<HnGuildDetailModel.DBean.OrganizationRoomListBean, BaseViewHolder>(R.layout.adapter_guild_room) {
    override fun convert(holder: BaseViewHolder, item: HnGuildDetailModel.DBean.OrganizationRoomListBean) {
        holder.getView<FrescoImageView>(R.id.mIvHead).setControllerDefUrl(item.room_cover)
        holder.setText( R.id.tvname,item.room_name)
        holder.setText( R.id.tvId,"ID:"+item.room_number)
        // The lock view is hidden unless room_auth_flg equals "Y" exactly, so null or any other
        // value hides it.
        holder.setGone(R.id.mRlSuo,"Y"!= item.room_auth_flg)
    }
}
