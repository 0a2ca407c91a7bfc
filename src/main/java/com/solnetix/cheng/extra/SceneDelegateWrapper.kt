/*
 * Wraps a SceneDelegate so callers can forward back presses, push Scenes by path and read the top
 * Scene without touching the navigation API.
 */
package com.solnetix.cheng.extra

import android.os.Bundle

import com.bytedance.scene.Scene
import com.bytedance.scene.SceneDelegate
import com.bytedance.scene.animation.animatorexecutor.Android8DefaultSceneAnimatorExecutor
import com.bytedance.scene.animation.animatorexecutor.DialogSceneAnimatorExecutor
import com.bytedance.scene.interfaces.PushOptions
import com.solnetix.cheng.extra.base.BaseDialog
import com.solnetix.cheng.extra.base.toScene

class SceneDelegateWrapper(private val delegate: SceneDelegate) {

    fun onBackPressed(): Boolean {
        return delegate.onBackPressed()
    }

    /**
     * Resolves the path to a Scene and sets args as its arguments only when they are given. A
     * BaseDialog is pushed translucent with the dialog animation; any other Scene uses the Android
     * 8 default animation.
     */
    fun toNamed(path: String, args: Bundle? = null) {
        path.toScene().also {
            if (args != null) it.arguments = args
            with(
                PushOptions.Builder()
            ) {
                when (it) {
                    is BaseDialog -> {
                        this.setAnimation(DialogSceneAnimatorExecutor())
                            .setTranslucent(true)
                    }
                    else -> {
                        this.setAnimation(Android8DefaultSceneAnimatorExecutor())
                    }
                }
            }.let { options ->
                delegate.navigationScene?.push(
                    it,
                    options.build()
                )
            }
        }

    }

    fun topScene(): Scene? {
        return delegate.navigationScene?.currentScene
    }
}
