package com.solnetix.cheng.extra.base

/**
 * A one-shot result (toast, navigation) emitted by an MviViewModel; used as "no effect" type too.
 */
interface UiEffect
