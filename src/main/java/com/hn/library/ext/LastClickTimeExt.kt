/*
 * Function-style access to the click-throttle time kept in the view's tag; it reads and writes the
 * same value as View.lastClickTime.
 */
package com.hn.library.ext

import android.view.View

/**
 * 防重复点击的时间记录, 以函数形式调用: view.getLastClickTime() / view.setLastClickTime(t)
 *
 * Same storage as the View.lastClickTime property in Ext.kt; kept in its own file because both
 * compile to getLastClickTime(View) / setLastClickTime(View, long).
 */
fun View.getLastClickTime(): Long = lastClickTime

fun View.setLastClickTime(time: Long) {
    lastClickTime = time
}
