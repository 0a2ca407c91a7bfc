/*
 * Writes each tracking event as Gson JSON of a TrackBean to the error log under the tag.
 * onPageStart stores a monotonic start time under the page id plus the random string. onPageEnd
 * removes that entry and adds the elapsed milliseconds to its record. The open-page map is capped
 * at MAX_OPEN_PAGES and drops the oldest unmatched start, so pages that never end cannot make it
 * grow without limit.
 */
package com.bellenor.live.track

import android.os.SystemClock
import android.util.Log
import com.google.gson.Gson
import com.hn.library.TrackBean
import com.hn.library.utils.HnPrefUtils
import java.util.UUID

/**
 * 页面/事件打点：每条记录是一个TrackBean，以"HnTracking"为tag写入日志（调试浮窗TrackWindow按此tag收集）。
 * onPageStart/onPageEnd用同一个随机串配对，onPageEnd记录停留时长。
 */
object HnTracking {
    private const val TAG = "HnTracking"
    private const val ACTION_START = "start"
    private const val ACTION_END = "end"
    private const val MAX_OPEN_PAGES = 100

    private val gson = Gson()

    /** 已开始未结束的页面：key = 页面 + 随机串，value = 开始时刻 */
    private val openPages = object : LinkedHashMap<String, Long>() {
        // LinkedHashMap calls this after each put. Returning true drops the oldest entry, so the
        // 101st open page evicts the first.
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Long>?): Boolean {
            return size > MAX_OPEN_PAGES
        }
    }

    /** 一次页面访问的随机标识 */
    fun getRandomStr(): String = UUID.randomUUID().toString().replace("-", "").substring(0, 16)

    fun onPageStart(pageId: String?, random: String?) {
        // A null page id records nothing. A null random string is still accepted and makes the key
        // end in "_null".
        val page = pageId ?: return
        synchronized(openPages) {
            // elapsedRealtime keeps counting during deep sleep and ignores wall-clock changes, so
            // durations stay correct.
            openPages[page + "_" + random] = SystemClock.elapsedRealtime()
        }
        record(page, ACTION_START, random, null)
    }

    fun onPageEnd(pageId: String?, random: String?) {
        val page = pageId ?: return
        val startAt = synchronized(openPages) { openPages.remove(page + "_" + random) }
        // If there is no matching start (never started, evicted, or already ended), the duration
        // is null and the end record gets no duration suffix.
        val duration = startAt?.let { SystemClock.elapsedRealtime() - it }
        record(page, ACTION_END, random, duration)
    }

    private fun record(pageId: String, action: String, random: String?, durationMs: Long?) {
        try {
            val body = TrackBean.BodyBean(pageId, action, HnPrefUtils.getString("UID", ""), random ?: "",
                (System.currentTimeMillis() / 1000).toString())
            val bean = TrackBean().apply {
                page_id = pageId
                action_category = action
                bodyBean = body
            }
            val duration = if (durationMs != null) " duration=${durationMs}ms" else ""
            Log.e(TAG, gson.toJson(bean) + duration)
        } catch (e: Throwable) {
            Log.w(TAG, "track $pageId $action failed: $e")
        }
    }
}
