/*
 * Defines the one event that asks the history view model to fetch rewards.
 */
package com.solnetix.cheng.extra.ui.game

import com.solnetix.cheng.extra.base.UiEvent

sealed class CapsuleToysHistoryEvent : UiEvent {
    object LoadHistory : CapsuleToysHistoryEvent()
}
