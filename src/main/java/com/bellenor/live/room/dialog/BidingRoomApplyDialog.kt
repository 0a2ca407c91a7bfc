/*
 * Shows a centred dialog with a refuse button and an agree button. Either tap reports a code
 * through mCallBack and then closes the dialog. The code is "-1" for refuse and "1" for agree, and
 * the other two callback arguments are always "" and null.
 */
package com.bellenor.live.room.dialog

import android.view.Gravity
import android.view.View
import com.hn.library.dialog.TxBaseDialogBuilder
import com.hn.library.dialog.TxBaseDialogFragment
import com.bellenor.live.R

/**
 * 拍卖房：麦上用户申请结束本轮，主持选择拒绝（回调 "-1"）或同意结束（回调 "1"）
 */
class BidingRoomApplyDialog : TxBaseDialogFragment() {

    override fun getContentView(): Int = R.layout.dialog_biding_room_apply

    override fun getDialogBuilder(): TxBaseDialogBuilder {
        return TxBaseDialogBuilder().setStyleId(R.style.PXTransDialog)
            .setGravity(Gravity.CENTER).setHeight(PARAMS_WrapContent).setWidth(80)
    }

    override fun initView(view: View) {
        view.findViewById<View>(R.id.tvApplyRefuse).setOnClickListener {
            // When mCallBack is null, the tap only closes the dialog.
            mCallBack?.callBack("-1", "", null)
            // dismissAllowingStateLoss lets the dialog close even after the host has saved its
            // state.
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(R.id.tvApplyAgree).setOnClickListener {
            mCallBack?.callBack("1", "", null)
            dismissAllowingStateLoss()
        }
    }

    override fun initData() {
    }

    companion object {
        /**
         * Returns a new dialog each time; no arguments are needed.
         */
        fun getInstance(): BidingRoomApplyDialog = BidingRoomApplyDialog()
    }
}
