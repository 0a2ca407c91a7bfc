/*
 * onCreateView inflates the subclass's binding type through inflateBindingOf, keeps it in binding
 * and returns its root unattached. binding is assigned only there, and each newly created view
 * replaces it.
 */
package com.solnetix.cheng.extra.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Page scene whose view is the binding named by [VB]; [binding] is valid from onViewCreated to
 * onDestroyView.
 */
abstract class ViewBindingScene<VB : ViewBinding> : BaseScene() {

    lateinit var binding: VB
        private set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateBindingOf(ViewBindingScene::class.java, 0, inflater, container)
        return binding.root
    }
}
