/*
 * Declares the intent extra keys read by both hint activities, plus a launcher that opens
 * HnTransparentHintActivity with content, right-button text and confirm type extras.
 */
@file:JvmName("HnTransparentHintActivityKt")

package com.bellenor.live.ui.transparent

import android.app.Activity
import android.content.Intent
import com.hn.library.ext.putExtras

const val PARAM_TRA_TITLE_SHOW = "PARAM_TRA_TITLE_SHOW"

/**
 * This extra is read when each activity's right button is tapped, and it reads as 0 when absent.
 */
const val PARAM_TRA_CONFIRM_TYPE = "PARAM_TRA_CONFIRM_TYPE"

const val PARAM_TRA_CONTENT = "PARAM_TRA_CONTENT"

const val PARAM_TRA_RIGHT_TEXT = "PARAM_TRA_RIGHT_TEXT"

/**
 * type=0，回退
 * type=1,进入实名认证页面
 * type=2,进入认证
 */
fun startTransparentActivity(activity: Activity, content: String, rightText: String = "确定", type: Int = 0) {
    activity.startActivity(Intent(activity, HnTransparentHintActivity::class.java)
        .putExtras(PARAM_TRA_CONTENT to content,  PARAM_TRA_RIGHT_TEXT to rightText
        , PARAM_TRA_CONFIRM_TYPE to type))
}
