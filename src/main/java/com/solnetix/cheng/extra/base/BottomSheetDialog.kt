/*
 * Shows a subclass's content in a Material bottom sheet inside a Scene dialog. onCreateView
 * inflates the coordinator layout, binds a BottomSheetBehavior to the content view and adds the
 * subclass view. The back handler, onStart, setCancelable and the state callback all share that
 * behavior. Dragging the sheet to STATE_HIDDEN, or tapping outside when allowed, removes the scene
 * from navigation.
 */
package com.solnetix.cheng.extra.base

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.bytedance.scene.ktx.navigationScene
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.solnetix.cheng.extra.R

abstract class BottomSheetDialog @JvmOverloads constructor(
    private val bgTranslucent: Boolean = true
) : BaseDialog() {
    /**
     * Null until onCreateView runs, so the lifecycle methods and setters check it before use.
     */
    private var mBehavior: BottomSheetBehavior<out FrameLayout>? = null

    /**
     * 创建 BottomSheet 默认布局并根据子类 dialog 重写的 onCreateContentView 添加内容
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(
            R.layout.scene_bottom_sheet_dialog, container, false
        ) as FrameLayout
        // With bgTranslucent false the root gets a black scrim at alpha 128 of 255, about half
        // opaque; with true it stays fully transparent.
        root.setBackgroundColor(
            if (!bgTranslucent) Color.argb(
                128, 0, 0, 0
            ) else Color.TRANSPARENT
        )
        val coordinator: CoordinatorLayout = root.findViewById(R.id.coordinator)
        val contentView: BottomSheetContentView = coordinator.findViewById(R.id.dialog_content)

        mBehavior = BottomSheetBehavior.from(contentView)
        mBehavior!!.setBottomSheetCallback(mBottomSheetCallback)
        // Hiding is allowed only for cancelable dialogs, because reaching the hidden state removes
        // the scene through mBottomSheetCallback.
        mBehavior!!.isHideable = cancelable

        val customDialog: View? =
            onCreateContentView(layoutInflater, contentView, savedInstanceState)
        // Adds the subclass view with width MATCH_PARENT (-1) and height WRAP_CONTENT (-2); a null
        // result leaves the sheet empty.
        customDialog?.let { contentView.addView(it, -1, -2) }

        coordinator.findViewById<View>(R.id.touch_outside).setOnClickListener {
            // Taps remove the scene only while it is visible and outside-touch cancel is enabled;
            // otherwise they do nothing.
            if (canceledOnTouchOutside && isVisible) {
                navigationScene?.remove(this@BottomSheetDialog)
            }
        }

        contentView.mBehavior = mBehavior
        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 取消半透明状态栏，由窗口绘制系统栏背景，并铺满全屏
        activity?.window?.let {
            it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // 返回键：未折叠时先折叠，已折叠时交给导航处理
        navigationScene?.addOnBackPressedListener(this) {
            // Returning false lets navigation handle the press. For example, an expanded sheet
            // collapses on the first press, and the second press, now collapsed, falls through.
            if (mBehavior != null && mBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
                return@addOnBackPressedListener false
            }
            mBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            true
        }
    }

    /**
     * 从隐藏状态待起来时，（同时）恢复折叠状态
     */
    override fun onStart() {
        super.onStart()
        if (mBehavior != null && mBehavior!!.state == BottomSheetBehavior.STATE_HIDDEN) {
            // A sheet left hidden is shown again as collapsed when the scene restarts.
            mBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    override fun onDestroyView() {
        // Detaching the callback keeps a late state change from removing the scene after its view
        // is gone.
        mBehavior?.setBottomSheetCallback(null)
        super.onDestroyView()
    }

    override fun setCancelable(cancelable: Boolean) {
        super.setCancelable(cancelable)
        if (mBehavior != null) {
            mBehavior!!.isHideable = cancelable
        }
    }

    fun setDraggable(draggable: Boolean) {
        mBehavior?.isHideable = draggable
    }

    private val mBottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    navigationScene?.remove(this@BottomSheetDialog)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}

        }

}
