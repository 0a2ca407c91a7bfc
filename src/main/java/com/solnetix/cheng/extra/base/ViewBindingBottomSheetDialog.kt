/*
 * The bottom sheet's content comes from the subclass's binding. onCreateContentView inflates it
 * with container for layout params but does not attach it, and reading binding before that call
 * throws UninitializedPropertyAccessException.
 */
package com.solnetix.cheng.extra.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Bottom sheet dialog whose content is the binding named by [VB].
 */
abstract class ViewBindingBottomSheetDialog<VB : ViewBinding>(bgTranslucent: Boolean = true) :
    BottomSheetDialog(bgTranslucent) {

    lateinit var binding: VB
        private set

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateBindingOf(ViewBindingBottomSheetDialog::class.java, 0, inflater, container)
        return binding.root
    }
}
