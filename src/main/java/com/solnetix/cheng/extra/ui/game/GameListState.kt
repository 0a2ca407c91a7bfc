/*
 * Screen state holding the game list, which stays empty until a load succeeds.
 */
package com.solnetix.cheng.extra.ui.game

import com.seldarel.model.GameListResponseModel
import com.solnetix.cheng.extra.base.UiState

data class GameListState(
    val list: List<GameListResponseModel.DBean>
) : UiState
