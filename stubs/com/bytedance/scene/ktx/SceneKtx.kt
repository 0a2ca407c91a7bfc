// Stand-in for the Scene library's Kotlin helpers (com.bytedance.scene.ktx, not on Maven): only the members this app calls.
package com.bytedance.scene.ktx

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.bytedance.scene.Scene
import com.bytedance.scene.Scope
import com.bytedance.scene.navigation.NavigationScene
import kotlin.reflect.KClass

/** The navigation stack this scene lives in (null when not in one). */
val Scene.navigationScene: NavigationScene?
    get() = getNavigationScene()

/** View model kept in this scene's store, created on first use. */
inline fun <reified VM : ViewModel> Scene.viewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> = createViewModelLazy(VM::class, { viewModelStore }, factoryProducer)

fun <VM : ViewModel> Scene.createViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    val factory = factoryProducer ?: { ViewModelProvider.NewInstanceFactory() }
    return ViewModelLazy(viewModelClass, storeProducer, factory)
}

/** `scope[key] = value` registers a service for this scene and its children. */
operator fun Scope.set(key: Any, value: Any) {
    register(key, value)
}
