/*
 * Adapter rows come from the subclass's binding: BaseQuickAdapter gets layout id 0, and
 * onCreateDefViewHolder instead inflates the second type argument, VB, and wraps it in a
 * BindingViewHolder.
 */
package com.solnetix.cheng.extra.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * BRVAH adapter whose rows are inflated from the binding named by [VB].
 */
abstract class ViewBindingAdapter<T, VB : ViewBinding> :
    BaseQuickAdapter<T, BindingViewHolder<VB>>(0) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<VB> {
        val binding: VB = inflateBindingOf(
            ViewBindingAdapter::class.java, 1, LayoutInflater.from(parent.context), parent
        )
        return BindingViewHolder(binding)
    }
}
