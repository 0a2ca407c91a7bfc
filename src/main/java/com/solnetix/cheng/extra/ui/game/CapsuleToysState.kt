/*
 * Holds the capsule toy detail for the screen; it stays null until a load succeeds.
 */
package com.solnetix.cheng.extra.ui.game

import com.seldarel.model.CapsuleToysDetailModel
import com.solnetix.cheng.extra.base.UiState

data class CapsuleToysState(
    val info: CapsuleToysDetailModel.DBean? = null
) : UiState
