/*
 * Binds order-centre entries, and the layout depends on whether the order carries a room. With a
 * room_id that is neither empty nor "0", the row shows the wish only when there is one, shows a
 * plain status line, and hides the grab button. Without a room, heartbeat orders show an expiry
 * notice, other orders show a live countdown, and the grab button follows the accept status. Every
 * branch sets the visibility of each conditional view it touches, because rows are recycled and
 * would otherwise keep a previous order's state.
 */
package com.bellenor.live.ui.skill.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hn.library.ext.getResColor
import com.hn.library.ext.visible
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerDefUrl
import com.hn.library.utils.DateUtils
import com.seldarel.model.HnSkillOrderCenterModel
import com.bellenor.live.R

/**
 * @ ClassName  HnOrderMessageNewAdapter
 */
class HnOrderMessageNewAdapter :
    BaseQuickAdapter<HnSkillOrderCenterModel.DBean.ListBean, BaseViewHolder>(R.layout.adapter_order_message_new),
    LoadMoreModule {
    init {
        addChildClickViewIds(R.id.tvGetOrder)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: HnSkillOrderCenterModel.DBean.ListBean
    ) {
        holder.getView<FrescoImageView>(R.id.ivHeader).setControllerDefUrl(item.user_avatar)
        holder.setText(R.id.tvName, item.user_nickname)
        holder.setText(R.id.tvSkillProject, item.skill_name)
        holder.setText(R.id.tvSkillPrice, item.order_coin)
        // An order counts as room-linked when room_id is non-empty and not the string "0".
        if (!TextUtils.isEmpty(item.room_id) && "0" != item.room_id) {
            if (TextUtils.isEmpty(item.wish_desc)) {
                holder.setGone(R.id.tvSkillExpectHint, true)
                holder.setGone(R.id.tvSkillExpect, true)
            } else {
                holder.setGone(R.id.tvSkillExpectHint, false)
                holder.setGone(R.id.tvSkillExpect, false)
                holder.setText(R.id.tvSkillExpect, item.wish_desc.toString())
            }
            // For heartbeat orders, the countdown slot is shown only when accept_status is
            // "unacceptable", and then it reads as expired. Any other status hides it.
            if ("heartbeat_order" == item.order_category) {//心动订单
                holder.setGone(R.id.tvCountDown, "unacceptable" != item.accept_status)
                holder.setText(R.id.tvCountDown, "已过期")
            } else {
                holder.setGone(R.id.tvCountDown, false)
                holder.getView<TextView>(R.id.tvCountDown).setTextColor(
                    getResColor(context, R.color.comm_text_color_black_s)
                )
                // Room orders show the raw status text in the muted colour, with no timer.
                holder.getView<TextView>(R.id.tvCountDown).text = item.status
            }
            holder.getView<View>(R.id.tvGetOrder).visible(false)
        } else {
            if ("heartbeat_order" == item.order_category) {//心动订单
                holder.setGone(R.id.tvSkillExpectHint, true)
                holder.setGone(R.id.tvSkillExpect, true)
                holder.setGone(R.id.tvCountDown, "unacceptable" != item.accept_status)
                holder.setText(R.id.tvCountDown, "已过期")
            } else {
                holder.setGone(R.id.tvSkillExpectHint, false)
                holder.setGone(R.id.tvSkillExpect, false)
                holder.setGone(R.id.tvCountDown, false)
                // Non-heartbeat orders always show the wish row, falling back to "无" when
                // wish_desc is empty.
                holder.setText(
                    R.id.tvSkillExpect,
                    if (TextUtils.isEmpty(item.wish_desc)) "无" else item.wish_desc
                )
                val tvCountDown = holder.getView<TextView>(R.id.tvCountDown)
                // countdown is treated as epoch seconds, so the millisecond clock is divided by
                // 1000 first. A countdown 90 s ahead gives diff 90, so the text becomes the status
                // followed by DateUtils.secondToTime(90) in the darker colour. A past countdown
                // gives diff <= 0 and shows only the status in the muted colour.
                val diff = item.countdown - System.currentTimeMillis() / 1000
                if (diff <= 0) {
                    tvCountDown.setTextColor(
                        getResColor(
                            tvCountDown.context,
                            R.color.comm_text_color_black_s
                        )
                    )
                    tvCountDown.text = item.status
                } else {
                    tvCountDown.setTextColor(
                        getResColor(
                            tvCountDown.context,
                            R.color.comm_text_color_black
                        )
                    )
                    tvCountDown.text = item.status + DateUtils.secondToTime(diff)
                }
            }
            val tvGetOrder = holder.getView<TextView>(R.id.tvGetOrder)
            // This sets the initial visibility: non-heartbeat orders show the button only while
            // countdown is positive, and heartbeat orders always show it. The when block below
            // sets visibility again in each of its branches, so the accept status decides the
            // final state.
            if ("heartbeat_order" != item.order_category) {//心动订单
                tvGetOrder.visible(item.countdown > 0)
            } else {
                tvGetOrder.visible(true)
            }
            when { //可抢单、已抢单显示，其他状态不显示
                "acceptable" == item.accept_status -> {
                    tvGetOrder.text = "抢单"
                    tvGetOrder.isSelected = true
                    tvGetOrder.visible(true)
                }
                "accepted" == item.accept_status -> {
                    tvGetOrder.text = "已抢单"
                    tvGetOrder.isSelected = false
                    tvGetOrder.visible(true)
                }
                else -> {
                    tvGetOrder.visible(false)
                }
            }
        }
    }
}
