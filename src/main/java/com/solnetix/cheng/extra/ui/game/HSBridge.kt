/*
 * Passes each non-empty JSON string from page script to the handler given at construction, and
 * drops null or empty strings.
 */
package com.solnetix.cheng.extra.ui.game

import android.webkit.JavascriptInterface

/**
 * Android 与 JS 的原生交互桥
 *
 */

class HSBridge(private val handler: (json: String) -> Unit) {
    @JavascriptInterface
    fun jsCallNativeWithGame(json: String?) {
        if(json.isNullOrEmpty()) return
        handler(json)
    }
}
