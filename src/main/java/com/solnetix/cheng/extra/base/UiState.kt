package com.solnetix.cheng.extra.base

/**
 * Immutable screen state held by an MviViewModel.
 */
interface UiState
