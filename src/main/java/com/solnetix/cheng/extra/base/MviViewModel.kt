/*
 * Ties one screen's events, state and effects together. sendEvent filters repeated equal events
 * and calls the subclass's handleEvent, which changes state through setState and reports one-off
 * results through setEffect. State is a StateFlow that always holds the latest value; effects pass
 * through a channel, so each is taken once.
 */
package com.solnetix.cheng.extra.base

import android.os.SystemClock
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * MVI base: the screen sends [UiEvent]s, the view model reduces them into a [UiState] (a
 * StateFlow the screen collects) and emits one-shot [UiEffect]s (collected once each).
 */
abstract class MviViewModel<S : UiState, E : UiEvent, F : UiEffect> : BaseViewModel() {

    // Lazy, so subclasses may call setState from their init blocks.
    private val _uiState: MutableStateFlow<S> by lazy { MutableStateFlow(createInitialState()) }

    val uiState: StateFlow<S> get() = _uiState.asStateFlow()

    /**
     * With unlimited capacity, trySend succeeds while the channel is open, so effects sent before
     * anyone collects are buffered rather than lost.
     */
    private val _effect = Channel<F>(Channel.UNLIMITED)

    /** One-shot effects; each is delivered to one collector once. */
    val effect: Flow<F> = _effect.receiveAsFlow()

    private var lastEvent: E? = null
    private var lastEventTime = 0L

    abstract fun createInitialState(): S

    abstract fun handleEvent(event: E)

    /** Minimum time in ms between two equal events (repeated taps); 0 turns the check off. */
    open fun getClickInterval(): Long = 300L

    /** Handles the event now, unless an equal event was handled less than [interval] ms ago. */
    fun sendEvent(event: E, interval: Long = getClickInterval()) {
        val now = SystemClock.elapsedRealtime()
        // Only the last handled event is compared, using equals. With a 300 ms interval, equal
        // events at 1000 and 1200 drop the second without updating lastEventTime, so one at 1350
        // is handled (1350 - 1000 = 350). The sequence A, B, A is always handled.
        if (interval > 0 && event == lastEvent && now - lastEventTime < interval) return
        lastEvent = event
        lastEventTime = now
        handleEvent(event)
    }

    /** New state = reduce applied to the current state. */
    protected fun setState(reduce: S.() -> S) {
        _uiState.value = _uiState.value.reduce()
    }

    protected fun setEffect(effect: F) {
        _effect.trySend(effect)
    }
}
