/*
 * Fills the dialog with the subclass's binding: onCreateContentView inflates the first type
 * argument against container without attaching it and keeps it in binding. Reading binding before
 * that call throws.
 */
package com.solnetix.cheng.extra.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Centred alert dialog whose content is the binding named by [VB].
 */
abstract class ViewBindingAlertDialog<VB : ViewBinding>(bgTranslucent: Boolean = true) :
    AlertDialog(bgTranslucent) {

    lateinit var binding: VB
        private set

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateBindingOf(ViewBindingAlertDialog::class.java, 0, inflater, container)
        return binding.root
    }
}
