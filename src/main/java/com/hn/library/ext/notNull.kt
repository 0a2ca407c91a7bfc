/*
 * Property delegate whose reads throw IllegalStateException before the first assignment; after
 * that, they return the last value set.
 */
package com.hn.library.ext

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class notNull<T : Any> : ReadWriteProperty<Any?, T> {
    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value ?: throw IllegalStateException("不能为空： ${property.name} get之前应该初始化")
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
}
