/*
 * Fills each red-packet detail row of adapter_redpacket_detail with the item's avatar, nickname, a
 * time text from DataTimeUtils.timecha, the amount and a marker view. BaseQuickAdapter calls
 * convert once for each bound row, passing the item at that position.
 */
package com.example.redpacketlibrary.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.redpacketlibrary.R
import com.example.redpacketlibrary.bean.LyRedpacketDetailModel
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerDefUrl
import com.hn.library.utils.DataTimeUtils

class LyRedpacketDetailAdapter(data: MutableList<LyRedpacketDetailModel.DBean.ListBean>?) : BaseQuickAdapter<LyRedpacketDetailModel.DBean.ListBean, BaseViewHolder>(R.layout.adapter_redpacket_detail,data) {

    override fun convert(helper: BaseViewHolder, item: LyRedpacketDetailModel.DBean.ListBean) {
        helper.getView<FrescoImageView>(R.id.mIvHead)?.setControllerDefUrl(item.user_avatar)
        helper.setText(R.id.mTvName,item.user_nickname)
        if(!TextUtils.isEmpty(item.create_time)){
            helper.setText(R.id.mTvTime, DataTimeUtils.timecha(item.create_time))
        }else{
            helper.setText(R.id.mTvTime, DataTimeUtils.timecha( ""+System.currentTimeMillis()/1000))
        }
        helper.setText(R.id.mTvCoin,item.money)
        // The marker shows only when luck_user_flg is exactly "Y"; a null or any other value hides
        // it.
        helper.setVisible(R.id.mTvType,"Y"==item.luck_user_flg)

    }

}
