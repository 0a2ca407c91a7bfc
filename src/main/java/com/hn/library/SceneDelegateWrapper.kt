/*
 * Defines a contract for navigating to a scene path with optional arguments and a result callback,
 * and for handling back presses.
 */
package com.hn.library

import android.os.Bundle

interface SceneDelegateWrapper {
    fun toNamed(path: String, args: Bundle? = null, resultCallback: ((Any) -> Unit)? = null)
    fun onBackPressed(): Boolean
}
