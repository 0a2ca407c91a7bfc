/*
 * Shows the previous-period ranking screen. onCreateNew hides the title bar, applies the immersive
 * status bar, puts HnRankPartyHourLastFragment into the frame container and makes the back icon
 * close the screen. tvLastTime is bound in onCreateNew, so updateLastTime must not be called
 * before it or the lateinit field throws.
 */
package com.bellenor.live.ui.userrank.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import com.hn.library.base.BaseActivity
import com.hn.library.ext.getLastClickTime
import com.hn.library.ext.setLastClickTime
import com.hn.library.ext.visible
import com.bellenor.live.R
import com.bellenor.live.ui.userrank.partyorlive.HnRankPartyHourLastFragment

class HnLastRankNewActivity : BaseActivity() {
    
    private lateinit var tvLastTime : TextView

    override fun getInitData() {
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_previousperiod_rank_new
    }
    override fun onCreateNew(savedInstanceState: Bundle?) {
        tvLastTime = findViewById<TextView>(R.id.tvLastTime)

        setMainColorTitleBar()
        setShowTitleBar(false)
        setImmersionStatue()
        // commitAllowingStateLoss lets the replace run even after state has been saved, so the
        // transaction may be lost on restore instead of throwing.
        supportFragmentManager.beginTransaction()
            .replace(R.id.frame, HnRankPartyHourLastFragment.newInstance())
            .commitAllowingStateLoss()
        val ivBack = findViewById<ImageView>(com.wanyou.chat.app.R.id.ivBack)
        ivBack.setOnClickListener {
            // Ignore repeated clicks within one second
            val currentTimeMillis = System.currentTimeMillis()
            // Clicks less than 1000 ms after the last accepted one are dropped, unless the view is
            // Checkable, which skips the throttle.
            if (currentTimeMillis - ivBack.getLastClickTime() > 1000L || ivBack is Checkable) {
                ivBack.setLastClickTime(currentTimeMillis)
                finish()
            }
        }
    }


    companion object {
        fun actionStart(activity: Activity) {
            activity.startActivity(Intent(activity, HnLastRankNewActivity::class.java))
        }
    }

    fun updateLastTime(time: String) {
        // Once the screen is finishing, the update is skipped.
        if (isFinishing) return
        // An empty string hides the label, and the text is still set so no older period stays
        // behind.
        tvLastTime.visible(!TextUtils.isEmpty(time))
        tvLastTime.text = time
    }


}
