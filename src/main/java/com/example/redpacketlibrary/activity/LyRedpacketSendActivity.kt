/*
 * Hosts a two-tab screen for sending red packets. Tab "0" is for the current room and tab "1" is
 * for the whole server, and each tab is a LyRedpackSendFragment built from the room id and room
 * number passed at launch. The tab strip is bound to the pager, and both start on the first tab. A
 * back button closes the screen, and a question icon opens the rules dialog.
 */
package com.example.redpacketlibrary.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.example.redpacketlibrary.R
import com.example.redpacketlibrary.dialog.LyRedpackRuleDialog
import com.example.redpacketlibrary.fragment.LyRedpackSendFragment
import com.hn.library.base.BaseActivity
import com.hn.library.config.HnUrl
import com.hn.library.tab.SlidingTabLayout
import com.seldarel.bean.HnTabCateBean

class LyRedpacketSendActivity : BaseActivity() {

    /**
     * Holds the tab titles that getPageTitle reads by position. It is filled in onCreateNew and
     * must stay in line with getCount's fixed 2.
     */
    val mTitles = mutableListOf<HnTabCateBean>()
    companion object {
        fun luncher(mActivity: Activity,roomid:String,roomNum:String) {
            // An empty room id or "0" means there is no room to send into, so nothing is started.
            if (TextUtils.isEmpty(roomid)|| "0"==roomid) {
                return
            }
            mActivity.startActivity(Intent(mActivity,LyRedpacketSendActivity::class.java).putExtra("roomId",roomid)
            .putExtra("roomNum",roomNum))

        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_red_packet
    }

    override fun onCreateNew(savedInstanceState: Bundle?) {
        setShowTitleBar(false)
        setColorStatue(R.color.comm_text_color_black_ff161823,false)
        mTitles.clear()
        mTitles.add(
            HnTabCateBean(
                "0",
                "本房红包"
            )
        )
        mTitles.add(
            HnTabCateBean(
                "1",
                "全服红包"
            )
        )
        // Absent extras become empty strings, so the fragments always receive non-null ids.
        var roomId = intent?.getStringExtra("roomId") ?: ""
        var roomNum = intent?.getStringExtra("roomNum") ?: ""
        findViewById<ViewPager>(R.id.mViewPager).offscreenPageLimit
        findViewById<ViewPager>(R.id.mViewPager).adapter = object :
            FragmentPagerAdapter(supportFragmentManager) {

            override fun getItem(position: Int): Fragment {

                // The third argument tells the fragment which tab it serves: false for the room
                // tab at position 0, and true for the whole-server tab at position 1.
                return if (position == 0)  LyRedpackSendFragment.newInstance(roomId,roomNum,false)!! else LyRedpackSendFragment.newInstance(roomId,roomNum,true)!!
            }
            override fun getPageTitle(position: Int): CharSequence? {
                return if (mTitles == null && mTitles.size <= 0) super.getPageTitle(
                    position
                ) else mTitles.get(position).name
            }

            override fun getCount(): Int {
                return 2
            }
        }
        // The pager adapter must be set before binding, because the tab strip builds its tabs from
        // the adapter's count and titles.
        findViewById<SlidingTabLayout>(R.id.mSlidTab).setViewPager(findViewById<ViewPager>(R.id.mViewPager))
        findViewById<ViewPager>(R.id.mViewPager).setCurrentItem(0)
        findViewById<SlidingTabLayout>(R.id.mSlidTab).setCurrentTab(0)
        findViewById<AppCompatImageButton>(R.id.mIvBack).setOnClickListener(View.OnClickListener {
            finish()
        })
        findViewById<ImageView>(R.id.mIvQuestion).setOnClickListener(View.OnClickListener {
            // Opens the rules dialog for the red packet rule address in HnUrl.
            LyRedpackRuleDialog.newInstance(HnUrl.RULE_REDPACKET)?.show(supportFragmentManager,"")
        })
    }

    /**
     * All setup happens in onCreateNew, so this screen has no data to load here.
     */
    override fun getInitData() {
    }
}
