package com.solnetix.cheng.extra.base

/**
 * A user intent sent to an MviViewModel through sendEvent.
 */
interface UiEvent
