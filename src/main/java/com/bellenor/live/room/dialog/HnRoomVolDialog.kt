/*
 * Bottom sheet with a seek bar that reads and writes the room volume preference ROOM_VOLUME. The
 * stored value is loaded once when the view is set up and overwritten on every change, so other
 * room code picks up the level from preferences rather than from this dialog.
 */
package com.bellenor.live.room.dialog

import android.view.Gravity
import android.view.View
import android.widget.SeekBar
import com.hn.library.dialog.TxBaseDialogBuilder
import com.hn.library.dialog.TxBaseDialogFragment
import com.hn.library.utils.HnPrefUtils
import com.bellenor.live.R

/**
 * 房间音量：调节后保存（ROOM_VOLUME，0-100）
 */
class HnRoomVolDialog : TxBaseDialogFragment() {

    override fun getContentView(): Int = R.layout.dialog_room_vol

    override fun getDialogBuilder(): TxBaseDialogBuilder {
        return TxBaseDialogBuilder().setStyleId(R.style.PXBottomDialog)
            .setGravity(Gravity.BOTTOM).setHeight(PARAMS_WrapContent).setWidth(100)
    }

    override fun initView(view: View) {
        val seekBar = view.findViewById<SeekBar>(R.id.sbRoomVol)
        // Default is 100 when nothing is saved. The progress is set before the listener is
        // attached, so loading the saved value writes nothing back.
        seekBar.progress = HnPrefUtils.getInt("ROOM_VOLUME", 100)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Saved on every step, whether or not the user moved the bar, so the last progress
                // seen is always what stays stored.
                HnPrefUtils.setInt("ROOM_VOLUME", progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    override fun initData() {
    }

    companion object {
        fun getInstance(): HnRoomVolDialog = HnRoomVolDialog()
    }
}
