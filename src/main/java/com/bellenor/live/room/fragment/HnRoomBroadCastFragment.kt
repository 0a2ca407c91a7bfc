/*
 * Shows one broadcast line in a plain TextView built in code: the sender's nickname, a full-width
 * colon, then the content. Data arrives either through newInstance before the view exists or
 * through updateData later. Both paths end in refresh, which writes the text only once
 * onCreateView has made the view.
 */
package com.bellenor.live.room.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.seldarel.model.HnBroadCastModel

/**
 * 房间顶部的全服语音广播条：广播人与内容，到时长后隐藏
 */
class HnRoomBroadCastFragment : Fragment() {

    private var mData: HnBroadCastModel? = null
    private var mServerTime: Long = 0
    private var mLiveHost = false
    var mCurrentRoomId: String? = null
    private var mTvBroadCast: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val tv = TextView(inflater.context)
        mTvBroadCast = tv
        refresh()
        return tv
    }

    fun setLiveHost(liveHost: Boolean) {
        mLiveHost = liveHost
    }

    fun updateData(data: HnBroadCastModel?, serverTime: Long) {
        mData = data
        mServerTime = serverTime
        refresh()
    }

    private fun refresh() {
        // Null data clears the text; null content leaves just "nickname：".
        mTvBroadCast?.text = mData?.let { "${it.user_nickname}：${it.content ?: ""}" } ?: ""
    }

    companion object {
        fun newInstance(data: HnBroadCastModel?, serverTime: Long): HnRoomBroadCastFragment {
            val fragment = HnRoomBroadCastFragment()
            fragment.mData = data
            fragment.mServerTime = serverTime
            return fragment
        }
    }
}
