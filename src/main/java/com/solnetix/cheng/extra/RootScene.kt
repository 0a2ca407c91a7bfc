/*
 * Provides an empty, transparent root Scene that an existing activity installs into one of its own
 * views, so other Scenes can then be pushed over it through the returned SceneDelegateWrapper.
 */
package com.solnetix.cheng.extra

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bytedance.scene.NavigationSceneUtility
import com.bytedance.scene.Scene

class RootScene : Scene() {

    companion object {
        /**
         * Builds the navigation delegate with RootScene as the root, attached to the view with the
         * given id. Window background drawing is off, the scene background is white and restore is
         * disabled.
         */
        fun bindActivity(activity: Activity, id: Int): SceneDelegateWrapper {
            //创建指定的Scene并显示
            val delegate = NavigationSceneUtility
                .setupWithActivity(activity, RootScene::class.java)
                .toView(id) //提前确定绑定界面的id，作为回退和恢复后正确添加Scene到指定的View
                .drawWindowBackground(false)
                .fixSceneWindowBackgroundEnabled(true)
                .sceneBackground(android.R.color.white)
                .supportRestore(false)
                .build()
            return SceneDelegateWrapper(delegate)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View = View(activity)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root is a bare View made transparent, so the host activity's content under it stays
        // visible.
        view.setBackgroundColor(Color.TRANSPARENT)
    }
}
