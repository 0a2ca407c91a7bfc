/*
 * Shows a person's relation categories as tabs in a view pager, one child scene per category. It
 * observes the view model's state, builds the pager once the first non-empty tab list arrives, and
 * hands each child its tab data and, if present, that category's top entry. The observer is
 * registered before LoadData is sent, so the loaded result always reaches it.
 */
package com.solnetix.cheng.extra.ui.relationList

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import com.bytedance.scene.ktx.set
import com.bytedance.scene.ktx.viewModels
import com.hn.library.statusbar.HnStatusBarCompat
import com.solnetix.cheng.extra.base.ViewBindingScene
import com.solnetix.cheng.extra.base.repeatOnStarted
import com.solnetix.cheng.extra.base.setupTitle
import com.solnetix.cheng.extra.base.setupViewPager
import com.solnetix.cheng.extra.databinding.SceneRelationListBinding

@Route(path = "/extra/relationList")
class RelationListScene : ViewBindingScene<SceneRelationListBinding>() {
    private val vm by viewModels<RelationListViewModel>()
    /**
     * Set on the first non-empty tab list, so later emissions such as detail updates do not
     * rebuild the pager.
     */
    private var initOk = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        HnStatusBarCompat.cancelLightStatusBar(requireActivity())
        scope["vm"] = vm
        //toolbar
        setupTitle(binding.toolbar, "关系")

        repeatOnStarted(vm.uiState) { state ->
            if (state.tabs.isNotEmpty() && !initOk) {
                initOk = true
                // Titles and pages are built from the same index, so title i always labels the
                // page for tab i.
                val tabTitles = Array(state.tabs.size) { state.tabs[it].intimacy_category_name }
                val pages = Array(state.tabs.size) {
                    RelationListChildScene().apply {
                        arguments = Bundle().apply {
                            putParcelable("data", state.tabs[it])
                            // The top entry is optional: a category with no match in pages gets
                            // only the "data" argument.
                            state.pages[state.tabs[it].intimacy_category_id]?.let {
                                putParcelable("top", it)
                            }
                        }
                    }
                }
                setupViewPager(binding.viewPager, binding.tabLayout, pages, tabTitles)
            }
        }
        // May be null, in which case the view model sends its requests without the to_user_id
        // parameter.
        val userId = arguments?.getString("userId")
        vm.sendEvent(RelationListEvent.LoadData(userId))
    }
}
