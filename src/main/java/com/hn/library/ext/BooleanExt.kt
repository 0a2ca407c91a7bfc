/*
 * Lets a Boolean drive an expression: yes or no runs its block and wraps the result in WithData,
 * or else returns Otherwise. otherwise then unwraps the data or runs the fallback, so (n > 0).yes
 * { 1 }.otherwise { 0 } gives 1 for n = 5.
 */
package com.hn.library.ext

import android.graphics.Point

sealed class BooleanExt<out T>
object Otherwise : BooleanExt<Nothing>()   // 空类
class WithData<T>(val data: T) : BooleanExt<T>()  // 伴随数据的类

inline fun <T> Boolean.yes(block: () -> T): BooleanExt<T> =
    when {
        this -> WithData(block())
        else -> Otherwise
    }

inline fun <T> Boolean.no(block: () -> T): BooleanExt<T> =
    when {
        this -> Otherwise
        else -> WithData(block())
    }

inline fun <T> BooleanExt<T>.otherwise(block: () -> T): T {
    return when (this) {
        is Otherwise -> block()
        is WithData -> this.data
    }
}

inline operator fun Point.unaryMinus(): Point = Point(-x, -y)
