/*
 * Wraps a platform Dialog whose width, height, gravity, dim and outside-touch behaviour come from
 * a DialogBuilder. All of these are applied once in the constructor, and then the builder's resId
 * layout is inflated as the content. When outside cancel is off, the back key is swallowed.
 * showDialog and dismissDialog skip calls that would repeat the current state, and showDialog
 * never throws.
 */
package com.bellenor.live.base.dialog

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.content.DialogInterface
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import com.hn.library.ext.dp2px
import com.hn.library.ext.screenWidth

/**
 * 描述 基于common 下的dialog的功能封装
 */
open class BaseDialog(activity: Activity, private val dialogBuilder: DialogBuilder, themeResId: Int = 0) : Dialog(activity, themeResId), DialogInterface.OnKeyListener {

    private var mRootView: View


    /**
     * Runs the callback at once with the inflated root so callers can bind views; the callback is
     * not kept for later.
     */
    fun setCallBack(callBack: (View) -> Unit) {
        callBack(mRootView)
    }

    init {
        window?.let {
            val layoutParams: WindowManager.LayoutParams? = it.attributes
            layoutParams?.let {
                // A non-positive mWidth means full screen width minus the converted margin on both
                // sides; for example, screen 1080 and dp2px giving 60 yield 960.
                layoutParams.width =
                    if (dialogBuilder.mWidth <= 0) screenWidth(activity) - dp2px(activity, dialogBuilder.mMargin).toInt() * 2 else dp2px(activity, dialogBuilder.mWidth).toInt()
                layoutParams.height =
                    if (dialogBuilder.mHeight <= 0) WindowManager.LayoutParams.WRAP_CONTENT else dp2px(activity, dialogBuilder.mHeight).toInt()
                layoutParams.gravity = if (dialogBuilder.mShowBottomEnable) Gravity.BOTTOM else Gravity.CENTER
                layoutParams.dimAmount = dialogBuilder.mDimAbout
            }
            it.attributes = layoutParams
        }

        val canceledOnTouchOutside = dialogBuilder.mOutCancel

        //点击外部是否关闭
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        // onKey below sees the back key only once the dialog is its own key listener.
        setOnKeyListener(this)

        mRootView = View.inflate(context, dialogBuilder.resId, null)
        setContentView(mRootView)
    }

    /**
     * 不可点击外部关闭时，拦截物理返回键
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes every back key event when mOutCancel is false, so back cannot
        // cancel the dialog; all other keys keep their default handling.
        return (keyCode == KeyEvent.KEYCODE_BACK && !dialogBuilder.mOutCancel)
    }

    fun dismissDialog() {
        // Checking isShowing first makes repeated calls no-ops.
        if (isShowing) dismiss()
    }

    /**
     * 1.避免 android.view.WindowManager$BadTokenException: Unable to add window -- token android.app.ContextImpl$ApplicationWindowToken@b2f9a09 is not valid; is your activity running
     * 2.避免潜在的引用问题
     */
    fun showDialog() {
        if (!isShowing) {
            try {
                // Any exception raised while checking the context or showing is swallowed, and the
                // dialog simply stays hidden.
                if ((context as ContextWrapper).baseContext != null) {
                    show()
                }
            } catch (e: Exception) {
            }
        }
    }
}
