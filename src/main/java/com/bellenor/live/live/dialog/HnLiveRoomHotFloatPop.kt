/*
 * Shows a popup aligned to an anchor view that offers two rank choices, mTvNow and mTvUp, and
 * reports the pick through a callback. init sets a transparent background aligned to the top and
 * lets outside taps dismiss it. show displays the popup, marks the active choice selected and
 * wires both labels to dismiss and then call itemClick with true for mTvNow or false for mTvUp.
 */
package com.bellenor.live.live.dialog

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.hn.library.ext.getLastClickTime
import com.hn.library.ext.setLastClickTime
import com.bellenor.live.R
import razerdp.basepopup.BasePopupWindow

class HnLiveRoomHotFloatPop(activity: Activity?) : BasePopupWindow(activity) {
    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_live_room_hot_float)
    }


    fun init() {
        setBackgroundColor(Color.TRANSPARENT)
        setAlignBackground(true)
        setAlignBackgroundGravity(Gravity.TOP)
        setOutSideDismiss(true)
    }

    fun show(
            view: View, mNowRank: Boolean = true,
            itemClick: (Boolean) -> Unit,
    ) {
        showPopupWindow(view)
        contentView?.apply {
            // Exactly one label ends up selected; mNowRank defaults to true, so mTvNow is selected
            // unless told otherwise.
            if (mNowRank) {
                findViewById<TextView>(R.id.mTvNow).isSelected = true
                findViewById<TextView>(R.id.mTvUp).isSelected = false
            } else {
                findViewById<TextView>(R.id.mTvNow).isSelected = false
                findViewById<TextView>(R.id.mTvUp).isSelected = true
            }
            // Clicks within 1000 ms of the previous one are ignored
            val nowView = findViewById<TextView>(R.id.mTvNow)
            // Listeners are set again on every show call, replacing earlier ones so the latest
            // itemClick is the one called.
            nowView.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // The timestamp is stored only on accepted clicks: last accepted at 5000, a click
                // at 5800 gives 800 and is ignored, one at 6100 gives 1100 and passes.
                if (currentTimeMillis - nowView.getLastClickTime() > 1000L || nowView is Checkable) {
                    nowView.setLastClickTime(currentTimeMillis)
                    // The popup is dismissed before the callback runs.
                    dismiss()
                    itemClick(true)
                }
            }
            val upView = findViewById<TextView>(R.id.mTvUp)
            upView.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - upView.getLastClickTime() > 1000L || upView is Checkable) {
                    upView.setLastClickTime(currentTimeMillis)
                    dismiss()
                    itemClick(false)
                }
            }
        }

    }
}
