/*
 * Base for full-screen AppCompat Scenes. Once the activity exists, it lets content draw behind the
 * system bars and hides the template's status bar, toolbar and navigation bar. It also offers one
 * reusable loading dialog.
 */
package com.solnetix.cheng.extra.base

import android.content.Context
import android.os.Bundle

import androidx.core.view.WindowCompat

import com.alibaba.android.arouter.facade.template.IProvider
import com.bytedance.scene.ui.template.AppCompatScene
import com.solnetix.cheng.extra.dialog.LoadingDialog

abstract class BaseScene : AppCompatScene(), IProvider {

    override fun init(context: Context?) {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
        setStatusBarVisible(false)
        setToolbarVisible(false)
        setNavigationBarVisible(false)
    }

    private var loadingDialog: LoadingDialog? = null
    private var loadingDialogShowing = false

    fun showLoadingDialog(cancelable: Boolean = true) {
        //防止重复展示
        if (loadingDialogShowing) return
        // The flag is set before showing and cleared only by the dismiss listener, so repeated
        // calls while the dialog is up do nothing.
        loadingDialogShowing = true
        var loading = loadingDialog
        if (loading == null) {
            loading = LoadingDialog()
            loadingDialog = loading
        }
        loading.setCancelable(cancelable)
        loading.setOnDismissListener { loadingDialogShowing = false }
        loading.show(this)
    }

    fun hideLoadingDialog() {
        if (!loadingDialogShowing) return
        // loadingDialogShowing is reset by the dismiss listener when the dialog's view is
        // destroyed, not here.
        loadingDialog?.finish()
    }
}
