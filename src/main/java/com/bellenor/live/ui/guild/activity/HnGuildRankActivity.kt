/*
 * Hosts the guild ranking as two tab pages of one fragment type, month and week, inside a single
 * container. It switches between them by hiding and showing rather than replacing, so each page
 * keeps what it has loaded. The tab clicks and the first call in onCreateNew all go through
 * select, which stores the index in mCurrent. The three info buttons act on whichever page that
 * index points at.
 */
package com.bellenor.live.ui.guild.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.bellenor.live.R
import com.bellenor.live.ui.guild.fragment.HnGuildHomeRankFragment
import com.hn.library.base.BaseActivity

/**
 * 公会排行：月榜 / 周榜两页 [HnGuildHomeRankFragment]（参数 type："1" 月榜，"2" 周榜），
 * 底部三个入口打开当前榜单返回的说明页：创建公会、公会权益、公会扶持。
 */
class HnGuildRankActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(activity: Activity?) {
            activity ?: return
            activity.startActivity(Intent(activity, HnGuildRankActivity::class.java))
        }
    }

    /**
     * Index 0 holds the month page and 1 the week page. Each slot stays null until its tab is
     * first selected, and is reused after that.
     */
    private val mFragments = arrayOfNulls<HnGuildHomeRankFragment>(2)
    private var mCurrent = 0

    override fun getContentViewId(): Int = R.layout.activity_guild_rank

    override fun onCreateNew(savedInstanceState: Bundle?) {
        setMainColorTitleBar()
        setShowBack(true)
        setTitle("公会排行")
        findViewById<TextView>(R.id.mTvRankMonth).setOnClickListener { select(0) }
        findViewById<TextView>(R.id.mTvRankWeek).setOnClickListener { select(1) }
        findViewById<TextView>(R.id.mTvGuildCreate).setOnClickListener { mFragments[mCurrent]?.showRule1() }
        findViewById<TextView>(R.id.mTvGuildPower).setOnClickListener { mFragments[mCurrent]?.showRule2() }
        findViewById<TextView>(R.id.mTvGuildBoot).setOnClickListener { mFragments[mCurrent]?.showRule3() }
        select(0)
    }

    override fun getInitData() {
    }

    private fun select(index: Int) {
        mCurrent = index
        findViewById<TextView>(R.id.mTvRankMonth).isSelected = index == 0
        findViewById<TextView>(R.id.mTvRankWeek).isSelected = index == 1
        val transaction = supportFragmentManager.beginTransaction()
        // Every page created so far is hidden first, so that only the selected one is visible
        // after show.
        mFragments.forEach { it?.let { f -> transaction.hide(f) } }
        val fragment = mFragments[index] ?: HnGuildHomeRankFragment().also { f ->
            f.arguments = Bundle().apply { putString("type", if (index == 0) "1" else "2") }
            mFragments[index] = f
            transaction.add(R.id.mFlGuildRank, f)
        }
        transaction.show(fragment).commitAllowingStateLoss()
    }
}
