/*
 * Renders capsule play history, one row per entry. Each row shows its show_time and category,
 * followed by a nested four-column grid of that entry's results, where each cell shows an icon and
 * "name xnumber". The nested adapter is built inside convert and captures that row's item.
 */
package com.solnetix.cheng.extra.ui.game

import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hn.library.base.adapter.CommRecyclerAdapter
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerDefUrlNoPlace
import com.seldarel.model.CapsuleToysHistoryModel
import com.solnetix.cheng.extra.R

class CapsuleToysHistoryAdapter :
    BaseQuickAdapter<CapsuleToysHistoryModel.ListBean, BaseViewHolder>(R.layout.item_capsule_hostory) {

    override fun convert(holder: BaseViewHolder, item: CapsuleToysHistoryModel.ListBean) {
        holder.getView<TextView>(R.id.dateTv).text = "${item.show_time}  ${item.category}"
        val rv = holder.getView<RecyclerView>(R.id.childRecyclerView)
        // A new layout manager and adapter are set on every convert, so a recycled row always
        // shows the current item's results, never a previous one.
        rv.layoutManager = GridLayoutManager(context, 4)
        rv.adapter = object : CommRecyclerAdapter() {
            // A null result list yields no cells.
            override fun getItemCount(): Int = item.capsule_toys_start_result?.size ?: 0
            // This holder is the library's BaseViewHolder, fully qualified because the outer
            // adapter's imported BaseViewHolder has the same name.
            override fun onBindView(holder: com.hn.library.base.adapter.BaseViewHolder, position: Int) {
                val data = item.capsule_toys_start_result[position]
                holder.getView<FrescoImageView>(R.id.giftIcon)
                    .setControllerDefUrlNoPlace(data.user_capsule_toys_extra_icon)
                // For example, a name "Ball" with number 3 shows "Ball x3".
                holder.getView<TextView>(R.id.giftName).text =
                    "${data.user_capsule_toys_extra_name} x${data.user_capsule_toys_extra_number}"
            }

            override fun getLayoutID(position: Int): Int = R.layout.item_capsule_history_gift
        }
    }
}
