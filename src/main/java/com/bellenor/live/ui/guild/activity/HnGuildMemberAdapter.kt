/*
 * Binds guild member rows: avatar, name, number, a role label and a manage button. The button's
 * visibility depends on the row and on the manager flag. Taps on the avatar and the manage button
 * are reported as child clicks.
 */
package com.bellenor.live.ui.guild.activity

import com.bellenor.live.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerDefUrl
import com.seldarel.model.HnGuildDetailModel

/**
 * 公会成员列表。头像点开主页；可管理的成员行（后台 enable_admin 为 "Y"，或会长点了「管理」）
 * 显示「管理」按钮，打开成员管理弹窗。会长本人的行不显示。
 */
class HnGuildMemberAdapter :
    BaseQuickAdapter<HnGuildDetailModel.DBean.OrganizationUserListBean, BaseViewHolder>(R.layout.adapter_guild_member) {

    /** 会长是否处于管理状态 */
    private var mIdentityManager: Boolean = false

    fun setMIdentityManager(identityManager: Boolean) {
        // Only the flag changes; rows show it after the caller refreshes the adapter.
        mIdentityManager = identityManager
    }

    /** 列表条数（不含头尾），成员页按它判断点击位置是否有效 */
    @get:JvmName("memberItemCount")
    val defItemCount: Int
        get() = getDefItemCount()

    init {
        addChildClickViewIds(R.id.mIvHead, R.id.mTvAdminNew)
    }

    override fun convert(holder: BaseViewHolder, item: HnGuildDetailModel.DBean.OrganizationUserListBean) {
        holder.getView<FrescoImageView>(R.id.mIvHead).setControllerDefUrl(item.user_avatar)
        holder.setText(R.id.tvName, item.user_nickname)
        holder.setText(R.id.tvId, "ID:${item.user_number}")
        val isLeader = "Y" == item.is_leader
        val role = when {
            isLeader -> "会长"
            item.isAdmin -> "管理员"
            else -> ""
        }
        holder.setText(R.id.tvRole, role)
        holder.setGone(R.id.tvRole, role.isEmpty())
        // Leader rows never show the button. Other rows show it when managing or when enable_admin
        // is "Y", so a member with enable_admin "N" shows it only while mIdentityManager is true.
        holder.setGone(R.id.mTvAdminNew, isLeader || !(mIdentityManager || "Y" == item.enable_admin))
    }
}
