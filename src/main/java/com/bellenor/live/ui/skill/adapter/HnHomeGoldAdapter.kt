/*
 * Binds each entry of the gold user list to a row showing avatar, nickname, age badge, online
 * label, an optional greeting button and a signature. The greeting button's id is registered as a
 * child click view, so taps on it reach the adapter's child click listener rather than the row
 * click. Paging support comes from LoadMoreModule.
 */
package com.bellenor.live.ui.skill.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hn.library.ext.getResColor
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerDefUrl
import com.hn.library.utils.DateUtils
import com.seldarel.model.HnSkillGoldModel
import com.bellenor.live.R

class HnHomeGoldAdapter :
    BaseQuickAdapter<HnSkillGoldModel.DBean.ListBean, BaseViewHolder>(R.layout.adapter_home_gold_item),
    LoadMoreModule {
    init {
        addChildClickViewIds(R.id.tvSayHello)
    }
    override fun convert(holder: BaseViewHolder, item: HnSkillGoldModel.DBean.ListBean) {
        holder.getView<FrescoImageView>(R.id.mIvHead)
            .setControllerDefUrl(item.user_avatar)
        holder.setText(R.id.tvName, item.user_nickname)
        val tvSex = holder.getView<TextView>(R.id.tvSex)
        // Age is derived from the birth field by DateUtils.getAge. The badge is selected for any
        // gender value other than exactly "male", including empty or null.
        tvSex.text = DateUtils.getAge(item.user_birth).toString()
        tvSex.isSelected = "male" != item.user_gender
        // Only the exact value "N" gives the offline label and colour. Any other flag, null
        // included, is shown as online in green.
        when (item.user_online_flg) {
            "N" -> {
                holder.setText(R.id.tvOnlineFlg, "离线")
                    .setTextColor(R.id.tvOnlineFlg, getResColor(context, R.color.comm_color_offline_bg))
            }
            else -> {
                holder.setText(R.id.tvOnlineFlg, "在线")
                    .setTextColor(
                        R.id.tvOnlineFlg,
                        getResColor(context, R.color.room_text_color_green)
                    )
            }
        }
        // The button is removed only when say_hi_can_flg is "N".
        holder.setGone(R.id.tvSayHello, item.say_hi_can_flg == "N")

        holder.setText(
            R.id.tvSign, if (TextUtils.isEmpty(item.user_intro)) {
                "这个人很懒，没有签名哦～"
            } else {
                item.user_intro
            }
        )
    }

}
