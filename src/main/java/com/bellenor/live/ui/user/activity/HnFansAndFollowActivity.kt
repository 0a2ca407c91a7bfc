/*
 * Provides the starter function startFansAndFollowActivity, which Java callers reach through
 * HnFansAndFollowActivityKt, and the two-page activity it opens. The starter passes the user id
 * and the initial tab as extras. onCreateNew builds the follow and fans pages for that id, wires
 * tab clicks to the pager and page changes back to the tabs, then moves to the requested tab.
 * selectTab is the one place that marks tabs, so the selected tab always follows the current page.
 */
@file:JvmName("HnFansAndFollowActivityKt")

package com.bellenor.live.ui.user.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bellenor.live.R
import com.bellenor.live.ui.userhome.fragment.getFansInstance
import com.bellenor.live.ui.userhome.fragment.getFollowInstance
import com.hn.library.base.BaseActivity

/**
 * Extra keys shared by the starter and onCreateNew; they are private to this file.
 */
private const val PARAM_USER_ID = "userId"
private const val PARAM_TAB = "tab"

/**
 * Opens the follow/fans lists of [userId]; [tab] 0 shows follows, 1 shows fans (as the mine tab's counts ask).
 */
fun startFansAndFollowActivity(activity: Activity, userId: String?, tab: Int) {
    // A null userId is sent as an empty string, which is also what onCreateNew uses when the extra
    // is missing.
    activity.startActivity(Intent(activity, HnFansAndFollowActivity::class.java)
            .putExtra(PARAM_USER_ID, userId ?: "")
            .putExtra(PARAM_TAB, tab))
}

/**
 * 关注 / 粉丝两页，切换标签或滑动切页。
 */
class HnFansAndFollowActivity : BaseActivity() {

    private lateinit var mTabs: List<TextView>
    private lateinit var mPager: ViewPager

    override fun getContentViewId(): Int = R.layout.activity_mineb_fans_follow

    override fun onCreateNew(savedInstanceState: Bundle?) {
        setMainColorTitleBar()
        setTitle(R.string.mineB_fans_follow_title)
        val userId = intent.getStringExtra(PARAM_USER_ID) ?: ""
        // The fragments read the user id under "id", so it is added next to the factory's key.
        val pages: List<Fragment> = listOf(
                getFollowInstance(userId).apply { arguments?.putString("id", userId) },
                getFansInstance(userId).apply { arguments?.putString("id", userId) })
        // Tab order matches page order, with index 0 as follow and 1 as fans, which is what the
        // tab extra counts on.
        mTabs = listOf(findViewById(R.id.mineBTvTabFollow), findViewById(R.id.mineBTvTabFans))
        mPager = findViewById(R.id.mineBVpFansFollow)
        // Only the shown page is resumed; the other page stays created but is held at started.
        mPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = pages.size
            override fun getItem(position: Int): Fragment = pages[position]
        }
        mPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = selectTab(position)
        })
        // A tab tap only moves the pager; the page listener then marks the tab.
        mTabs.forEachIndexed { index, tv -> tv.setOnClickListener { mPager.currentItem = index } }
        // Out-of-range tabs are clamped, so 5 opens fans and -1 opens follow.
        val tab = intent.getIntExtra(PARAM_TAB, 0).coerceIn(0, pages.size - 1)
        mPager.currentItem = tab
        // Marks the starting tab directly instead of relying on the page listener to fire for the
        // first item.
        selectTab(tab)
    }

    override fun getInitData() {
    }

    private fun selectTab(position: Int) {
        // Exactly one tab is selected: the one whose index equals position.
        mTabs.forEachIndexed { index, tv -> tv.isSelected = index == position }
    }
}
