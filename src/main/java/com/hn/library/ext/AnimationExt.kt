/*
 * Builds ready-made view animations: an endless spin, and alpha fades that first check the current
 * visibility.
 */
package com.hn.library.ext

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

/**
 * Rotates a full turn around the view's centre and repeats forever. fillAfter keeps the last frame
 * if the animation is stopped.
 */
fun getRotateAnimation(time: Long = 5000, i: Interpolator = LinearInterpolator()): RotateAnimation {
    val animation = RotateAnimation(
        0f, 360f,
        Animation.RELATIVE_TO_SELF,
        0.5f, Animation.RELATIVE_TO_SELF, 0.5f
    )
    animation.duration = time
    animation.repeatCount = RotateAnimation.INFINITE
    animation.interpolator = i
    animation.fillAfter = true
    return animation
}



/**
 * Does nothing if the view is already visible, so repeated calls don't restart the fade.
 */
fun View.fadeIn(startAlpha: Float = 0f, endAlpha: Float = 1f, duration: Long = 400) {
    if (this.visibility == View.VISIBLE) {
        return
    }
    this.invisible(true)
    val animation = AlphaAnimation(startAlpha, endAlpha)
    animation.duration = duration
    this.startAnimation(animation)
    this.isEnabled = true
}

fun View.fadeOut(startAlpha: Float = 1f, endAlpha: Float = 0f, duration: Long = 400) {
    if (this.visibility != View.VISIBLE) {
        return
    }
    // Disabled before the fade starts, so input is ignored while it fades out.
    this.isEnabled = false
    val animation = AlphaAnimation(startAlpha, endAlpha)
    animation.duration = duration
    this.startAnimation(animation)
    this.invisible(false)
}
