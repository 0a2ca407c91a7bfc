/*
 * Wraps two callbacks so that every assignment to currentState runs selector for true and
 * unSelector for false, even when unchanged.
 */
package com.bellenor.live.utils

class Selector(
    private val selector: () -> Unit,
    private val unSelector: () -> Unit
) {
    var currentState: Boolean = false
        set(value) {
            field = value
            contraryOperation(value)
        }

    private fun contraryOperation(isSelector: Boolean) {
        if (isSelector) selector() else unSelector()
    }
}
