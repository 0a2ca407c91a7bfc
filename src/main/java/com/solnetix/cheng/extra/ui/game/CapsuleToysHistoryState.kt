/*
 * Holds the reward history rows shown on screen; the list starts empty until a load succeeds.
 */
package com.solnetix.cheng.extra.ui.game

import com.seldarel.model.CapsuleToysHistoryModel
import com.solnetix.cheng.extra.base.UiState

data class CapsuleToysHistoryState(
    val list: List<CapsuleToysHistoryModel.ListBean>
) : UiState
