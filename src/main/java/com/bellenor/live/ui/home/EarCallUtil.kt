/*
 * Keeps at most one one-second countdown running, plus a listener slot and a call status flag;
 * releaseEarCall stops the countdown and clears both.
 */
package com.bellenor.live.ui.home

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

object EarCallUtil {

    private var disposable: Disposable? = null


    var listener: OnEarCallListener? = null

    var mCallStatus: Boolean = false

    fun setEarCallListener(listener: OnEarCallListener) {
        this.listener = listener
    }

    /**
     * Disposing first lets a new countdown replace any running one. For example, total=3 calls
     * next(1), next(2) and next(3) at 0s, 1s and 2s on the main thread, then complete.
     */
    fun startCountDown(total: Long, next: (Long) -> Unit, complete: () -> Unit) {
        disposable?.dispose()
        disposable = Observable.intervalRange(1, total, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { next(it) }
                .doOnComplete { complete() }.subscribe()
    }

    fun releaseEarCall() {
        disposable?.dispose()
        mCallStatus = false
        listener = null
        disposable = null
    }

}
