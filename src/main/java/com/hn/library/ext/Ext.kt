/*
 * Kotlin helpers for views and intents. They cover click throttling keyed on a time kept in the
 * view's tag, adding many Intent extras at once, visibility switches, and turning off RecyclerView
 * change animations. They also cover dp conversion and a view delegate that looks up an Activity's
 * view by id.
 */
package com.hn.library.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.hn.library.R
import kotlin.reflect.KProperty

/**
 * 通用拓展方法: 防重复点击、Intent 传参、显示隐藏、尺寸换算、延迟查找控件
 */

/**
 * 上次被接受的点击时间(毫秒), 保存在 View 的 tag 里
 */
var View.lastClickTime: Long
    get() = getTag(R.id.lib_tag_last_click_time) as? Long ?: 0L
    set(value) = setTag(R.id.lib_tag_last_click_time, value)

/**
 * 防重复点击: time 毫秒内的再次点击被忽略(Checkable 控件不限制)
 */
fun <T : View> T.onClick(time: Long = 1000L, block: (T) -> Unit) {
    // Replaces any click listener already set on the view.
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        // A click is accepted only when strictly more than time ms have passed. With time 1000 and
        // the last accepted click at 5000, a click at 5800 is ignored and one at 6001 runs. The
        // first click always passes because the stored time defaults to 0, and Checkable views
        // pass every time.
        if (currentTimeMillis - lastClickTime > time || this is android.widget.Checkable) {
            lastClickTime = currentTimeMillis
            @Suppress("UNCHECKED_CAST")
            block(it as T)
        }
    }
}

/**
 * 一次放入多个参数, 值为 null 的参数以 null 字符串放入
 */
fun Intent.putExtras(vararg params: Pair<String, Any?>): Intent {
    params.forEach {
        val value = it.second
        if (value == null) {
            // The String? cast picks the String overload, so the key is present with a null value.
            putExtra(it.first, null as String?)
        } else {
            makeParams(it.first to value)
        }
    }
    return this
}

/**
 * true 显示, false 隐藏(GONE)
 */
fun View.visible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * true 显示, false 不可见但占位(INVISIBLE)
 */
fun View.invisible(invisible: Boolean) {
    visibility = if (invisible) View.VISIBLE else View.INVISIBLE
}

/**
 * 取消 RecyclerView 局部刷新(notifyItemChanged)时的闪烁动画
 */
fun RecyclerView.cancelTwinkle() {
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
}

/**
 * dp 转 px
 */
fun dp2px(context: Context, dp: Number): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)

/**
 * 屏幕宽度(px)
 */
fun screenWidth(activity: Activity): Int = activity.resources.displayMetrics.widthPixels

/**
 * 在 Activity 里延迟查找控件: val tv: TextView by viewId(R.id.tv)
 */
fun <T> Activity.viewId(@IdRes id: Int): ActivityViewId<T> = ActivityViewId(this, id)

/**
 * Lets an ActivityViewId be used with Kotlin's by delegation by forwarding to its get().
 */
operator fun <T> ActivityViewId<T>.getValue(thisRef: Any?, property: KProperty<*>): T = get()
