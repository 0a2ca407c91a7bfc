/*
 * Opens the personality mall pages under the dress-up title. actionStart launches it with a
 * fromRoom flag in the intent, which nothing in this class reads.
 */
package com.bellenor.live.ui.mall.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.bellenor.live.R

/**
 * 我的装扮: the personality mall's pages (座驾、积分兑换、称号), where the user wears what he owns.
 */
class HnMyDressUpNewActivity : HnPersonalityMallActivity() {

    companion object {
        @JvmStatic
        fun actionStart(activity: Activity, fromRoom: Boolean) {
            activity.startActivity(Intent(activity, HnMyDressUpNewActivity::class.java).putExtra("fromRoom", fromRoom))
        }
    }

    override fun onCreateNew(savedInstanceState: Bundle?) {
        super.onCreateNew(savedInstanceState)
        // Runs after super, so this title replaces the mall title set there.
        title = getString(R.string.system_h7_dress_up)
    }
}
