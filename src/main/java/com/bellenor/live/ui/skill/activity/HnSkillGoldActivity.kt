/*
 * Shows one list page of HnSkillGoldChildFragment, chosen by the pos extra, with a title to match.
 * actionStart puts pos into the intent, and the lazy pos property reads it back once.
 */
package com.bellenor.live.ui.skill.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.hn.library.base.BaseActivity
import com.hn.library.ext.putExtras
import com.bellenor.live.R
import com.bellenor.live.ui.skill.fragment.HnSkillGoldChildFragment

class HnSkillGoldActivity : BaseActivity() {

    private val pos: Int by lazy {
        // Falls back to 0, the first page type, when either the intent or the extra is absent.
        intent?.getIntExtra(POS, 0) ?: 0
    }


    companion object {

        //页面类型：0 我的金主，1 活跃金主，其他 新客
        const val POS = "pos"

        fun actionStart(activity: Activity, pos: Int) {
            activity.startActivity(Intent(activity, HnSkillGoldActivity::class.java)
                    .putExtras(POS to pos)
            )
        }
    }


    override fun onCreateNew(savedInstanceState: Bundle?) {
        setMainColorTitleBar()
        setSwipeBackEnable(true)
        setShowBack(true)
        setTitle(when(pos){
            0 -> "我的金主"
            1 -> "活跃金主"
            else -> "新客"
        })
        // replace swaps out whatever fragment sits in mFrame, and the fragment gets the same pos
        // that chose the title.
        supportFragmentManager.beginTransaction()
                .replace(R.id.mFrame, HnSkillGoldChildFragment.newInstance(pos)).commit()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_hn_skill_gold
    }

    override fun getInitData() {
    }

}
