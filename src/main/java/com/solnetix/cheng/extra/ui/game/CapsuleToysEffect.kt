/*
 * Defines the one-off outcomes of a capsule play: a success carrying the result, or an error code
 * with message.
 */
package com.solnetix.cheng.extra.ui.game

import com.seldarel.model.CapsuleToysPlayResult
import com.solnetix.cheng.extra.base.UiEffect

sealed class CapsuleToysEffect : UiEffect {
    data class PlaySuccess(val result: CapsuleToysPlayResult.DBean) : CapsuleToysEffect()
    data class PlayError(val code: Int, val msg: String) : CapsuleToysEffect()
}
