/*
 * Lists withdrawal channels with one selectable check mark, keyed by comparing each item's id to
 * selectedItem. Assigning selectedItem asks for a payload rebind of every row, so that only the
 * check icon is redrawn.
 */
package com.solnetix.cheng.extra.ui.withdraw

import android.view.View

import com.seldarel.model.WithdrawAccountModel
import com.solnetix.cheng.extra.R
import com.solnetix.cheng.extra.base.BindingViewHolder
import com.solnetix.cheng.extra.base.ViewBindingAdapter
import com.solnetix.cheng.extra.databinding.ItemWithdrawChannelBinding

class WithDrawChannelAdapter : ViewBindingAdapter<WithdrawAccountModel.WithdrawAccount, ItemWithdrawChannelBinding>() {

    var selectedItem: String? = null
        set(value) {
            field = value
            // Passing a payload means the payloads overload of convert is expected to handle the
            // redraw, leaving the name, badge and description untouched.
            notifyItemRangeChanged(0, data.size, "")
        }

    override fun convert(
        holder: BindingViewHolder<ItemWithdrawChannelBinding>,
        item: WithdrawAccountModel.WithdrawAccount
    ) {
        holder.binding.tvName.text = item.name
        // The recommended tag shows only when the flag equals "Y" exactly; null or any other value
        // hides it.
        holder.binding.tvRecommend.visibility = if ("Y" == item.recommended) View.VISIBLE else View.GONE
        // A null description becomes an empty string, so a recycled row does not keep the previous
        // item's text.
        holder.binding.tvDesc.text = item.des ?: ""
        if (selectedItem == item.id) {
            holder.binding.ivCheckState.setImageResource(R.drawable.icon_withdraw_select)
        } else
            holder.binding.ivCheckState.setImageResource(R.drawable.icon_withdraw_unselect)
    }


    /**
     * Partial rebind for selection changes; it repeats only the check-icon logic of the full bind.
     */
    override fun convert(
        holder: BindingViewHolder<ItemWithdrawChannelBinding>,
        item: WithdrawAccountModel.WithdrawAccount,
        payloads: List<Any>
    ) {
        if (selectedItem == item.id) {
            holder.binding.ivCheckState.setImageResource(R.drawable.icon_withdraw_select)
        } else
            holder.binding.ivCheckState.setImageResource(R.drawable.icon_withdraw_unselect)
    }
}
