/*
 * Shows a three-second, swipe-dismissable top alert with a title and text on the activity and
 * calls onHide when it goes away; tag is accepted but never read.
 */
package com.hn.library.alerter

import android.app.Activity
import android.text.TextUtils
import com.tapadoo.alerter.Alerter
import com.tapadoo.alerter.OnHideAlertListener

/**
 * 在当前 Activity 顶部弹出一条应用内消息提示（标题 + 内容），3 秒后自动收起，可上滑关闭。
 * subTitle 不为空时接在内容后面另起一行显示；tag 预留给调用方标识消息来源，提示本身不使用。
 * 提示收起后回调 onHide，调用方借此显示下一条排队的消息。
 */
fun Activity.showAlertWithCustomLayout(
    title: String,
    content: String,
    subTitle: String,
    tag: String,
    onHide: () -> Unit
) {
    // A finishing activity shows nothing, but onHide still runs so a caller's queue of messages
    // keeps moving.
    if (isFinishing) {
        onHide()
        return
    }
    // With content "Hi" and subTitle "now", the text is "Hi\nnow"; an empty or null subTitle
    // leaves just "Hi".
    val text = if (TextUtils.isEmpty(subTitle)) content else "$content\n$subTitle"
    Alerter.create(this)
        .setTitle(title)
        .setText(text)
        .setDuration(3000)
        .enableSwipeToDismiss()
        .setOnHideListener(OnHideAlertListener { onHide() })
        .show()
}
