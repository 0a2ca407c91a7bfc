/*
 * A form of setControllerDefUrlNoPlace without a receiver, which forwards to the extension; a null
 * view is ignored.
 */
package com.hn.library.fresco

import com.facebook.drawee.view.SimpleDraweeView

/**
 * FrescoExt.kt 里扩展方法的普通函数形式, 供没有控件接收者的地方调用:
 * setControllerDefUrlNoPlace(view, url, size). Kept in its own file because it compiles to the
 * same JVM signature as the extension.
 */
fun setControllerDefUrlNoPlace(view: SimpleDraweeView?, url: String?, size: Float) {
    view?.setControllerDefUrlNoPlace(url, size)
}
