/*
 * Binds each game list entry to a grid cell: the small icon URL goes to the image view through the
 * Fresco helper, and the name goes to the text view.
 */
package com.solnetix.cheng.extra.ui.game

import com.hn.library.fresco.setControllerDefUrl
import com.seldarel.model.GameListResponseModel
import com.solnetix.cheng.extra.base.BindingViewHolder
import com.solnetix.cheng.extra.base.ViewBindingAdapter
import com.solnetix.cheng.extra.databinding.ItemGameBinding

/**
 * 游戏列表适配器
 */
class GameAdapter : ViewBindingAdapter<GameListResponseModel.DBean, ItemGameBinding>() {
    override fun convert(
        holder: BindingViewHolder<ItemGameBinding>,
        item: GameListResponseModel.DBean
    ) {
        holder.binding.gameIcon.setControllerDefUrl(item.gameSmallIcon)
        holder.binding.gameName.text = item.gameName
    }
}
