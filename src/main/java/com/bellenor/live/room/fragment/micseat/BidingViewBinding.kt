/*
 * Binds the bidding controls of one seat layout. setData picks which buttons, countdown and button
 * row are visible from a seat position and a step string, and starts the countdown from a seconds
 * value. Three click handlers forward to a BidingViewClickListener that is assigned through the
 * mutable listener field after construction. Clicks that arrive while it is still null are
 * dropped. The handlers share one last-click timestamp.
 */
package com.bellenor.live.room.fragment.micseat

import android.view.View
import android.widget.TextView

import com.bellenor.live.R

class BidingViewBinding(view: View) {
    private val bidingStartBtn: TextView = view.findViewById(R.id.bidingStartBtn)
    private val bidingRelationBtn: View = view.findViewById(R.id.bidingRelationBtn)

    private val countdownRl: View = view.findViewById(R.id.countdownRl)
    private val countdownTv: CountDownTextView = view.findViewById(R.id.countdownTv)

    private val btnRl: View = view.findViewById(R.id.btnRl)
    private val bidingTimeBtn: View = view.findViewById(R.id.bidingTimeBtn)
    private val bidingEndBtn: View = view.findViewById(R.id.bidingEndBtn)

    var listener: BidingViewClickListener? = null

    // 0  未开始  1 设置关系中  2 竞价中
    fun setData(position: Int, step: String?, time: String?) {
        // Only positions 0 and 7 get their own isFace value (2 and 1); every other position gets
        // 3, which acts like 2 for the start button but never shows btnRl.
        val isFace = when (position) {
            0 -> 2
            7 -> 1
            else -> 3
        }

        // Any step other than "1" or "2", including null, falls to the else branch.
        when (step) {
            "1" -> {
                // Position 7 gets the relation button; every other position gets the start button
                // showing a status text instead.
                if (isFace == 1){
                    bidingRelationBtn.visibility = View.VISIBLE
                    bidingStartBtn.visibility = View.GONE
                }else{
                    bidingRelationBtn.visibility = View.GONE
                    bidingStartBtn.visibility = View.VISIBLE
                    bidingStartBtn.text = "设置关系中..."
                }
                countdownRl.visibility = View.GONE
                btnRl.visibility = View.GONE
                countdownTv.setData(0, true)
            }

            "2" -> {
                bidingRelationBtn.visibility = View.GONE
                bidingStartBtn.visibility = View.GONE
                countdownRl.visibility = View.VISIBLE
                // The time and end buttons in btnRl appear only at position 0 during step "2".
                if (isFace == 2) {
                    btnRl.visibility = View.VISIBLE
                } else {
                    btnRl.visibility = View.GONE
                }

                // time is a count of seconds turned into an absolute end time: "30" gives now plus
                // 30000 ms, and an unparsable value gives now, so nothing remains. A null time
                // leaves countdownTv untouched.
                if (time != null) {
                    val currentTimeMillis = System.currentTimeMillis()
                    countdownTv.setData(
                        currentTimeMillis + (time.toIntOrNull() ?: 0) * 1000L,
                        true
                    )
                }
            }

            else -> {
                if (isFace == 1){
                    bidingRelationBtn.visibility = View.VISIBLE
                    bidingStartBtn.visibility = View.GONE
                }else{
                    bidingRelationBtn.visibility = View.GONE
                    bidingStartBtn.visibility = View.VISIBLE
                    bidingStartBtn.text = "等待开启"
                }
                countdownRl.visibility = View.GONE
                btnRl.visibility = View.GONE
                countdownTv.setData(0, true)
            }
        }
    }


    // 禁用连续点击
    private var lastClickTime: Long = 0

    /**
     * All three handlers read and write the one lastClickTime, so an accepted click on any button
     * blocks every button for the next 1000 ms. The timestamp is updated even when listener is
     * null.
     */
    init {
        bidingRelationBtn.setOnClickListener {
            val currentTimeMillis =
                System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < 1000) {
                return@setOnClickListener
            }
            lastClickTime =
                currentTimeMillis
            listener?.onClickRelation()
        }
        bidingTimeBtn.setOnClickListener {
            val currentTimeMillis =
                System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < 1000) {
                return@setOnClickListener
            }
            lastClickTime =
                currentTimeMillis
            listener?.onClickTime()
        }
        bidingEndBtn.setOnClickListener {
            val currentTimeMillis =
                System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < 1000) {
                return@setOnClickListener
            }
            lastClickTime =
                currentTimeMillis
            listener?.onClickEnd()
        }
    }
}
