/*
 * Binds cached accounts to list rows in one of three forms. An empty id marks an "add account"
 * tile, and an id equal to currentId marks the active account. Every other account shows a delete
 * control, but only in edit mode. changeEditMode flips that mode and requests a payload refresh,
 * which the three-argument convert handles by touching only the delete control. currentId should
 * be set before binding, or no row is highlighted as current.
 */
package com.solnetix.cheng.extra.ui.accountList

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import com.facebook.drawee.drawable.RoundedColorDrawable
import com.hn.library.config.CachedAccount
import com.hn.library.fresco.setControllerDefUrl
import com.hn.library.utils.HnUtils
import com.solnetix.cheng.extra.base.BindingViewHolder
import com.solnetix.cheng.extra.base.ViewBindingAdapter
import com.solnetix.cheng.extra.databinding.ItemAccountBinding

class AccountAdapter : ViewBindingAdapter<CachedAccount, ItemAccountBinding>() {


    /**
     * Read by both convert overloads to decide whether non-current accounts show tvDelete.
     */
    var editMode = false

    var currentId = ""

    @SuppressLint("NotifyDataSetChanged")
    fun changeEditMode() {
        editMode = !editMode
        // The non-null payload marks a partial update over every position. For 4 items it rebinds
        // positions 0 to 3, changing only delete visibility.
        notifyItemRangeChanged(0, data.size, "")
    }

    override fun convert(holder: BindingViewHolder<ItemAccountBinding>, item: CachedAccount) {
        holder.binding_2.run {
            // Each branch sets the visibility of every view, because recycled holders keep the
            // state of the previous item. The empty-id check comes first, so an add tile never
            // matches currentId.
            if (item.id.isEmpty()) {
                ivAdd.visibility = View.VISIBLE
                tvAdd.visibility = View.VISIBLE
                ivHeader.visibility = View.GONE
                tvName.visibility = View.GONE
                tvPhone.visibility = View.GONE
                labelCurrent.visibility = View.GONE
                tvDelete.visibility = View.GONE
                holder.itemView.background = RoundedColorDrawable(
                    HnUtils.dip2px(holder.itemView.context, 5f).toFloat(),
                    Color.rgb(244, 245, 250)
                )
            } else {
                ivAdd.visibility = View.GONE
                tvAdd.visibility = View.GONE
                ivHeader.visibility = View.VISIBLE
                tvName.visibility = View.VISIBLE
                tvPhone.visibility = View.VISIBLE
                ivHeader.setControllerDefUrl(item.avatar)
                tvName.text = item.nickname ?: ""
                tvPhone.text = item.phone ?: ""
                // The active account can't be deleted: it gets white text on a blue rounded
                // background and the "current" label.
                if (item.id == currentId) {
                    labelCurrent.visibility = View.VISIBLE
                    tvDelete.visibility = View.GONE
                    tvName.setTextColor(Color.WHITE)
                    tvPhone.setTextColor(Color.WHITE)
                    holder.itemView.background = RoundedColorDrawable(
                        HnUtils.dip2px(holder.itemView.context, 5f).toFloat(),
                        Color.rgb(61, 120, 255)
                    )
                } else {
                    labelCurrent.visibility = View.GONE
                    // Other accounts show delete only while editMode is on, with dark text on the
                    // same grey background as the add tile.
                    tvDelete.visibility = if (editMode) View.VISIBLE else View.GONE
                    tvName.setTextColor(Color.rgb(43, 39, 58))
                    tvPhone.setTextColor(Color.rgb(144, 144, 144))
                    holder.itemView.background = RoundedColorDrawable(
                        HnUtils.dip2px(holder.itemView.context, 5f).toFloat(),
                        Color.rgb(244, 245, 250)
                    )
                }
            }
        }
    }

    override fun convert(
        holder: BindingViewHolder<ItemAccountBinding>,
        item: CachedAccount,
        payloads: List<Any>
    ) {
        holder.binding_2.run {
            // Repeats the full bind's delete rule: hidden for the add tile and the current
            // account, and otherwise following editMode.
            if (item.id.isEmpty() || item.id == currentId) {
                tvDelete.visibility = View.GONE
            } else {
                tvDelete.visibility = if (editMode) View.VISIBLE else View.GONE
            }
        }
    }

}
