/*
 * The page scene's content is inflated from the subclass's first type argument in onCreateView and
 * stored in binding. Until then binding is unset, and reading it throws.
 */
package com.solnetix.cheng.extra.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * ViewPager page scene whose view is the binding named by [VB].
 */
abstract class ViewBindingChildScene<VB : ViewBinding> : BaseChildScene() {

    lateinit var binding: VB
        private set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateBindingOf(ViewBindingChildScene::class.java, 0, inflater, container)
        return binding.root
    }
}
