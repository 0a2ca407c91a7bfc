/*
 * Binds account list entries to rows showing avatar, nickname and account number, and marks one
 * row as chosen. The chosen row is the one whose layout position equals selectPos. It gets the
 * selected state on the check icon and root layout and the comm_text_color_black name color; every
 * other row gets the _hs variant. Changing selectPos only affects rows bound afterwards, so the
 * caller has to rebind rows to refresh them.
 */
package com.bellenor.live.ui.account.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hn.library.ext.getResColor
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerDefUrlNoPlace
import com.seldarel.model.HnLoginModel
import com.bellenor.live.R

class HnMultiAccountAdapter : BaseQuickAdapter<HnLoginModel.DBean.AccountListBean, BaseViewHolder>(R.layout.adapter_muitl_account, null) {

    /**
     * Layout position of the chosen account; it starts at the first row. A value outside the list
     * leaves every row unselected.
     */
    var selectPos = 0

    override fun convert(helper: BaseViewHolder, item: HnLoginModel.DBean.AccountListBean) {
        helper.getView<FrescoImageView>(R.id.mIvHead).setControllerDefUrlNoPlace(item.user_avatar)
        val ivCheck = helper.getView<ImageView>(R.id.ivCheck)
        ivCheck.isSelected = selectPos == helper.layoutPosition

        val tvName = helper.getView<TextView>(com.calnotix.chatui.R.id.tvName)
        tvName.text = item.user_nickname
        if (selectPos == helper.layoutPosition)
            tvName.setTextColor(tvName.context.getResColor(R.color.comm_text_color_black))
        else
            tvName.setTextColor(tvName.context.getResColor(R.color.comm_text_color_black_hs))

        // The prefix uses a full-width colon, so account number 1001 shows as ID：1001.
        helper.getView<TextView>(R.id.tvId).text = "ID：${item.user_number}"

        helper.getView<ImageView>(R.id.ivCheck).isSelected = selectPos == helper.layoutPosition
        helper.getView<RelativeLayout>(R.id.rlRoot).isSelected = selectPos == helper.layoutPosition
    }
}
