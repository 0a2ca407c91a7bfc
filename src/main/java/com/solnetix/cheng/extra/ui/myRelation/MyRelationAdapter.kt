/*
 * Binds relationship rows: both users' avatars and names, the intimacy icon, the bond duration in
 * days, hours and minutes, experience, level, and progress toward the next level. editMode
 * controls the delete button on every row. Changing it sends a non-null payload across all rows,
 * so only the payload convert runs, and it updates just that button without rebinding images or
 * text.
 */
package com.solnetix.cheng.extra.ui.myRelation

import android.view.View
import com.hn.library.fresco.setControllerDefUrl
import com.hn.library.fresco.setControllerDefUrlNoPlace
import com.seldarel.model.MyRelationModel
import com.solnetix.cheng.extra.base.BindingViewHolder
import com.solnetix.cheng.extra.base.ViewBindingAdapter
import com.solnetix.cheng.extra.databinding.ItemMyRelationBinding

class MyRelationAdapter : ViewBindingAdapter<MyRelationModel.ListBean, ItemMyRelationBinding>() {
    var editMode = false
        set(value) {
            // Setting the same value again triggers no refresh.
            if (field == value) return
            field = value
            if (data.isNullOrEmpty()) return
            // The empty-string payload routes each row to the three-argument convert instead of a
            // full rebind.
            notifyItemRangeChanged(0, data.size, "")
        }

    override fun convert(
        holder: BindingViewHolder<ItemMyRelationBinding>,
        item: MyRelationModel.ListBean
    ) {
        holder.binding.apply {
            userIcon1.setControllerDefUrl(item.my_user_avatar)//图1
            userIcon2.setControllerDefUrl(item.user_avatar)//图2
            userName1.text=item.my_user_nickname
            userName2.text=item.user_nickname
            relationLogo.setControllerDefUrlNoPlace(item.intimacy_category_avatar)//亲密度图标
            timeTv.setText( "${item.build_day_duration}天${item.build_hour_duration}时${item.build_minute_duration}分")
            valueTv.setText(item.user_exp)
            levelTv.setText("Lv.${item.user_level}")

            //离升级还需
            if ((item.user_exp?.toIntOrNull() ?: 0) > (item.level_exp_end?.toIntOrNull() ?: 0)) {
                levelUpTv1.text = "恭喜你已经升到满级"
                levelUpTv2.text = ""
                levelUpTv3.text = ""
            } else {
                levelUpTv1.text =
                    "距离升级至" + item.intimacy_category_name + " Lv." + ((item.user_level?.toIntOrNull() ?: 0) + 1) + " 还需"
                levelUpTv2.text =
                    ((item.level_exp_end?.toIntOrNull() ?: 0) - (item.user_exp?.toIntOrNull() ?: 0)).toString() + ""
                levelUpTv3.text = "亲密值"
            }

            tvDelete.visibility = if (editMode) View.VISIBLE else View.GONE
        }
    }

    override fun convert(
        holder: BindingViewHolder<ItemMyRelationBinding>,
        item: MyRelationModel.ListBean,
        payloads: List<Any>
    ) {
        holder.binding.apply {
            // In payload rebinds only the delete button's visibility changes.
            tvDelete.visibility = if (editMode) View.VISIBLE else View.GONE
        }
    }
}
