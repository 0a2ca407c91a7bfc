/*
 * Binds the heartbeat user rows and sends greetings. A caller passes the greeting payload to
 * sendSayHiMessage, which builds an audio or text message and hands it to bindMsgData. After a
 * successful send, the entry at d.pos is marked as greeted and redrawn, so convert hides its
 * greeting button. The greeting button is a registered child click view, so the outside click
 * handler learns which row was tapped.
 */
package com.bellenor.live.ui.skill.adapter

import android.text.TextUtils
import android.view.View
import android.view.animation.AlphaAnimation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hn.library.control.HnUserControl
import com.hn.library.ext.visible
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerDefUrl
import com.hn.library.utils.DateUtils
import com.hn.library.utils.HnToastUtils
import com.calnotix.chatui.enity.IMMessageImpl
import com.calnotix.chatui.enity.MessageBuilder
import com.calnotix.chatui.enity.MessageInfo
import com.calnotix.chatui.imsdk.ChatSendMessageUtil
import com.seldarel.model.HnSkillGoldModel
import com.seldarel.model.HnSkillSayHiToGoldModel
import com.tencent.imsdk.v2.V2TIMMessage
import com.bellenor.live.R

/**
 *
 * @ Description  心动 -> 全部
 * @ ClassName  HnSkillGoldChildAdapter
 */
class HnSkillGoldChildAdapter(val fragmentPos: Int) :
    BaseQuickAdapter<HnSkillGoldModel.DBean.ListBean, BaseViewHolder>(R.layout.adapter_skill_gold_child_item),
    LoadMoreModule {
    init {
        addChildClickViewIds(R.id.tvSayHello)
    }

    /**
     * True for any fragmentPos other than 0, 1 or 2. It is assigned in the second init block,
     * which runs after the first in declaration order.
     */
    private val isHome: Boolean
    private var alphaAnim: AlphaAnimation? = null

    init {
        isHome = fragmentPos != 0 && fragmentPos != 1 && fragmentPos != 2
    }

    override fun convert(holder: BaseViewHolder, item: HnSkillGoldModel.DBean.ListBean) {
        holder.getView<FrescoImageView>(R.id.mIvHead).setControllerDefUrl(item.user_avatar)
        holder.setText(R.id.tvName, item.user_nickname)
        // Exactly one of the two status labels is visible. setVisible(false) makes a view
        // invisible but keeps its space in the layout.
        if ("Y" == item.user_online_flg) {//用户在线状态
            holder.setVisible(R.id.tvOnline, true)
            holder.setVisible(R.id.tvOffline, false)
        } else {
            holder.setVisible(R.id.tvOnline, false)
            holder.setVisible(R.id.tvOffline, true)
        }
        holder.getView<View>(R.id.mTvSexAndAge).isSelected = "female" == item.user_gender
        holder.setText(R.id.tvPro, DateUtils.getUserStar(item.user_birth))

        holder.setText(
            R.id.tvSign, if (TextUtils.isEmpty(item.user_intro)) {
                "这个人很懒，没有签名哦～"
            } else {
                item.user_intro
            }
        )

        // A value of "N" removes the greeting button. bindMsgData sets this value after a
        // successful send.
        if (item.say_hi_can_flg == "N") {
            holder.setGone(R.id.tvSayHello, true)
        } else {
            holder.setGone(R.id.tvSayHello, false)
        }
    }


    private fun startHideAnim(view: View) {
        //清除之前的动画
        view.clearAnimation()
        view.visible(false)
        alphaAnim?.run {
            view.startAnimation(this)
        }
    }

    //打招呼
    fun sendSayHiMessage(d: HnSkillSayHiToGoldModel.DBean) {
        // Category "1" sends a voice message, using content as both the message content and the
        // file url and marking extra_type as a technician greeting. Any other category sends
        // content as plain text. Both branches take the recipient from the payload and the sender
        // from the current HnUserControl user.
        if ("1" == d.category) {
            val builder = MessageBuilder.createAudioMessage(
                d.toUserId,
                "p2p",
                d.content,
                d.duration.toLong()
            )

            builder.setReadType("normal")
            builder.file.fileUrl = d.content
            builder.toUser = IMMessageImpl.UserBean(d.userAvatar,d.toUserId,d.userNickName)
            builder.fromUser = IMMessageImpl.UserBean(HnUserControl.getInstance().userAvatar,HnUserControl.getInstance().userId,HnUserControl.getInstance().userName)
            builder.extra_type = "technician_say_hi"
            val messageInfo = MessageInfo(builder);
            bindMsgData(messageInfo, d.toUserId, d.pos)
        } else {
            val builder = MessageBuilder.createTextMessage(
                d.toUserId,
                "p2p",
                d.content
            )
            builder.setReadType("normal")
            builder.toUser = IMMessageImpl.UserBean(d.userAvatar,d.toUserId,d.userNickName)
            builder.fromUser = IMMessageImpl.UserBean(HnUserControl.getInstance().userAvatar,HnUserControl.getInstance().userId,HnUserControl.getInstance().userName)
            val messageInfo = MessageInfo(builder)
            bindMsgData(messageInfo, d.toUserId, d.pos)
        }

    }

    private fun bindMsgData(messageInfo: MessageInfo, id: String, pos: Int) {
         ChatSendMessageUtil.getInstence().sendP2PMessage(id,messageInfo,true,object :
            ChatSendMessageUtil.OnMessageSendListener{
             override fun onSuccess(
                 messageInfo: MessageInfo?,
                 msg: V2TIMMessage?,
                 isStranger: String?
             ) {
                 // pos is checked against the current data size because the list may have been
                 // refreshed or shortened while the send was in flight.
                 if (pos in 0 until data.size) {
                     data[pos].say_hi_can_flg = "N"
                     //播放动画
                     data[pos].isShowAnim = true
                     // Adapter positions include header views, so the data index is shifted by
                     // headerLayoutCount. For example, with one header, data index 3 is position
                     // 4.
                     val position = pos + headerLayoutCount

                     val llSayHello: View? = getViewByPosition(position, R.id.tvSayHello)
                     llSayHello?.visible(false)
                     notifyItemChanged(position)

                     HnToastUtils.showBottomToast("打招呼成功")
                 }
             }

             override fun onFailure(
                 code: Int,
                 desc: String?,
                 msg: V2TIMMessage?,
                 messageInfo: MessageInfo?,
                 forbid: Boolean
             ) {
                 // The failure toast appears only when desc is non-null and non-empty.
                 desc?.run {
                     if (this.isNullOrEmpty()) {
                         return@run
                     }
                     HnToastUtils.showCenterToast(this)
                 }
             }
        })
    }
}
