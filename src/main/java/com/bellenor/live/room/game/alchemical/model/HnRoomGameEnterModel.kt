package com.bellenor.live.room.game.alchemical.model

import androidx.annotation.DrawableRes

/**
 * One entry of the room game list: pos identifies the game (the dialog maps it to its EVENT_),
 * with the name and icon shown.
 */
data class HnRoomGameEnterModel(val pos: Int, val name: String, @DrawableRes val res: Int)
