/*
 * Callbacks for call progress: countdown ticks given as total and current values, completion,
 * finish, and reported counts.
 */
package com.bellenor.live.ui.home

interface OnEarCallListener {

     fun onCalledComplete()

     fun onCalledCountDown(total:Long,current:Long)

     fun onCallingHaveOrder(size:Int)

     fun onCallFinish()

     fun onCallingCountDown(total:Long,current:Long)

     fun onCallingComplete(num:Int)

}
