/*
 * Starts HnTransparentHintSimpleActivity from a BaseActivity, packing content, button text, type
 * and title visibility into extras. The defaults are type 100, which only closes the page, and a
 * visible title.
 */
@file:JvmName("HnTransparentHintSimpleActivityKt")

package com.bellenor.live.ui.transparent

import android.content.Intent
import com.hn.library.base.BaseActivity
import com.hn.library.ext.putExtras

/**
 * type=100，关闭
 * type=101,进入常见问题
 */
fun startTransparentSimpleActivity(activity: BaseActivity, content: String
                             , btnText: String = "知道了"
                             , type: Int = 100
                             , showTitle :Boolean = true) {
    activity.startActivity(Intent(activity, HnTransparentHintSimpleActivity::class.java)
        .putExtras(PARAM_TRA_CONTENT to content,  PARAM_TRA_RIGHT_TEXT to btnText
        , PARAM_TRA_CONFIRM_TYPE to type, PARAM_TRA_TITLE_SHOW to showTitle))
}
