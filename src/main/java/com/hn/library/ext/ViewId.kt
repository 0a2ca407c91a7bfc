/*
 * Finds the view by id under content on the first get and caches it; get throws if that lookup
 * finds nothing.
 */
package com.hn.library.ext

import android.view.View

/**
 * 延迟查找并缓存view
 * content 查找view的父布局
 * view_id 获取view的id
 */
public class ViewId<T>(private val content: View, private val view_id: Int) {
    private var view: T? = null

    public fun get(): T {
        if (view == null) {
            view = content.findViewById<View>(view_id) as T?
        }
        return view!!
    }

    public fun set(thisRef: Any, view_id: Int) {
    }
}
