/*
 * Hosts HnHomePlayWithFragment in R.id.frameLayout below a main-colored title bar with a back
 * button; start opens it from any Activity.
 */
package com.bellenor.live.ui.skill.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.hn.library.base.BaseActivity
import com.bellenor.live.R
import com.bellenor.live.ui.home.fragment.HnHomePlayWithFragment

class HnBossHomeActivity : BaseActivity() {

    companion object {
        fun start(context: Activity) {
            val i = Intent(context, HnBossHomeActivity::class.java)
            context.startActivity(i)
        }
    }

    override fun getContentViewId(): Int = R.layout.activity_home_boss
    override fun onCreateNew(savedInstanceState: Bundle?) {
        setMainColorTitleBar()
        setShowBack(true)
        setTitle("发现老板")
        // The fragment is added only on a fresh launch, because after recreation the fragment
        // manager restores the earlier one and adding again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
                .add(R.id.frameLayout, HnHomePlayWithFragment.newInstance())
                .commitAllowingStateLoss()
    }

    override fun getInitData() {
    }
}
