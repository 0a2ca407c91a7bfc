/*
 * Binds each relationship entry to one banner card on a user's home page. The card's colour theme
 * is picked from user_intimacy_category_id, and the name, avatar, level, day count and nickname
 * are then filled from the same item. Ids "1", "2", "3" and "5" each get their own theme. Every
 * other id, including "4" and null, gets the friend theme. The id-to-ring mapping matches
 * HnRelationShipUtil.setUserRelationHeader, so a change to one usually belongs in the other.
 */
package com.bellenor.live.ui.relationship.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hn.library.ext.setBackgroundSample
import com.hn.library.ext.setBitmapSample
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerDefUrlNoPlace
import com.bellenor.live.R
import com.bellenor.live.ui.relationship.model.HnRelationShipListModel

/**
 * @describe 用户主页关系控件轮播
 **/
class HnUserHomeRelationBannerAdapter :
    BaseQuickAdapter<HnRelationShipListModel.DBean.ListBean, BaseViewHolder>(R.layout.banner_user_home_relationship) {

    override fun convert(holder: BaseViewHolder, item: HnRelationShipListModel.DBean.ListBean) {
        // Every branch sets the same four views: background, ring image, name colour and days
        // colour. BaseQuickAdapter reuses holders, so a branch that skipped one of them would
        // leave the previous item's styling on a recycled card.
        when (item.user_intimacy_category_id) {
            "1"->{
                holder.getView<View>(R.id.llRelationCardRoot).setBackgroundSample(R.drawable.icon_userhome_relation_ship_attendant_bg)
                holder.getView<ImageView>(R.id.ivRelationBorder).setBitmapSample(R.drawable.icon_relation_ship_attendant_wear_big, 2)
                holder.getView<TextView>(R.id.tvRelationName).setTextColor(ContextCompat.getColor(context,R.color.color_relation_ship_attendant_text))
                holder.getView<TextView>(R.id.tvRelationDays).setTextColor(ContextCompat.getColor(context,R.color.color_relation_ship_attendant_text))
            }
            "2"->{
                holder.getView<View>(R.id.llRelationCardRoot).setBackgroundSample(R.drawable.icon_userhome_relation_ship_brother_bg)
                holder.getView<ImageView>(R.id.ivRelationBorder).setBitmapSample(R.drawable.icon_relation_ship_brother_wear_big, 2)
                holder.getView<TextView>(R.id.tvRelationName).setTextColor(ContextCompat.getColor(context,R.color.color_relation_ship_brother_text))
                holder.getView<TextView>(R.id.tvRelationDays).setTextColor(ContextCompat.getColor(context,R.color.color_relation_ship_brother_text))
            }
            "3"->{
                holder.getView<View>(R.id.llRelationCardRoot).setBackgroundSample(R.drawable.icon_userhome_relation_ship_confidante_bg)
                holder.getView<ImageView>(R.id.ivRelationBorder).setBitmapSample(R.drawable.icon_relation_ship_confidante_wear_big, 2)
                holder.getView<TextView>(R.id.tvRelationName).setTextColor(ContextCompat.getColor(context,R.color.color_relation_ship_confidante_text))
                holder.getView<TextView>(R.id.tvRelationDays).setTextColor(ContextCompat.getColor(context,R.color.color_relation_ship_confidante_text))
            }
            "5"->{
                holder.getView<View>(R.id.llRelationCardRoot).setBackgroundSample(R.drawable.icon_userhome_relation_ship_lovers_bg)
                holder.getView<ImageView>(R.id.ivRelationBorder).setBitmapSample(R.drawable.icon_relation_ship_lovers_wear_big, 2)
                holder.getView<TextView>(R.id.tvRelationName).setTextColor(ContextCompat.getColor(context,R.color.color_relation_ship_lovers_text))
                holder.getView<TextView>(R.id.tvRelationDays).setTextColor(ContextCompat.getColor(context,R.color.color_relation_ship_lovers_text))
            }
            else->{
                holder.getView<View>(R.id.llRelationCardRoot).setBackgroundSample(R.drawable.icon_userhome_relation_ship_friend_bg)
                holder.getView<ImageView>(R.id.ivRelationBorder).setBitmapSample(R.drawable.icon_relation_ship_friend_wear_big, 2)
                holder.getView<TextView>(R.id.tvRelationName).setTextColor(ContextCompat.getColor(context,R.color.color_relation_ship_friend_text))
                holder.getView<TextView>(R.id.tvRelationDays).setTextColor(ContextCompat.getColor(context,R.color.color_relation_ship_friend_text))
            }
        }
        // The label comes from the item's own intimacy_category_name, not from
        // HnRelationShipUtil.getRelationShipType, so the server text wins even when it differs
        // from the local mapping.
        holder.getView<TextView>(R.id.tvRelationName).text = item.intimacy_category_name
        holder.getView<FrescoImageView>(R.id.fivRelationHeader).setControllerDefUrlNoPlace(item.user_avatar)

        holder.getView<TextView>(R.id.tvRelationLv).apply {
            // The font is read from assets on every bind, and createFromAsset throws if the file
            // is missing from the assets folder.
            typeface = Typeface.createFromAsset(context.assets, "fonts/DIN_Alternate_Bold.ttf")
            // For example, a user_level of 12 is shown as "LV12".
            text = "LV${item.user_level}"
        }
        // The days text is formatted by the item itself. The call here passes false, and the
        // colour set above already depends on the category.
        holder.getView<TextView>(R.id.tvRelationDays).text = item.getDayShowText(false)
        holder.getView<TextView>(R.id.tvRelationUserName).text = item.user_nickname
    }
}
