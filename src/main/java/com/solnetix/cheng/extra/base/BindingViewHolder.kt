package com.solnetix.cheng.extra.base

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Row holder carrying the row's binding.
 */
class BindingViewHolder<VB : ViewBinding>(val binding: VB) : BaseViewHolder(binding.root) {
    /** Same binding as [binding] (name used by AccountAdapter). */
    val binding_2: VB get() = binding
}
