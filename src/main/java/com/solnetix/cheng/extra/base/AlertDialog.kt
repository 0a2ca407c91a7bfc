/*
 * Gives dialog Scenes a full-size FrameLayout scrim with the subclass content centred and wrapped
 * inside it. Outside taps and back presses follow the cancel flags from BaseDialog.
 */
package com.solnetix.cheng.extra.base

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.bytedance.scene.ktx.navigationScene
import com.solnetix.cheng.extra.R

abstract class AlertDialog(private val bgTranslucent: Boolean = true) : BaseDialog() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        return (inflater.inflate(R.layout.scene_alert_dialog, container, false) as FrameLayout).apply {
            // With bgTranslucent true the scrim is transparent; with false it is black at alpha
            // 128 of 255, roughly half opacity.
            setBackgroundColor(if (!bgTranslucent) Color.argb(128, 0, 0, 0) else Color.TRANSPARENT)
            setOnClickListener {
                // A tap reaching the scrim removes this dialog only when canceledOnTouchOutside is
                // set.
                if (canceledOnTouchOutside) navigationScene?.remove(this@AlertDialog)
            }
            onCreateContentView(inflater, this, savedInstanceState)?.also {
                addView(
                    it,
                    FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply { gravity = Gravity.CENTER }
                )
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        navigationScene?.addOnBackPressedListener(this) {
            // Returning true consumes the back press while the dialog is not cancelable; when it
            // is cancelable, false lets navigation pop it.
            !cancelable
        }
    }
}
