/*
 * Shows a guild room's earnings. The header is filled at once from the launch extras. getInitData
 * then asks HnGuildBiz for the room's stats, and the biz reports back through this activity's
 * request callbacks. A success fills the weekly totals and the per-day list and moves the loading
 * layout to its content state. A missing model or a failure moves it to other states, and from
 * those the reload listener runs the request again.
 */
package com.bellenor.live.ui.guild.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bellenor.live.R
import com.bellenor.live.biz.HnGuildBiz
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hn.library.base.BaseActivity
import com.hn.library.base.BaseRequestStateListener
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerDefUrl
import com.hn.library.loadstate.HnLoadingLayout
import com.hn.library.recycler.HnLinearLayoutManager
import com.hn.library.utils.HnToastUtils
import com.seldarel.model.HnGuildRoomModel

/**
 * 公会房间流水（会长从公会主页点房间进入）：房间本周 / 上周流水、牛气值本周 / 上周，以及按天的流水列表。
 */
class HnGuildRoomRewardActivity : BaseActivity(), BaseRequestStateListener {

    companion object {
        @JvmStatic
        fun start(activity: Activity?, roomId: String?, roomName: String?, roomNumber: String?, roomCover: String?) {
            activity ?: return
            val intent = Intent(activity, HnGuildRoomRewardActivity::class.java)
            // Null arguments are stored as empty strings, so the extras read later are empty
            // rather than absent.
            intent.putExtra("roomId", roomId ?: "")
            intent.putExtra("roomName", roomName ?: "")
            intent.putExtra("roomNumber", roomNumber ?: "")
            intent.putExtra("roomCover", roomCover ?: "")
            activity.startActivity(intent)
        }
    }

    /**
     * Created on first use with this activity as its listener. NONE does without synchronization,
     * which holds as long as it is first touched from one thread.
     */
    private val mBiz by lazy(LazyThreadSafetyMode.NONE) {
        HnGuildBiz().apply { setListener(this@HnGuildRoomRewardActivity) }
    }

    private val mAdapter = object : BaseQuickAdapter<HnGuildRoomModel.DBean.RoomDaysCoinListBean, BaseViewHolder>(R.layout.adapter_guild_room_reward) {
        override fun convert(holder: BaseViewHolder, item: HnGuildRoomModel.DBean.RoomDaysCoinListBean) {
            holder.setText(R.id.mTvRewardDate, item.stat_date)
            holder.setText(R.id.mTvRewardCoin, item.stat_coin)
        }
    }

    private lateinit var mLoading: HnLoadingLayout

    override fun getContentViewId(): Int = R.layout.activity_guild_room_reward

    override fun onCreateNew(savedInstanceState: Bundle?) {
        setMainColorTitleBar()
        setShowBack(true)
        setTitle("房间流水")
        findViewById<FrescoImageView>(R.id.mIvRoomCover).setControllerDefUrl(intent.getStringExtra("roomCover"))
        findViewById<TextView>(R.id.mTvRoomName).text = intent.getStringExtra("roomName")
        // Example: roomNumber "8801" shows "ID:8801", and a missing extra shows just "ID:".
        findViewById<TextView>(R.id.mTvRoomNumber).text = "ID:${intent.getStringExtra("roomNumber") ?: ""}"
        findViewById<RecyclerView>(R.id.mRvRoomReward).apply {
            layoutManager = HnLinearLayoutManager(this@HnGuildRoomRewardActivity)
            adapter = mAdapter
        }
        mLoading = findViewById(R.id.mLoadingRoomReward)
        // The layout is put in this state before any data arrives, and requestSuccess or
        // requestFail replaces it.
        mLoading.setLoadViewState(4, mLoading)
        mLoading.setOnReloadListener { getInitData() }
    }

    override fun getInitData() {
        mBiz.getStatInfo(intent.getStringExtra("roomId") ?: "")
    }

    override fun requesting() {
    }

    override fun requestSuccess(type: String?, response: String?, obj: Any?) {
        // Responses that arrive after the screen began finishing are dropped, so the views of a
        // closing activity are not touched.
        if (isFinishing) return
        val d = (obj as? HnGuildRoomModel)?.d
        if (d == null) {
            mLoading.setLoadViewState(1, mLoading)
            return
        }
        // The server's name and number overwrite the values taken from the extras only when they
        // are non-empty.
        if (!TextUtils.isEmpty(d.room_name)) findViewById<TextView>(R.id.mTvRoomName).text = d.room_name
        if (!TextUtils.isEmpty(d.room_number)) findViewById<TextView>(R.id.mTvRoomNumber).text = "ID:${d.room_number}"
        // Null totals show as "0" instead of leaving the layout's own text in place.
        findViewById<TextView>(R.id.mTvRoomWeekCoin).text = d.room_week_coin ?: "0"
        findViewById<TextView>(R.id.mTvRoomLastWeekCoin).text = d.room_last_week_coin ?: "0"
        findViewById<TextView>(R.id.mTvCattleWeekCoin).text = d.cattle_week_coin ?: "0"
        findViewById<TextView>(R.id.mTvCattleLastWeekCoin).text = d.cattle_last_week_coin ?: "0"
        // The per-day list from the same response replaces whatever the adapter held before.
        mAdapter.setList(d.room_days_coin_list)
        mLoading.setLoadViewState(0, mLoading)
    }

    override fun requestFail(type: String?, code: Int, msg: String?) {
        if (isFinishing) return
        mLoading.setLoadViewState(2, mLoading)
        // The toast is skipped for an empty or null message, while the loading layout still moves
        // to its failed state.
        if (!TextUtils.isEmpty(msg)) HnToastUtils.showCenterToast(msg)
    }
}
