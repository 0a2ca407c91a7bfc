/*
 * Keeps one shared instance holding a weak reference to the activity last set as current, plus an
 * active flag that callers set and read.
 */
package com.bellenor.live.foreground

import android.app.Activity
import java.lang.ref.WeakReference

class ForegroundActivityManager {
    /**
     * 当前前台activity的弱引用
     */
    private var currentActivityWeakRef: WeakReference<Activity>? = null

    /**
     * 设置 当前的activity
     */
    fun setCurrentActivity(activity: Activity) {
        // Each call replaces the previous reference; currentActivity returns null once that
        // activity is collected.
        currentActivityWeakRef = WeakReference(activity)
    }

    /**
     * 获取 当前的activity
     */
    val currentActivity: Activity?
        get() = currentActivityWeakRef?.get()

    fun setActive(active: Boolean) {
        mIsActive = active
    }

    fun getActive(): Boolean {
        return mIsActive
    }

    private var mIsActive = false

    companion object {
        val TAG = "ForegroundActivityManager"

        @JvmStatic
        val instance = ForegroundActivityManager()
    }
}
