/*
 * Hosts a Scene navigation stack whose home Scene class comes from the launching intent's "path"
 * extra and whose arguments come from its "args" bundle. It registers itself with HnAppManager on
 * create, calls finishActivity on destroy, and opts out of state restore.
 */
package com.solnetix.cheng.extra

import android.content.Intent
import android.os.Bundle

import com.bytedance.scene.Scene
import com.bytedance.scene.ui.SceneActivity
import com.hn.library.manager.HnAppManager
import com.hn.library.statusbar.HnStatusBarCompat
import com.solnetix.cheng.extra.base.EmptyHolderScene
import com.solnetix.cheng.extra.base.toScene

class MySceneActivity : SceneActivity() {

    override fun getHomeSceneClass(): Class<out Scene> {
        val path = intent.getStringExtra("path")
        // With no path the fallback is EmptyHolderScene; only the class of the built instance is
        // returned, and the instance is discarded.
        val scene = path?.toScene() ?: EmptyHolderScene()
        return scene.javaClass
    }

    override fun getHomeSceneArguments(intent: Intent?): Bundle? {
        return intent?.getBundleExtra("args")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HnAppManager.getInstance().addActivity(this)
        HnStatusBarCompat.translucentStatusBar(this, true)
        HnStatusBarCompat.changeToLightStatusBar(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        HnAppManager.getInstance().finishActivity(this)
    }

    override fun supportRestore(): Boolean = false
}
