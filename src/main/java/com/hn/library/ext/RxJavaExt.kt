/*
 * Runs timed counters that emit consecutive numbers, one per time unit with the first at once, and
 * pass each number and then completion to callbacks on the Android main thread; the returned
 * Disposable stops the run.
 */
package com.hn.library.ext

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

fun startCountDown(
    start:Long = 0, //开始数
    total: Long, //要执行的次数
    next: (Long) -> Unit,
    complete: () -> Unit,
    unit: TimeUnit = TimeUnit.SECONDS
): Disposable {
    // For start 5 and total 3, next gets 5, 6, 7 at 0, 1 and 2 units, then complete runs.
    return Observable.intervalRange(
        start,
        total,
        0,
        1,
        unit
    )
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext {
            next(it)
        }
        .doOnComplete {
            complete()
        }
        .subscribe()
}

fun startCountDown(
    total: Long, //要执行的次数
    next: (Long) -> Unit,
    complete: () -> Unit,
    unit: TimeUnit = TimeUnit.SECONDS
): Disposable {
    // Same as above on a Flowable, always counting from 0.
    return Flowable.intervalRange(
        0,
        total,
        0,
        1,
        unit
    )
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext {
            next(it)
        }
        .doOnComplete {
            complete()
        }
        .subscribe()
}
