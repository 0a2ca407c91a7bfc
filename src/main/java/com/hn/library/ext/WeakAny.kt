/*
 * Property delegate that holds its value only weakly. The initializer runs once at construction,
 * reads return null after collection, and each assignment replaces the reference.
 */
package com.hn.library.ext

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

class WeakAny<T>(initializer: () -> T) {
    var weakReference: WeakReference<T> = WeakReference(initializer())
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? = weakReference.get()
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.weakReference = WeakReference(value)
    }
}
