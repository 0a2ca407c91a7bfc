/*
 * Lets the owner be passed as an ordinary first argument to the LifecycleOwner.repeatOnStarted
 * extension, which does the collecting.
 */
package com.solnetix.cheng.extra.base

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** [owner] collects [flow] while at least STARTED (same as owner.repeatOnStarted(flow, collector)). */
fun <T> repeatOnStarted(owner: LifecycleOwner, flow: Flow<T>, collector: FlowCollector<T>) {
    owner.repeatOnStarted(flow, collector)
}
