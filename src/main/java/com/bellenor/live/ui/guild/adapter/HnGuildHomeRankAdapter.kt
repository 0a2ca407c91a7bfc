/*
 * Binds guild ranking entries into list rows. The row's place in the list sets its rank badge, and
 * the item supplies the cover, name, level and an annual corner tag. Each branch in convert sets
 * every rank view both ways, so a recycled row never keeps the badge, number or tag it showed
 * before.
 */
package com.bellenor.live.ui.guild.adapter

import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerDefUrl
import com.seldarel.model.HnGuildRankModel
import com.bellenor.live.R

class HnGuildHomeRankAdapter :
    BaseQuickAdapter<HnGuildRankModel.DBean.ListBean, BaseViewHolder>(R.layout.adpater_guild_rank) {
    override fun convert(holder: BaseViewHolder, item: HnGuildRankModel.DBean.ListBean) {
        // Rank is 1-based and comes from the layout position, not the item: position 0 gives rank
        // 1, and position 3 gives rank 4.
        val actualPosition = holder.layoutPosition + 1 // 计算实际位置

        if (actualPosition <= 3) { // 前三个item的特殊处理
            // The top three show the medal and head frame and hide the number text.
            holder.setGone(R.id.ivRankNum, false)
            holder.setGone(R.id.mIvRankHead, false)
            // 根据实际位置设置不同的图标
            when (actualPosition) {
                1 -> {
                    holder.setImageResource(R.id.ivRankNum, R.drawable.icon_guild_home_rank_1)
                    holder.setImageResource(R.id.mIvRankHead, R.drawable.icon_guild_home_rank_head_1)
                }
                2 -> {
                    holder.setImageResource(R.id.ivRankNum, R.drawable.icon_guild_home_rank_2)
                    holder.setImageResource(R.id.mIvRankHead, R.drawable.icon_guild_home_rank_head_2)
                }
                3 -> {
                    holder.setImageResource(R.id.ivRankNum, R.drawable.icon_guild_home_rank_3)
                    holder.setImageResource(R.id.mIvRankHead, R.drawable.icon_guild_home_rank_head_3)
                }
            }
            // Hidden and emptied so that a row recycled from rank 4 or lower does not keep its old
            // number.
            holder.setGone(R.id.tvRankNum, true)
            holder.setText(R.id.tvRankNum, "")
        } else {
            // 隐藏排名图标，用 TextView 显示数字
            holder.setImageDrawable(R.id.ivRankNum, null)
            holder.setImageDrawable(R.id.mIvRankHead, null)
            holder.setGone(R.id.ivRankNum, true)
            holder.setGone(R.id.mIvRankHead, true)
            holder.setGone(R.id.tvRankNum, false)
            //显示序号
            val title = (holder.layoutPosition + 1).toString()
            holder.setText(R.id.tvRankNum, title)
        }

        // 其他的通用设置，如头像和文本
        val combinedTypeface = Typeface.createFromAsset(context.assets, "fonts/DIN_Alternate_Bold.ttf")
        // The font is loaded from assets on every bind and applied to the number text in both
        // branches, even when that text is hidden.
        holder.getView<TextView>(R.id.tvRankNum)
            .typeface = combinedTypeface
        holder.getView<FrescoImageView>(R.id.mIvHead)
            .setControllerDefUrl(item.organization_cover)

        holder.setText(com.calnotix.chatui.R.id.tvName, item.organization_name)
        holder.setText(R.id.tvNameLogo, item.organization_level)
        holder.getView<FrescoImageView>(R.id.ivLogo)
            .setControllerDefUrl(item.organization_level_icon)
        // Both label images are hidden for every row.
        holder.setGone(R.id.mIvRankLab1, true)
        holder.setGone(R.id.mIvRankLab2, true)
        //年度
        val ivShowTagAction = holder.getView<ImageView>(R.id.showTagIv)
        // Only the three exact marker strings show a tag. Any other value, including null, clears
        // the image with resource 0, so a recycled row drops its old tag.
        when (item.nian_du_corner_marker) {
            "activity_organization_first" -> {
                ivShowTagAction.setImageResource(R.drawable.icon_guild_activity_1)
            }
            "activity_organization_second" -> {
                ivShowTagAction.setImageResource(R.drawable.icon_guild_activity_2)
            }
            "activity_organization_third" -> {
                ivShowTagAction.setImageResource(R.drawable.icon_guild_activity_3)
            }
            else -> {
                ivShowTagAction.setImageResource(0)
            }
        }
    }

    /**
     * Returns the base count unchanged.
     */
    override fun getDefItemCount(): Int {
        return super.getDefItemCount()
    }



}
