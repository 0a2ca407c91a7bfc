/*
 * One-shot results the game list view model emits after a request succeeds, delivered as effects
 * rather than kept in state.
 */
package com.solnetix.cheng.extra.ui.game

import com.seldarel.model.HnNuggetInfoModel
import com.solnetix.cheng.extra.base.UiEffect

sealed class GameListEffect : UiEffect {
    /**
     * The url field holds either the direct game URL or a locally resolved proxy address.
     */
    data class LoadGameDetailSuccess(
        val gameId: String,
        val gameName: String,
        val code: String,
        val showRate: String,
        val url: String
    ) : GameListEffect()

    data class LoadNuggetInfoSuccess(val data: HnNuggetInfoModel.DBean) : GameListEffect()
}
