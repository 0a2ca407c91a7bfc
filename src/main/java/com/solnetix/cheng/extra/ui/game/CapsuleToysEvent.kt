/*
 * Defines the inputs the capsule toys screen sends: load a room's game info, or start play.
 */
package com.solnetix.cheng.extra.ui.game

import com.solnetix.cheng.extra.base.UiEvent

sealed class CapsuleToysEvent : UiEvent {
    data class LoadGameInfo(val roomId: String) : CapsuleToysEvent()
    data class StartPlay(val times: Int, val type: String) : CapsuleToysEvent()
}
