/*
 * Resolves drawable and color resources by id through ContextCompat, so one call works across
 * platform levels.
 */
package com.hn.library.ext

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * 根据ID获取drawable
 */
fun Context.getResDrawable(@DrawableRes resId: Int): Drawable? {
    return ContextCompat.getDrawable(this, resId)
}

/**
 * 根据ID获取color
 */
fun Context.getResColor(@ColorRes resId: Int): Int {
    return ContextCompat.getColor(this, resId)
}
