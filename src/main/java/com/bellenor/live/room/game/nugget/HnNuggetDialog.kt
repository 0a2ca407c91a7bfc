package com.bellenor.live.room.game.nugget

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.hn.library.dialog.TxBaseDialogBuilder
import com.hn.library.dialog.TxBaseDialogFragment
import com.bellenor.live.R
import com.seldarel.model.HnNuggetInfoModel

/**
 * 挖金子游戏面板（房间 id、面板高度 dp、游戏信息）
 */
class HnNuggetDialog : TxBaseDialogFragment() {

    override fun getContentView(): Int = R.layout.dialog_nugget

    override fun getDialogBuilder(): TxBaseDialogBuilder {
        return TxBaseDialogBuilder().setStyleId(R.style.PXBottomDialog)
            .setGravity(Gravity.BOTTOM).setHeight(arguments?.getInt("height") ?: PARAMS_WrapContent).setWidth(100)
    }

    override fun initView(view: View) {
    }

    override fun initData() {
    }

    companion object {
        fun getInstance(roomId: String?, height: Int, model: HnNuggetInfoModel.DBean?): HnNuggetDialog {
            val dialog = HnNuggetDialog()
            dialog.arguments = Bundle().apply {
                putString("roomId", roomId)
                putInt("height", height)
            }
            return dialog
        }
    }
}
