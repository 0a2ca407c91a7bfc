/*
 * Grid adapter for the room game entries that binds each model's drawable id and name, with a
 * click hook typed to this adapter.
 */
package com.bellenor.live.room.game.alchemical.adapter

import android.view.View
import android.widget.ImageView
import com.bellenor.live.R
import com.bellenor.live.room.game.alchemical.model.HnRoomGameEnterModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Grid of the room games: icon and name.
 */
class HnRoomGameEnterAdapter :
    BaseQuickAdapter<HnRoomGameEnterModel, BaseViewHolder>(R.layout.adapter_room_game_enter) {

    override fun convert(holder: BaseViewHolder, item: HnRoomGameEnterModel) {
        holder.getView<ImageView>(R.id.mIvGameIcon).setImageResource(item.res)
        holder.setText(R.id.mTvGameName, item.name)
    }

    /** Item clicks with this adapter itself (typed data) as the first argument. */
    fun setOnItemClickListener(listener: (adapter: HnRoomGameEnterAdapter, view: View, position: Int) -> Unit) {
        // Wraps the library listener so callers receive this adapter as HnRoomGameEnterAdapter and
        // can read its typed data without a cast; the untyped adapter argument is ignored.
        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                listener(this@HnRoomGameEnterAdapter, view, position)
            }
        })
    }
}
