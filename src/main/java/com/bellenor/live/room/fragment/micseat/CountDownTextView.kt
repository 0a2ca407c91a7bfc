/*
 * Counts down to a wall-clock end time in a TextView. setData stores the end, cancels any pending
 * tick, and then either renders once or starts the ticker. The ticker renders and reposts itself
 * each second until zero is left or the view detaches. Detaching stops it, and only another
 * setData call starts it again.
 */
package com.bellenor.live.room.fragment.micseat

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView that counts down to an end time, once a second. The text is "mm:ss", or "hh:mm:ss"
 * once an hour or more is left, unless a [CountDownTextFormat] is set.
 */
class CountDownTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var endMillis: Long = 0
    private var running = false

    /** Optional text format; null uses the default "mm:ss" / "hh:mm:ss". */
    var textFormat: CountDownTextFormat? = null

    private val ticker = object : Runnable {
        override fun run() {
            val left = render()
            if (running && left > 0) {
                postDelayed(this, 1000L)
            } else {
                running = false
            }
        }
    }

    /**
     * Sets the end time (System.currentTimeMillis based). An end time already passed, or 0, shows
     * zero. With start false the remaining time is shown but not counted down.
     */
    fun setData(endMillis: Long, start: Boolean) {
        this.endMillis = endMillis
        // Cancelling first keeps a second ticker from running beside one already posted.
        removeCallbacks(ticker)
        running = start
        if (start) {
            ticker.run()
        } else {
            render()
        }
    }

    /** Shows the time left and returns it, in whole seconds. */
    private fun render(): Long {
        // Negative time left clamps to zero. For example, 3,725,400 ms left gives 3725 s, so h=1,
        // m=2, s=5 and the text is "01:02:05", while 59 minutes left shows as "59:00".
        val leftSeconds = ((endMillis - System.currentTimeMillis()) / 1000L).coerceAtLeast(0)
        val h = (leftSeconds / 3600).toInt()
        val m = ((leftSeconds % 3600) / 60).toInt()
        val s = (leftSeconds % 60).toInt()
        text = textFormat?.format(h, m, s)
            ?: if (h > 0) String.format("%02d:%02d:%02d", h, m, s) else String.format("%02d:%02d", m, s)
        return leftSeconds
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(ticker)
        running = false
        super.onDetachedFromWindow()
    }
}
