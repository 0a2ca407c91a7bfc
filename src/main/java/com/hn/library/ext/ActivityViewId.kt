/*
 * Caches a view looked up by id: the first get() calls findViewById, and later calls reuse that
 * result.
 */
package com.hn.library.ext

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes

class ActivityViewId<T>(private val context: Activity, @IdRes private val view_id: Int) {
    private var view: T? = null
    fun get(): T {
        if (view == null) {
            @Suppress("UNCHECKED_CAST")
            view = context.findViewById<View>(view_id) as T
        }
        // If no view has that id, view stays null and this throws.
        return view!!
    }

    operator fun set(thisRef: Any, view_id: Int) {
    }
}
