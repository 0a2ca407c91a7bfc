/*
 * Shows a hint with a cancel action and an add action, where the add action also runs the caller's
 * callback.
 */
package com.bellenor.live.ui.skill.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import com.bellenor.live.R

/**
 * 打招呼前还没有设置招呼语时弹出（服务端错误码 10079）：显示服务端提示，「去添加」关闭弹窗并执行 [onToAdd]。
 */
class HnSkillToAddSayHiDialog(
    context: Context,
    private val msg: String?,
    private val onToAdd: () -> Unit
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_skill_to_add_say_hi)
        // Touching outside closes the dialog like the cancel button, without running onToAdd.
        setCanceledOnTouchOutside(true)
        findViewById<TextView>(R.id.mTvSayHiHint).text =
            if (TextUtils.isEmpty(msg)) "你还没有设置打招呼内容，先去添加吧" else msg
        findViewById<TextView>(R.id.mTvSayHiCancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.mTvSayHiToAdd).setOnClickListener {
            // The dialog is dismissed before onToAdd runs, so the caller's action starts with the
            // dialog already closing.
            dismiss()
            onToAdd()
        }
    }
}
