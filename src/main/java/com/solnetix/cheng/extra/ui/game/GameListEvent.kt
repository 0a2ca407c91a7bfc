/*
 * User intents for the game list screen, and each one starts a single POST request.
 */
package com.solnetix.cheng.extra.ui.game

import com.solnetix.cheng.extra.base.UiEvent

sealed class GameListEvent : UiEvent {
    data class LoadGameList(val roomId: String) : GameListEvent()
    /**
     * Only roomId and gameId are sent, and the other fields are copied into the success effect.
     */
    data class LoadGameDetail(
        val roomId: String,
        val gameName: String,
        val gameId: String,
        val showRate: String,
        val code: String
    ) : GameListEvent()

    data class LoadNuggetInfo(val roomId: String) : GameListEvent()
}
