/*
 * Bottom sheet offering two ways to add a greeting. Each choice first dismisses the sheet and then
 * calls the matching OnSelectListener method; cancel only dismisses.
 */
package com.bellenor.live.ui.setting.dialog

import android.view.Gravity
import android.view.View
import com.bellenor.live.R
import com.hn.library.dialog.TxBaseDialogBuilder
import com.hn.library.dialog.TxBaseDialogFragment

/**
 * 添加招呼语时选择类型：文字招呼或语音招呼。
 */
class HnSettingChooseSayHelloDialog : TxBaseDialogFragment() {

    interface OnSelectListener {
        fun onText()
        fun onSound()
    }

    /**
     * Optional. If it is unset, the text and voice buttons still close the sheet but nothing else
     * happens.
     */
    private var mListener: OnSelectListener? = null

    fun setOnSelectListener(listener: OnSelectListener) {
        mListener = listener
    }

    override fun getContentView(): Int = R.layout.settings_dialog_choose_say_hello

    override fun getDialogBuilder(): TxBaseDialogBuilder = TxBaseDialogBuilder()
        .setStyleId(R.style.PXBottomDialog)
        .setGravity(Gravity.BOTTOM)
        .setHeight(PARAMS_WrapContent)
        .setWidth(100)

    override fun initView(view: View) {
        view.findViewById<View>(R.id.settingsTvChooseText).setOnClickListener {
            // Dismissing before the callback means whatever the listener opens next appears after
            // this sheet is already closing.
            dismissDialog()
            mListener?.onText()
        }
        view.findViewById<View>(R.id.settingsTvChooseSound).setOnClickListener {
            dismissDialog()
            mListener?.onSound()
        }
        view.findViewById<View>(R.id.settingsTvChooseCancel).setOnClickListener { dismissDialog() }
    }

    override fun initData() {
    }

    companion object {
        @JvmStatic
        fun newInstance(): HnSettingChooseSayHelloDialog = HnSettingChooseSayHelloDialog()
    }
}
