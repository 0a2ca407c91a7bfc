/*
 * Shows a centred dialog with one text field. Cancel only closes it; confirm trims the input and
 * rejects an empty result with a toast, and otherwise closes the dialog and passes the trimmed
 * text to the listener registered through the chainable setter.
 */
package com.bellenor.live.ui.setting.dialog

import android.view.Gravity
import android.view.View
import android.widget.EditText
import com.bellenor.live.R
import com.hn.library.dialog.TxBaseDialogBuilder
import com.hn.library.dialog.TxBaseDialogFragment
import com.hn.library.utils.HnToastUtils

/**
 * 输入一条文字招呼语（最多 50 字），确定后把文字交给监听者并关闭。
 */
class HnEditSayHelloDialog : TxBaseDialogFragment() {

    /**
     * Null until the setter is called; with no listener, confirm still closes the dialog but the
     * text is not delivered anywhere.
     */
    private var mListener: ((String) -> Unit)? = null

    fun setOnEditSayHelloDismissListener(listener: (String) -> Unit): HnEditSayHelloDialog {
        mListener = listener
        return this
    }

    override fun getContentView(): Int = R.layout.settings_dialog_edit_say_hello

    override fun getDialogBuilder(): TxBaseDialogBuilder = TxBaseDialogBuilder()
        .setStyleId(R.style.PXCenterDialog)
        .setGravity(Gravity.CENTER)
        .setHeight(PARAMS_WrapContent)
        .setWidth(85)

    override fun initView(view: View) {
        val etContent = view.findViewById<EditText>(R.id.settingsEtSayHello)
        view.findViewById<View>(R.id.settingsTvSayHelloCancel).setOnClickListener { dismissDialog() }
        view.findViewById<View>(R.id.settingsTvSayHelloSure).setOnClickListener {
            // Trimming first means input made only of spaces counts as empty, and " hi " is
            // delivered as "hi".
            val text = etContent.text.toString().trim()
            if (text.isEmpty()) {
                HnToastUtils.showCenterToast("请输入招呼内容")
                return@setOnClickListener
            }
            dismissDialog()
            mListener?.invoke(text)
        }
    }

    override fun initData() {
    }

    companion object {
        @JvmStatic
        fun newInstance(): HnEditSayHelloDialog = HnEditSayHelloDialog()
    }
}
