/*
 * Shows the rewards won in one capsule-toy play as a dialog with a three-column grid. The list
 * passed in at construction backs the adapter directly, so item count and binding both read from
 * it. Each cell loads the reward icon and shows its name followed by the count. Either the close
 * icon or a tap outside dismisses the dialog.
 */
package com.solnetix.cheng.extra.ui.game

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.hn.library.base.adapter.BaseViewHolder
import com.hn.library.base.adapter.CommRecyclerAdapter
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerDefUrlNoPlace
import com.seldarel.model.CapsuleToysPlayResult
import com.solnetix.cheng.extra.R
import com.solnetix.cheng.extra.base.ViewBindingAlertDialog
import com.solnetix.cheng.extra.base.finish
import com.solnetix.cheng.extra.databinding.SceneCapsuleToysResultDialogBinding

class CapsuleToysResultDialog(private val list: List<CapsuleToysPlayResult.RewardBean>) :
    ViewBindingAlertDialog<SceneCapsuleToysResultDialogBinding>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        canceledOnTouchOutside = true
        binding.closeIv.setOnClickListener {
            finish()
        }

        binding.recyclerView.layoutManager =
            GridLayoutManager(sceneContext, 3)
        binding.recyclerView.adapter = object : CommRecyclerAdapter() {
            override fun getItemCount(): Int {
                return list.size
            }

            override fun onBindView(holder: BaseViewHolder, position: Int) {
                val dataBean = list[position]
                holder.getView<FrescoImageView>(R.id.giftIcon)
                    .setControllerDefUrlNoPlace(dataBean.user_capsule_toys_extra_icon)

                holder.getView<TextView>(R.id.giftName).text =
                    dataBean.user_capsule_toys_extra_name + " x" + dataBean.user_capsule_toys_extra_number
            }

            override fun getLayoutID(position: Int): Int {
                // Every position uses the same cell layout, so the grid has a single view type.
                return R.layout.item_capsule_result
            }
        }
    }

}
