/*
 * Renders one relation entry: setData picks either a single-partner header or a multi-partner
 * header with a horizontal list of the extra partners, then fills a level-up hint and a read-only
 * progress bar. The init block inflates the layout and caches every child view once, so setData
 * can be called again whenever the view is rebound. A null or empty intimacy list hides the whole
 * view and skips the level section.
 */
package com.solnetix.cheng.extra.ui.relationList

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.coorchice.library.SuperTextView
import com.hn.library.base.adapter.BaseViewHolder
import com.hn.library.base.adapter.CommRecyclerAdapter
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerDefUrl
import com.hn.library.fresco.setControllerDefUrlNoPlace
import com.seldarel.model.RelationTopModel
import com.solnetix.cheng.extra.R

class RelationItemView : FrameLayout {

    /**
     * After setData, exactly one of these two containers is visible. The single or multi child
     * views below belong to whichever one matches.
     */
    private val singleLayout: View
    private val multiLayout: View

    private val userIcon1: FrescoImageView
    private val userIcon2: FrescoImageView
    private val userName1: TextView
    private val userName2: TextView
    private val relationLogo: FrescoImageView
    private val valueTv: TextView
    private val levelTv: TextView

    private val multiUserIcon1: FrescoImageView
    private val multiUserIcon2: FrescoImageView
    private val multiUserName1: TextView
    private val multiUserName2: TextView
    private val multiRelationLogo: FrescoImageView
    private val multiValueTv: TextView
    private val multiLevelTv: TextView

    private val recyclerView:RecyclerView

    private val levelUpTv1:TextView
    private val levelUpTv2:TextView
    private val levelUpTv3:TextView
    private val levelIcon1:FrescoImageView
    private val levelIcon2:FrescoImageView
    private val levelProgress:AppCompatSeekBar

    /**
     * JvmOverloads gives XML inflation the (Context, AttributeSet) constructor and gives code the
     * one-argument form. Both forms run the init block below.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    init {
        // Inflating into this view must come first, because every findViewById below looks up ids
        // inside the inflated layout.
        inflate(context, R.layout.include_relation_item_view, this)

        singleLayout = findViewById(R.id.singleLayout)
        multiLayout = findViewById(R.id.multiLayout)

        userIcon1 = findViewById(R.id.userIcon1)
        userIcon2 = findViewById(R.id.userIcon2)
        userName1 = findViewById(R.id.userName1)
        userName2 = findViewById(R.id.userName2)
        relationLogo = findViewById(R.id.relationLogo)
        valueTv = findViewById(R.id.valueTv)
        levelTv = findViewById(R.id.levelTv)

        multiUserIcon1 = findViewById(R.id.multiUserIcon1)
        multiUserIcon2 = findViewById(R.id.multiUserIcon2)
        multiUserName1 = findViewById(R.id.multiUserName1)
        multiUserName2 = findViewById(R.id.multiUserName2)
        multiRelationLogo = findViewById(R.id.multiRelationLogo)
        multiValueTv = findViewById(R.id.multiValueTv)
        multiLevelTv = findViewById(R.id.multiLevelTv)

        recyclerView = findViewById(R.id.recyclerView)

        levelUpTv1=findViewById(R.id.levelUpTv1)
        levelUpTv2=findViewById(R.id.levelUpTv2)
        levelUpTv3=findViewById(R.id.levelUpTv3)
        levelIcon1=findViewById(R.id.levelIcon1)
        levelIcon2=findViewById(R.id.levelIcon2)
        levelProgress=findViewById(R.id.levelProgress)
    }

    fun setData(data: RelationTopModel.ListBean) {
        val userIntimacys = data.user_intimacys
        // Returning here leaves the level texts and progress bar from any earlier bind unchanged,
        // but they are hidden along with the view.
        if (userIntimacys.isNullOrEmpty()) {
            setVisibility(GONE)
            return
        }
        setVisibility(VISIBLE)

        // Both headers take avatars, names, exp and level from data itself, not from the list
        // entries. Only the number of entries decides which header shows.
        if (userIntimacys.size == 1) {
            singleLayout.setVisibility(VISIBLE)
            multiLayout.setVisibility(GONE)
            userIcon1.setControllerDefUrl(data.my_user_avatar)
            userIcon2.setControllerDefUrl(data.user_avatar)
            userName1.setText(data.my_user_nickname)
            userName2.setText(data.user_nickname)
            relationLogo.setControllerDefUrlNoPlace(data.intimacy_category_avatar)
            valueTv.setText(data.user_exp)
            levelTv.setText("Lv." + data.user_level)
        } else {
            singleLayout.setVisibility(GONE)
            multiLayout.setVisibility(VISIBLE)
            multiUserIcon1.setControllerDefUrl(data.my_user_avatar)
            multiUserIcon2.setControllerDefUrl(data.user_avatar)
            multiUserName1.setText(data.my_user_nickname)
            multiUserName2.setText(data.user_nickname)
            multiRelationLogo.setControllerDefUrlNoPlace(data.intimacy_category_avatar)
            multiValueTv.setText(data.user_exp)
            multiLevelTv.setText("Lv." + data.user_level)

            // Each bind in the multi case sets a new layout manager and a new adapter, replacing
            // the previous ones.
            recyclerView.setLayoutManager(LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false))
            // The first entry is shown in the header, the list shows the rest
            recyclerView.setAdapter(object :CommRecyclerAdapter(){
                // This branch runs only with two or more entries, so the count is at least 1. With
                // 3 entries, the list shows entries 1 and 2.
                override fun getItemCount(): Int {
                    return userIntimacys.size-1
                }

                override fun onBindView(holder: BaseViewHolder, position: Int) {
                    val bean=userIntimacys[position+1]

                    holder.getView<FrescoImageView>(R.id.userIcon).setControllerDefUrl(bean.user_avatar)
                    val levelTv=holder.getView<SuperTextView>(R.id.levelTv)
                    levelTv.setText("Lv." + bean.user_level)

                    // parseColor throws on a null or malformed string. If the text color parses
                    // but the background does not, the text color stays applied and the background
                    // keeps its earlier value.
                    try {
                        levelTv.setTextColor(Color.parseColor(bean.intimacy_category_text_color))
                        levelTv.setSolid(Color.parseColor(bean.intimacy_category_bg_color))
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }

                override fun getLayoutID(position: Int): Int {
                    return R.layout.item_relation_user
                }

            })
        }

        //升级进度
        val userExp=data.user_exp?.toIntOrNull()?:0
        // Exp values that are missing or not numeric become 0.
        val endExp=data.level_exp_end?.toIntOrNull()?:0
        // Only exp strictly above the end threshold counts as max level. Equal values fall into
        // the else branch and show 0 remaining. Example: user_exp "120", level_exp_end "200" and
        // user_level "3" give the hint for the category name with Lv.4 and 80 remaining.
        if(userExp>endExp){
            levelUpTv1.setText("恭喜你已经升到满级")
            levelUpTv2.setText("")
            levelUpTv3.setText("")
        }else{
            // A user_level that is missing or not numeric counts as 0, so the hint then names
            // Lv.1.
            val nextLevel=(data.user_level?.toIntOrNull()?:0)+1
            levelUpTv1.setText("距离升级至"+data.intimacy_category_name+" Lv."+nextLevel+" 还需")
            levelUpTv2.setText((endExp-userExp).toString())
            levelUpTv3.setText("亲密值")
        }

        levelIcon1.setControllerDefUrlNoPlace(data.level_icon_prev)
        levelIcon2.setControllerDefUrlNoPlace(data.level_icon_next)
        //初始进度
        levelProgress.setMax(100)
        // Progress outside 0..100 is clamped, so 130 shows as 100 and -5 shows as 0.
        levelProgress.setProgress(data.upgrade_progress.toInt().run { coerceAtLeast(0).run { coerceAtMost(100) } })
        // Disabling the seek bar makes it display-only, so the user cannot drag the thumb.
        levelProgress.setEnabled(false)
    }
}
