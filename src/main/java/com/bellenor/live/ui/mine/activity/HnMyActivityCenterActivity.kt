/*
 * Supplies HnMineInfoActivity with the screen title, the request path and a render step that turns
 * the reply map into one block of text listing the names of the activities.
 */
package com.bellenor.live.ui.mine.activity

import android.content.Context
import android.content.Intent
import com.bellenor.live.R

/**
 * 活动中心：列出正在进行的活动。
 */
class HnMyActivityCenterActivity : HnMineInfoActivity() {

    override fun getScreenTitle(): String = getString(R.string.minea_activity_center_title)

    override fun getApiPath(): String = "/user/activity/list"

    /**
     * Each entry of the reply's list adds its activity_name, with a blank line between entries;
     * two entries named A and B render as A, a blank line, then B.
     */
    override fun render(d: Map<String, Any>): CharSequence =
        list(d, "list").joinToString("\n\n") { item -> str(item, "activity_name") }

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, HnMyActivityCenterActivity::class.java))
        }
    }
}
