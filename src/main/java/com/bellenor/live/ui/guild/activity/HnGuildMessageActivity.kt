/*
 * Switches between the join-request and exit-record fragments inside one container. select creates
 * each fragment the first time its tab is chosen and adds it once. After that it only hides and
 * shows, so each page keeps its state while the other is visible.
 */
package com.bellenor.live.ui.guild.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bellenor.live.R
import com.bellenor.live.ui.guild.fragment.HnGuildMessageExitFragment
import com.bellenor.live.ui.guild.fragment.HnGuildMessageJoinFragment
import com.hn.library.base.BaseActivity

/**
 * 公会消息（由系统消息进入）：「入会申请」页可通过/拒绝申请，「退会记录」页列出已退出的成员。
 */
class HnGuildMessageActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(activity: Activity?) {
            activity ?: return
            activity.startActivity(Intent(activity, HnGuildMessageActivity::class.java))
        }
    }

    /**
     * Slot 0 is the join page and slot 1 the exit page; each stays null until first selected.
     */
    private val mFragments = arrayOfNulls<Fragment>(2)

    override fun getContentViewId(): Int = R.layout.activity_guild_message

    override fun onCreateNew(savedInstanceState: Bundle?) {
        setMainColorTitleBar()
        setShowBack(true)
        setTitle("公会消息")
        findViewById<TextView>(R.id.mTvGuildMsgJoin).setOnClickListener { select(0) }
        findViewById<TextView>(R.id.mTvGuildMsgExit).setOnClickListener { select(1) }
        select(0)
    }

    override fun getInitData() {
    }

    private fun select(index: Int) {
        findViewById<TextView>(R.id.mTvGuildMsgJoin).isSelected = index == 0
        findViewById<TextView>(R.id.mTvGuildMsgExit).isSelected = index == 1
        val transaction = supportFragmentManager.beginTransaction()
        // Every created fragment is hidden first, then only the chosen one is shown, in one
        // transaction.
        mFragments.forEach { it?.let { f -> transaction.hide(f) } }
        val fragment = mFragments[index] ?: (if (index == 0) HnGuildMessageJoinFragment() else HnGuildMessageExitFragment()).also { f ->
            mFragments[index] = f
            transaction.add(R.id.mFlGuildMsg, f)
        }
        transaction.show(fragment).commitAllowingStateLoss()
    }
}
