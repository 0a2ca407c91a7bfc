/*
 * Starts one of two activities, named by class string inside the caller's package. The scene path
 * goes in the "path" extra, and optional arguments go in the "args" extra. openScene targets
 * MySceneActivity, while openDialogScene targets TransparentSceneActivity.
 */
package com.hn.library

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle

class Router {

    companion object {
        fun openScene(context: Context, path: String, args: Bundle? = null) {
            val intent = Intent()
            intent.component = ComponentName(context.packageName, "com.solnetix.cheng.extra.MySceneActivity")
            intent.putExtra("path", path)
            if (args != null) {
                intent.putExtra("args", args)
            }
            if ( "/extra/pay"== path) {
                // For the pay path, the started activity is not kept in history once the user
                // leaves it. Because the flags are assigned, not added, no FLAG_ACTIVITY_NEW_TASK
                // is set.
                intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            }
            // Without FLAG_ACTIVITY_NEW_TASK, context should be an Activity.
            context.startActivity(intent)
        }
        fun openDialogScene(context: Context, path: String, args: Bundle? = null) {
            val intent = Intent()
            intent.component = ComponentName(context.packageName, "com.solnetix.cheng.extra.TransparentSceneActivity")
            intent.putExtra("path", path)
            if (args != null) {
                intent.putExtra("args", args)
            }
            if ( "/extra/pay"== path) {
                intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            }
            context.startActivity(intent)
        }
    }
}
