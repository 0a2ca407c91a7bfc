/*
 * Extensions that show a non-empty string as a centered toast, log it after a tag, or drop its
 * last character.
 */
package com.hn.library.ext

import com.hn.library.utils.HnLogUtils
import com.hn.library.utils.HnToastUtils

/**
 * String拓展方法集合
 *
 */

/**
 * 用来吐司普通提示信息
 * String: 提示信息
 */
fun String.toast(): BooleanExt<Unit> {
    return if (isEmpty()) {
        Otherwise
    } else {
        HnToastUtils.showCenterToast(this)
        WithData(Unit)
    }
}

/**
 * 日志
 */
fun String.logE(tag:String = "") {
    HnLogUtils.e("",tag+" "+this)
}

/**
去掉最后字符
 */
fun String.removeEnd():String {
   // An empty string throws here, because the end index becomes -1.
   return substring(0,length-1)
}
