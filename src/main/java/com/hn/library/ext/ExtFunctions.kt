/*
 * Top-level wrappers, not extensions, for callers that have no receiver. Each one simply delegates
 * to its extension form, so the behaviour and the stored values are the same.
 */
package com.hn.library.ext

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.hn.library.utils.HnToastUtils

/**
 * 以普通函数(非扩展)形式调用的工具: getLastClickTime(view) / setLastClickTime(view, t) /
 * visible(view, show) / getResColor(context, id) / getResDrawable(context, id) / toast(msg)
 *
 * They share behaviour with the extension forms (View.lastClickTime, View.visible,
 * Context.getResColor, Context.getResDrawable, String.toast); this separate file avoids the JVM
 * signature clash with those.
 */
fun getLastClickTime(view: View): Long = view.lastClickTime

fun setLastClickTime(view: View, time: Long) {
    // Writes the same view tag that the onClick throttle in Ext.kt reads, so setting it changes
    // when the next click is accepted.
    view.lastClickTime = time
}

/**
 * true 显示, false 隐藏(GONE)
 */
fun visible(view: View, visible: Boolean) {
    view.visible(visible)
}

fun getResColor(context: Context, @ColorRes resId: Int): Int = context.getResColor(resId)

fun getResDrawable(context: Context, @DrawableRes resId: Int): Drawable? = context.getResDrawable(resId)

/**
 * 居中吐司, 空内容不提示
 */
fun toast(msg: String?) {
    if (!msg.isNullOrEmpty()) {
        HnToastUtils.showCenterToast(msg)
    }
}
