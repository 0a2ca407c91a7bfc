/*
 * Placeholder Scene whose view is a bare View on the scene context, with no layout, listeners or
 * state.
 */
package com.solnetix.cheng.extra.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bytedance.scene.Scene

/**
 * 空占位 Scene，无业务，不操作 UI
 */
class EmptyHolderScene: Scene() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        return View(requireSceneContext())
    }
}
