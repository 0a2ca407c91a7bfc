package com.bellenor.live.room.view

import androidx.annotation.DrawableRes

/**
 * The picture of a chat mini-game result (draw lots, dice, rock-paper-scissors): the drawable and
 * the size, in dp, it is shown at.
 */
data class LotsImageRes(@DrawableRes val res: Int, val width: Int, val height: Int)
