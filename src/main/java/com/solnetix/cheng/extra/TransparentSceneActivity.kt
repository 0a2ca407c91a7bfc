/*
 * Hosts a Scene stack on a plain AppCompatActivity. The root Scene class comes from the intent's
 * "path" extra and its arguments from the "args" bundle, and the window background is left
 * undrawn. Back presses reach the delegate first.
 */
package com.solnetix.cheng.extra

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.bytedance.scene.NavigationSceneUtility
import com.bytedance.scene.Scene
import com.bytedance.scene.SceneDelegate
import com.hn.library.statusbar.HnStatusBarCompat
import com.solnetix.cheng.extra.base.EmptyHolderScene
import com.solnetix.cheng.extra.base.toScene

class TransparentSceneActivity : AppCompatActivity() {

    private var mDelegate: SceneDelegate? = null

    override fun onBackPressed() {
        // When a Scene handles the back press the delegate consumes it; only otherwise does the
        // activity's default handling run.
        if (mDelegate?.onBackPressed() == true) {
            // process back event
        } else {
            super.onBackPressed()
        }
    }

    fun topScene(): Scene? {
        return mDelegate?.navigationScene?.currentScene
    }

    private fun getHomeSceneClass(): Class<out Scene> {
        val path = intent.getStringExtra("path")
        // With no path the root is EmptyHolderScene; only the class is passed on, since
        // setupWithActivity creates the root itself.
        val scene = path?.toScene() ?: EmptyHolderScene()
        return scene.javaClass
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val homeSceneArguments: Bundle? = intent?.getBundleExtra("args")
        mDelegate = NavigationSceneUtility.setupWithActivity(this, getHomeSceneClass())
            .rootSceneArguments(homeSceneArguments)
            .drawWindowBackground(false)//透明的
            .supportRestore(false)
            .build()
        HnStatusBarCompat.translucentStatusBar(this, true)
        HnStatusBarCompat.changeToLightStatusBar(this)
    }
}
