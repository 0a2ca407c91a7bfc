/*
 * Turns raw touches on a RecyclerView into item taps and long presses. Every event is fed to a
 * GestureDetectorCompat, and the listener never claims the events. When the detector recognises a
 * gesture, the child view under the touch point is resolved to its ViewHolder and handed to the
 * abstract callbacks that a subclass implements.
 */
package com.bellenor.live.ui.relationship.listener

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Kotlin实现单击rv中item项点击事件/长按事件
 */

abstract class OnRecyclerItemClickListener(private val recyclerView: RecyclerView) :
    RecyclerView.OnItemTouchListener {
    private val mGestureDetector: GestureDetectorCompat

    init {
        // The detector is built from the RecyclerView's context, and its callbacks close over the
        // same recyclerView to find the touched child.
        mGestureDetector = GestureDetectorCompat(recyclerView.context, ItemTouchHelperGestureListener())
    }

    //抽象方法（由外部实现，供外面调用）
    abstract fun onItemClick(vh: RecyclerView.ViewHolder?)
    abstract fun onItemLongClick(vh: RecyclerView.ViewHolder?)

    //重写RecyclerView.OnItemTouchListener的接口方法
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // The detector only watches the stream here. Returning false lets the RecyclerView keep
        // scrolling and lets the children keep receiving the touches.
        mGestureDetector.onTouchEvent(e)
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        mGestureDetector.onTouchEvent(e)
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    private inner class ItemTouchHelperGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            //e.x,e.y是点击位置，得到子view再去的rv的ViewHolder
            val childView: View? = recyclerView.findChildViewUnder(e.x, e.y)
            // A tap on empty space, where no child is under the point, fires no callback.
            if (childView != null) onItemClick(recyclerView.getChildViewHolder(childView))
            // Returning true marks the tap as handled by the detector, whether or not a child was
            // hit.
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            //e.x,e.y是点击位置，得到子view再去的rv的ViewHolder
            val childView: View? = recyclerView.findChildViewUnder(e.x, e.y)
            // As with taps, a long press outside every child is ignored.
            if (childView != null) onItemLongClick(recyclerView.getChildViewHolder(childView))
        }
    }
}
