/*
 * Shows the detail screen of one red packet: the header is first filled from the launch extras,
 * then the packet's detail is requested and the reply redraws the header, counts and list of who
 * claimed it. The screen handles only callbacks whose type matches the detail request, and it
 * ignores them once finishing. mRedpacketBiz is created in onCreateNew and is used in getInitData,
 * so the base class must call onCreateNew first. mData is the list handed to the adapter, and each
 * successful reply replaces its contents.
 */
package com.example.redpacketlibrary.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.example.redpacketlibrary.LyRedpacketBiz
import com.example.redpacketlibrary.R
import com.example.redpacketlibrary.adapter.LyRedpacketDetailAdapter
import com.example.redpacketlibrary.bean.LyRedpacketDetailModel
import com.hn.library.base.BaseActivity
import com.hn.library.base.BaseRequestStateListener
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerDefUrl
import com.hn.library.loadstate.HnLoadingLayout
import com.hn.library.recycler.HnLinearLayoutManager
import com.hn.library.statusbar.HnStatusBarCompat
import com.hn.library.utils.HnToastUtils

class LyRedpacketDetailActivity : BaseActivity(), BaseRequestStateListener {


    private lateinit var mRedpacketBiz: LyRedpacketBiz
    private lateinit var mAdapter: LyRedpacketDetailAdapter
    /**
     * The adapter is built over this list, so a reply refills it in place and then calls
     * notifyDataSetChanged rather than creating a new adapter.
     */
    private val mData = mutableListOf<LyRedpacketDetailModel.DBean.ListBean>()

    companion object {

        fun luncher(
            mActivity: Activity,
            redpacketId: String,
            avatar: String = "",
            name: String = "",
            content: String = ""
        ) {
            // An empty id or "0" means there is no packet to show, so nothing is started. The
            // avatar, name and content extras default to empty strings.
            if (TextUtils.isEmpty(redpacketId) || "0" == redpacketId) {
                return
            }

            mActivity.startActivity(
                Intent(
                    mActivity,
                    LyRedpacketDetailActivity::class.java
                ).putExtra("redpacketId", redpacketId)
                    .putExtra("avatar", avatar)
                    .putExtra("name", name)
                    .putExtra("content", content)
            )
        }
    }


    override fun getContentViewId(): Int {
        return R.layout.activity_redpacket_detail
    }

    override fun onCreateNew(savedInstanceState: Bundle?) {
        mRedpacketBiz = LyRedpacketBiz(this)
        mRedpacketBiz.setListener(this)
        val color = Color.rgb(255, 55, 55)
        HnStatusBarCompat.setStatusBarColor(this, color)
        setShowBack(true)
        setToolLineVisibility(false)
        mToolbar?.setBackgroundColor(color)
        mBack.setImageResource(R.drawable.ic_back_white)
        setShowSubTitle(true)
        mSubtitle.setText(R.string.my_bill)
        mSubtitle.setTextColor(ContextCompat.getColor(this, R.color.comm_text_color_white))
        val findViewById = findViewById<HnLoadingLayout>(R.id.mLoadingLayout)
        findViewById?.setEmptyText("暂无人领取")
        mSubtitle.setOnClickListener {
            val bundle = Bundle()
            bundle.putBoolean("isCoin", true)
            // Opens the coin bill route in group "app", passing isCoin=true in the bundle.
            ARouter.getInstance().build("/main/HnCoinBillActivity", "app")
                .with(bundle)
                .navigation()
        }
        // mTvCoinName2 leads to the coin recharge route. requestSuccess hides it when the user got
        // nothing from this packet.
        val findViewById1 = findViewById<TextView>(R.id.mTvCoinName2)
        findViewById1.setOnClickListener {
            ARouter.getInstance().build("/main/HnRechargeCoinActivity", "app")
                .navigation()
        }
    }

    override fun getInitData() {
        mAdapter = LyRedpacketDetailAdapter(mData)
        findViewById<RecyclerView>(R.id.mRecycler).layoutManager =
            HnLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.mRecycler).setHasFixedSize(true)

        findViewById<RecyclerView>(R.id.mRecycler).adapter = mAdapter

        val findViewById = findViewById<FrescoImageView>(R.id.mIvHead)
        findViewById.setControllerDefUrl(intent.getStringExtra("avatar"))

        // This is only a placeholder taken from the launch extra. requestSuccess overwrites it
        // with the server's user_nickname.
        findViewById<TextView>(R.id.mTvName)?.text = intent.getStringExtra("name") + "的红包"
        // An empty or absent content extra falls back to a fixed greeting.
        findViewById<TextView>(R.id.mTvContent)?.text = if (TextUtils.isEmpty(
                intent.getStringExtra("content")
            )
        ) "大吉大利，财源滚滚！" else intent.getStringExtra("content")

        // The request is sent only when the redpacketId extra exists. Its result arrives in
        // requestSuccess or requestFail.
        intent.getStringExtra("redpacketId")?.run {
            mRedpacketBiz.getRedpacketDetail(this)

        }
    }

    override fun requesting() {
    }

    override fun requestFail(type: String?, code: Int, msg: String?) {
        if (isFinishing) {
            return
        }
        // The no-argument getRedpacketDetail() result is compared with type, so only failures of
        // the detail request show the toast and the error state.
        if (mRedpacketBiz.getRedpacketDetail() == type) {
            HnToastUtils.showCenterToast(msg)
            // 1: error state
            setLoadViewState(
                1,
                findViewById<HnLoadingLayout>(R.id.mLoadingLayout)
            )
        }
    }

    override fun requestSuccess(
        type: String?,
        response: String?,
        obj: Any?
    ) {
        if (isFinishing) {
            return
        }
        // Matching on type keeps replies to other requests made through the same listener from
        // touching this screen.
        if (mRedpacketBiz.getRedpacketDetail() == type) {
            // 0: hide the loading state
            setLoadViewState(
                0,
                findViewById<HnLoadingLayout>(R.id.mLoadingLayout)
            )
            val redPack = obj as LyRedpacketDetailModel?
            if (redPack != null && redPack.d != null && redPack.d.list != null) {
                mData.clear()
                mData.addAll(redPack.d.list)
                mAdapter.notifyDataSetChanged()

            }
            findViewById<TextView>(R.id.mTvName)?.text = redPack?.d?.user_nickname + "的红包"

            findViewById<TextView>(R.id.mTvHaveCoin)?.text = redPack?.d?.my_get_money

            // A packet in the "over" state shows how long it took to be emptied. That time is
            // over_time minus start_time, and it is formatted by getHour.
            if ("over" == redPack?.d?.state) {
                findViewById<TextView>(R.id.mTvResidueNum)?.visibility = View.GONE
                findViewById<TextView>(R.id.mTvGetNum)?.text = "已被领完"

                findViewById<TextView>(R.id.mTvAllNum)?.text =
                    "花费" + getHour(redPack?.d?.over_time!! - redPack?.d?.start_time!!)
            } else {

                findViewById<TextView>(R.id.mTvResidueNum)?.visibility = View.VISIBLE
                // The total is the remaining count plus the rows received. For example, list_count
                // "3" with 2 rows gives "已领取2/5个红包".
                findViewById<TextView>(R.id.mTvGetNum)?.text =
                    "已领取" + mData.size + "/" + (Integer.parseInt(redPack?.d?.list_count) + mData.size) + "个红包"
                // The amount taken is money minus surplus_money. For example, money "100" and
                // surplus_money "40" give "共60/100".
                findViewById<TextView>(R.id.mTvAllNum)?.text =
                    "共" + (Integer.parseInt(redPack?.d?.money) - Integer.parseInt(redPack?.d?.surplus_money)) + "/" + redPack?.d?.money
                findViewById<TextView>(R.id.mTvResidueNum)?.text = "剩余" + redPack?.d?.surplus_money + "钻石"
            }

            // An empty or "0" amount hides the row and the recharge link with INVISIBLE, so the
            // layout keeps their space.
            if (TextUtils.isEmpty(redPack?.d?.my_get_money) || "0" == redPack?.d?.my_get_money) {
                findViewById<LinearLayout>(R.id.mLlGetCoin)?.visibility = View.INVISIBLE
                findViewById<TextView>(R.id.mTvCoinName2)?.visibility = View.INVISIBLE
            } else {
                findViewById<LinearLayout>(R.id.mLlGetCoin)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.mTvCoinName2)?.visibility = View.VISIBLE
            }

        }
    }

    /**
     * Splits a count of seconds into hours, minutes and seconds, and drops the leading zero units.
     * For example, 3725 gives hour 1, minutes (3725−3600)/60 = 2 and seconds 5, which is
     * "1小时2分5秒". 45 gives "45秒" and 0 gives "0秒".
     */
    fun getHour(seconds: Long): String {
        if (seconds == 0L) {
            return "0秒"
        }
        val second = seconds / 60

        // Dividing seconds by 60 twice yields whole hours.
        val hour = second / 60

        val minutes = (seconds - hour * 60 * 60) / 60

        val second1 = seconds - hour * 60 * 60 - 60 * minutes
        return if (hour == 0L && minutes == 0L) {
            second1.toString() + "秒"
        } else if (hour == 0L) {
            minutes.toString() + "分" + second1.toString() + "秒"

        } else {
            hour.toString() + "小时" + minutes.toString() + "分" + second1.toString() + "秒"

        }
    }
}
