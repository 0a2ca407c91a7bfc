/*
 * Binds one relation category from RelationTopModel.ListBean into a card that has two alternative
 * layouts. The constructor inflates the layout and looks up every child view once. setData can
 * then be called again and again on the same instance, and each call rebinds everything. It hides
 * the whole card when the relation list is null or empty. With exactly one relation it shows the
 * single layout. With two or more it shows the multi layout, plus a horizontal list of level
 * badges for the entries after the first.
 */
package com.solnetix.cheng.extra.ui.relationList

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.PaintDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.coorchice.library.SuperTextView
import com.hn.library.base.adapter.BaseViewHolder
import com.hn.library.base.adapter.CommRecyclerAdapter
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerDefUrl
import com.hn.library.fresco.setControllerDefUrlNoPlace
import com.hn.library.utils.HnSystemUtils
import com.seldarel.model.RelationTopModel
import com.solnetix.cheng.extra.R

class UserHomeRelationItemView : FrameLayout {
    /**
     * Only one of singleLayout and multiLayout is visible after setData; the single* and multi*
     * views below mirror each other, one set for each layout.
     */
    private val singleLayout: View
    private val multiLayout: View
    private val userIcon1: FrescoImageView
    private val userIcon2: FrescoImageView
    private val userName1: TextView
    private val userName2: TextView
    private val relationLogo: FrescoImageView
    private val timeTv: TextView
    private val multiUserIcon1: FrescoImageView
    private val multiUserIcon2: FrescoImageView
    private val multiUserName1: TextView
    private val multiUserName2: TextView
    private val multiRelationLogo: FrescoImageView
    private val multiTimeTv: TextView
    private val recyclerView: RecyclerView

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // Inflating with this as root attaches the children to this FrameLayout, so the
        // findViewById lookups below must run after it.
        inflate(context, R.layout.include_user_home_relation_item_view, this)
        singleLayout=findViewById(R.id.singleLayout)
        multiLayout=findViewById(R.id.multiLayout)
        userIcon1=findViewById(R.id.userIcon1)
        userIcon2=findViewById(R.id.userIcon2)
        userName1=findViewById(R.id.userName1)
        userName2=findViewById(R.id.userName2)
        relationLogo=findViewById(R.id.relationLogo)
        timeTv=findViewById(R.id.timeTv)
        multiUserIcon1=findViewById(R.id.multiUserIcon1)
        multiUserIcon2=findViewById(R.id.multiUserIcon2)
        multiUserName1=findViewById(R.id.multiUserName1)
        multiUserName2=findViewById(R.id.multiUserName2)
        multiRelationLogo=findViewById(R.id.multiRelationLogo)
        multiTimeTv=findViewById(R.id.multiTimeTv)
        recyclerView=findViewById(R.id.recyclerView)
    }
    fun setData(data: RelationTopModel.ListBean) {
        val user_intimacys = data.user_intimacys
        // Both visibility branches are set explicitly because the same view may be rebound with
        // different data; returning early leaves the child views holding whatever they last
        // showed.
        if (user_intimacys.isNullOrEmpty()) {
            visibility = GONE
            return
        } else
            visibility = VISIBLE
        // Color.parseColor throws on a malformed or null string, so any failure falls back to a
        // fixed RGB value instead of crashing the bind.
        val bgColor = try {
            Color.parseColor(data.intimacy_category_bg_color)
        } catch (e: Exception) {
            Color.rgb(0xf7, 0xf5, 0xff)
        }
        // A size of exactly 1 picks the single layout; sizes of 2 or more go to the else branch.
        if (user_intimacys.size == 1) {
            singleLayout.visibility = VISIBLE
            multiLayout.visibility = GONE
            // Rounded background of 10dp converted to pixels, filled with the parsed or fallback
            // category color.
            singleLayout.background =
                PaintDrawable(bgColor).apply { setCornerRadius(HnSystemUtils.dip2px(context, 10f).toFloat()) }
            userIcon1.setControllerDefUrl(data.my_user_avatar);
            userIcon2.setControllerDefUrl(data.user_avatar);
            userName1.text=data.my_user_nickname
            userName2.text=data.user_nickname
            relationLogo.setControllerDefUrlNoPlace(data.level_icon_prev,120f);
            // Duration text joins day, hour and minute counts with unit characters, e.g. 3, 5 and
            // 20 give "3天5时20分".
            timeTv.text = "${data.build_day_duration}天${data.build_hour_duration}时${data.build_minute_duration}分";
        } else {
            // Text color is only needed here, for the level badges in the list, so it is parsed
            // inside the multi branch with its own fallback.
            val textColor: Int = try {
                Color.parseColor(
                    data.intimacy_category_text_color
                )
            } catch (e: Exception) {
                Color.rgb(0x95, 0x75, 0xff)
            }

            singleLayout.visibility = GONE
            multiLayout.visibility = VISIBLE
            multiLayout.background =
                PaintDrawable(bgColor).apply { setCornerRadius(HnSystemUtils.dip2px(context, 10f).toFloat()) }

            multiUserIcon1.setControllerDefUrl(data.my_user_avatar);
            multiUserIcon2.setControllerDefUrl(data.user_avatar);
            multiUserName1.text=data.my_user_nickname
            multiUserName2.text=data.user_nickname
            multiRelationLogo.setControllerDefUrlNoPlace(data.level_icon_prev,120f);
            multiTimeTv.text = "${data.build_day_duration}天${data.build_hour_duration}时${data.build_minute_duration}分";

            // A new layout manager and adapter are created on every setData call rather than
            // updating an existing adapter.
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The first relation is shown in the header, the list shows the rest
            recyclerView.adapter = object : CommRecyclerAdapter() {
                // Here the list has at least 2 entries, so the count is at least 1; with 4 entries
                // the adapter shows 3 items.
                override fun getItemCount(): Int = user_intimacys.size - 1

                override fun getLayoutID(position: Int): Int {
                    return R.layout.item_relation_user
                }

                override fun onBindView(holder: BaseViewHolder, position: Int) {
                    // Adapter positions are shifted by one, so with 4 entries positions 0..2 read
                    // indices 1..3 and index 0 is never bound here.
                    val bean = user_intimacys[position + 1]
                    holder.getView<FrescoImageView>(R.id.userIcon).setControllerDefUrl(bean.user_avatar)
                    holder.getView<SuperTextView>(R.id.levelTv).apply {
                        // Each badge reads "Lv." plus the entry's user_level, drawn in the
                        // category text color on the card's background color.
                        text = "Lv.${bean.user_level}"
                        setTextColor(textColor)
                        solid = bgColor
                    }
                }

            }

        }
    }
}
