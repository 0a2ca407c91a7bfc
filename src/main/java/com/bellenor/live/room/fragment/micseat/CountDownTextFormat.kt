/*
 * Single-method interface, usable as a lambda, that builds display text from hours, minutes and
 * seconds.
 */
package com.bellenor.live.room.fragment.micseat

/**
 * 时间格式化
 */
fun interface CountDownTextFormat {
    fun format(h: Int, m: Int, s: Int): String
}
