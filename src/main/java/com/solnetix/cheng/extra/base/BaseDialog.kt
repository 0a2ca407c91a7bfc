/*
 * Base for dialog-style Scenes pushed translucently over a host Scene. Subclasses supply content
 * through onCreateContentView. Callers set the cancel flags, call show with a host, and may
 * register a callback that runs when the view is destroyed.
 */
package com.solnetix.cheng.extra.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle

import com.alibaba.android.arouter.facade.template.IProvider
import com.bytedance.scene.Scene
import com.bytedance.scene.animation.animatorexecutor.DialogSceneAnimatorExecutor
import com.bytedance.scene.interfaces.PushOptions
import com.bytedance.scene.ktx.navigationScene
import com.bytedance.scene.navigation.SceneTranslucent

abstract class BaseDialog : Scene(), SceneTranslucent, IProvider {

    @JvmField
    protected var cancelable: Boolean = true

    @JvmField
    protected var canceledOnTouchOutside: Boolean = false

    open fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    open fun setCanceledOnTouchOutside(cancel: Boolean) {
        // Turning cancel-on-outside-touch on also makes the dialog cancelable; turning it off
        // leaves cancelable as it was.
        if (cancel && !cancelable) {
            cancelable = true
        }
        canceledOnTouchOutside = cancel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        // Null content falls back to an empty FrameLayout, because onCreateView must return a
        // view.
        return onCreateContentView(inflater, container, savedInstanceState) ?: return FrameLayout(
            requireSceneContext()
        )
    }

    abstract fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View?

    fun show(hostScene: Scene) {
        // Show does nothing in any of these cases: the host Scene is destroyed, it has no
        // activity, its activity is finishing or destroyed, or it has no navigation scene.
        if (hostScene.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        val activity = hostScene.activity ?: return
        if ((activity.isFinishing)) return
        if ((activity.isDestroyed)) return
        (hostScene.navigationScene ?: return).push(
            this, PushOptions.Builder()
                .setAnimation(DialogSceneAnimatorExecutor())
                .setTranslucent(true)
                .build()
        )
    }

    private var callback: (() -> Unit)? = null
    fun setOnDismissListener(callback: () -> Unit) = this.also { this.callback = callback }
    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after each view teardown, whatever removed the dialog.
        callback?.invoke()
    }

    override fun init(context: Context?) {

    }
}
