package com.bellenor.live.ui.gift.biganim.scrawl

import com.seldarel.event.HnGiftEvent

/**
 * 涂鸦礼物的一个落点：屏幕坐标 (x, y) 及该点要画的礼物
 */
class GraffitiPosition(
    var x: Float,
    var y: Float,
    var gift: HnGiftEvent?,
    var index: Int
)
