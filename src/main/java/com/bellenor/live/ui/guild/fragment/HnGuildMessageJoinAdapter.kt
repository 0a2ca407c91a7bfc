/*
 * Binds one join-request row per item: avatar, nickname with a gender icon, user number, and a
 * status button whose text and style follow item.status. The status also decides whether the
 * refuse view shows. Taps on the button, the refuse view and the avatar are reported as child
 * clicks to whatever listener the adapter's owner sets.
 */
package com.bellenor.live.ui.guild.fragment

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hn.library.ext.getResColor
import com.hn.library.ext.getResDrawable
import com.hn.library.ext.visible
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerDefUrl
import com.seldarel.model.HnGuildJoinLogModel
import com.bellenor.live.R

/**
 * 描述:提交入会记录
 *
 */
class HnGuildMessageJoinAdapter : BaseQuickAdapter<HnGuildJoinLogModel.DBean.ListBean, BaseViewHolder>(R.layout.adapter_guild_message_join), LoadMoreModule {
    init {
        // Registering these ids routes their taps to the item child click listener instead of the
        // row click.
        addChildClickViewIds(R.id.tvPass, R.id.tvRefruse, R.id.mIvHead)
    }

    override fun convert(holder: BaseViewHolder, item: HnGuildJoinLogModel.DBean.ListBean) {
        val mIvHead = holder.getView<FrescoImageView>(R.id.mIvHead)
        mIvHead.setControllerDefUrl(item.user_avatar)
        val tvPass = holder.getView<TextView>(R.id.tvPass)
        // Visibility is reset first because recycled holders may carry the hidden state set by the
        // else branch.
        tvPass.visible(true)
        //pass:审核通过  checking:待审核 not_pass: 审核未通过 invalid: 已失效
        when (item.status) {
            "pass" -> {
                tvPass.run {
                    text = "已通过"
                    background = context.getResDrawable(R.drawable.shape_main_max_t50)
                    setTextColor(context.getResColor(R.color.comm_text_color_white_t50))
                }

                holder.setGone(R.id.tvRefruse, true)
            }
            "checking" -> {
                tvPass.run {
                    text = "通过"
                    background = context.getResDrawable(R.drawable.shape_main_max)
                    setTextColor(context.getResColor(R.color.comm_text_color_white))
                }

                // Only a pending request keeps the refuse view visible; every other status hides
                // it.
                holder.setGone(R.id.tvRefruse, false)
            }
            "not_pass" -> {
                tvPass.run {
                    text = "已拒绝"
                    background = context.getResDrawable(R.drawable.shape_main_color_border_1_radius_max_t50)
                    setTextColor(context.getResColor(R.color.main_color_theme_tra_50))
                }
                holder.setGone(R.id.tvRefruse, true)
            }
            "invalid" -> {
                tvPass.run {
                    text = "已失效"
                    background = context.getResDrawable(R.drawable.shape_gray_max)
                    setTextColor(context.getResColor(R.color.comm_text_color_white))
                }
                holder.setGone(R.id.tvRefruse, true)
            }
            else -> {
                // An unknown or null status hides both actions.
                tvPass.visible(false)
                holder.setGone(R.id.tvRefruse, true)
            }
        }


        holder.getView<TextView>(R.id.tvnae).run {
            text = item.user_nickname
            // Exact match on "male"; any other value, null included, gets the girl icon.
            setCompoundDrawablesWithIntrinsicBounds(0, 0, if ("male" == item.user_gender) R.drawable.icon_boy_single_community else R.drawable.icon_gril_single_cummunity, 0)
        }
        holder.setText(R.id.tvID, "ID:" + item.user_number)
    }

}
