package com.example.redpacketlibrary.fragment

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

/**
 * Looks a view up in the fragment's own view, like Activity.findViewById. Gives null once the
 * view is gone (after onDestroyView), so callers there use `?.`.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> Fragment.findViewById(@IdRes id: Int): T = view?.findViewById<T>(id) as T
