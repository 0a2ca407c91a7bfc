/*
 * Finds a subclass's ViewBinding type by reflection and calls its static inflate. The ViewBinding
 * base classes in this package use it, each passing its own class and the index of its VB
 * parameter.
 */
package com.solnetix.cheng.extra.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the ViewBinding named by the type argument at [index] of [base] in this object's
 * class hierarchy, through the binding's static inflate(LayoutInflater, ViewGroup, boolean).
 */
@Suppress("UNCHECKED_CAST")
internal fun <VB : ViewBinding> Any.inflateBindingOf(
    base: Class<*>,
    index: Int,
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean = false
): VB {
    var cls: Class<*>? = javaClass
    while (cls != null && cls != Any::class.java) {
        val type = cls.genericSuperclass
        // Matches the first generic superclass whose raw type is base; for class MyScene :
        // ViewBindingScene<MyBinding>() that is ViewBindingScene<MyBinding>, and index 0 picks
        // MyBinding.
        if (type is ParameterizedType && type.rawType == base) {
            val arg = type.actualTypeArguments[index]
            // A type variable here, from a generic class between the subclass and base, is neither
            // a Class nor a ParameterizedType, so the cast throws ClassCastException.
            val bindingClass = (arg as? Class<*>) ?: ((arg as ParameterizedType).rawType as Class<*>)
            val inflate = bindingClass.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
            // The receiver is null because inflate is static.
            return inflate.invoke(null, inflater, parent, attachToParent) as VB
        }
        cls = cls.superclass
    }
    throw IllegalStateException("${javaClass.name} does not name its ViewBinding type for ${base.simpleName}")
}
