/*
 * Wraps bottom sheet content so that a touch beginning farther than threshold below its top cannot
 * hide the sheet. It turns off the attached BottomSheetBehavior's hideable flag on that touch-down
 * and turns it back on after release or cancel.
 */
package com.solnetix.cheng.extra.base

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetContentView : FrameLayout {
    var mBehavior: BottomSheetBehavior<*>? = null

    /**
     * 阈值
     */
    private var threshold: Float = 40.dp2px()

    /**
     * 用来控制是否可拖动的一个属性
     */
    private var isDraggable: Boolean = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        //mBehavior不可隐藏时不做处理
        if (mBehavior == null || mBehavior!!.isHideable) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (ev.y > threshold) {
                        //用第一个按下的事件来判断当前时间是否要拖动
                        isDraggable = false
                        mBehavior?.isHideable = false
                    }
                }
            }
        }
        val handled = super.dispatchTouchEvent(ev)
        // Hiding comes back once the release has been handled, so that release cannot hide the sheet.
        if ((ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) && !isDraggable) {
            mBehavior?.isHideable = true
            isDraggable = true
        }
        return handled
    }
}
