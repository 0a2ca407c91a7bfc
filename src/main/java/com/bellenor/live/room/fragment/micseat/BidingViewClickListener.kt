/*
 * Callbacks that BidingViewBinding fires for its relation, time and end buttons.
 */
package com.bellenor.live.room.fragment.micseat

interface BidingViewClickListener {
    fun onClickRelation()
    fun onClickTime()
    fun onClickEnd()
}
