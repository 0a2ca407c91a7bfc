/*
 * Maps relationship category ids to a wear-ring drawable and to a display label, and fills a
 * user's avatar, ring and level views. Each view parameter is optional: a null view is simply
 * skipped through the safe calls, so a caller can update only part of a header. Both mappings give
 * their own value for ids "1", "2", "3" and "5", and send every other id, including null, to the
 * friend case.
 */
package com.bellenor.live.ui.relationship.util

import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import com.hn.library.ext.setBitmapSample
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerDefUrlNoPlace
import com.bellenor.live.R

/**
 * 亲密关系相关业务
 **/
class HnRelationShipUtil {
    companion object {
        fun setUserRelationHeader(
            relationId: String?, lv: String?, headerUrl: String?, fivHeader: FrescoImageView?,
            ivBorder: ImageView?, tvLv: TextView?
        ) {
            // The avatar is loaded into the Fresco view before the ring is set, and both are
            // independent of the level text below.
            fivHeader?.setControllerDefUrlNoPlace(headerUrl)
            ivBorder?.also {
                it.setBitmapSample(
                    when (relationId) {
                        "1" -> {
                            R.drawable.icon_relation_ship_attendant_wear_big
                        }
                        "2" -> {
                            R.drawable.icon_relation_ship_brother_wear_big
                        }
                        "3" -> {
                            R.drawable.icon_relation_ship_confidante_wear_big
                        }
                        "5" -> {
                            R.drawable.icon_relation_ship_lovers_wear_big
                        }
                        else -> {
                            R.drawable.icon_relation_ship_friend_wear_big
                        }
                    }
                )
            }
            tvLv?.apply {
                // The level is interpolated as-is, so a lv of "8" shows "LV8" and a null lv shows
                // "LVnull".
                text = "LV${lv}"
                typeface = Typeface.createFromAsset(context.assets, "fonts/DIN_Alternate_Bold.ttf")
            }
        }

        /**
         * Returns a fixed local label for each id, using the same key set as the ring mapping
         * above, so the two stay consistent for any given id.
         */
        fun getRelationShipType(relationId: String?): String = when (relationId) {
            "1" -> {
                "小跟班"
            }
            "2" -> {
                "兄弟"
            }
            "3" -> {
                "闺蜜"
            }
            "5" -> {
                "情侣"
            }
            else -> {
                "挚友"
            }
        }
    }
}
