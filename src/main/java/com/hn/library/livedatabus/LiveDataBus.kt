/*
 * A keyed message bus: with() returns one Channel per key, created on first use and kept for the
 * life of the process. Each channel is a MutableLiveData that counts its values, so observers can
 * choose sticky or non-sticky delivery.
 */
package com.hn.library.livedatabus

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.ConcurrentHashMap

/**
 * A message bus over LiveData: one channel per key. A value posted to a channel reaches its
 * observers while their owner is at least started.
 */
object LiveDataBus {

    private val channels = ConcurrentHashMap<String, Channel<Any?>>()

    fun with(key: String): Channel<Any?> = channels.getOrPut(key) { Channel() }

    class Channel<T> : MutableLiveData<T>() {

        /** Counts the values set, so a non-sticky observer can skip the one it found on arrival. */
        private var version = 0

        override fun setValue(value: T) {
            // postValue also ends in setValue on the main thread, so every delivered value
            // increases the count.
            version++
            super.setValue(value)
        }

        /** Sets the channel's value from any thread; observers that register later receive it too. */
        fun postStickData(value: T) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                setValue(value)
            } else {
                postValue(value)
            }
        }

        /**
         * Observes for the owner's lifetime. Sticky: the last value posted before this call is
         * delivered too; otherwise only values posted afterwards.
         */
        fun observeStick(owner: LifecycleOwner, observer: Observer<in T>, sticky: Boolean = true) {
            if (sticky) {
                observe(owner, observer)
                return
            }
            val start = version
            // LiveData hands a new observer the current value while version still equals start, so
            // that value is skipped; any later setValue makes version larger and passes.
            observe(owner, Observer<T> { value ->
                if (version > start) {
                    observer.onChanged(value)
                }
            })
        }
    }
}
