/*
 * Shows relation categories as view-pager tabs, one child scene per category. The pager is built
 * once, from the first state that holds tabs. After each delete effect, every child gets its list
 * again from the shared pages map. With a userId argument the toolbar gets no action; otherwise
 * its action toggles edit mode.
 */
package com.solnetix.cheng.extra.ui.myRelation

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
import com.solnetix.cheng.extra.databinding.SceneMyRelationBinding

/**
 * 我的关系
 */
@Route(path = "/extra/myRelation")
class MyRelationScene : ViewBindingScene<SceneMyRelationBinding>() {
    private val vm: MyRelationViewModel by viewModels()
    /**
     * Set on first setup, so later state emissions never rebuild the pager.
     */
    private var initOk = false
    var editMode = false
        private set
    /**
     * Null until tabs are built; indexed by the tab layout's current tab.
     */
    private var childScene: Array<MyRelationChildScene>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 状态栏白色字体
        HnStatusBarCompat.cancelLightStatusBar(requireActivity())
        scope["vm"] = vm
        val tabId = arguments?.getString("tabId")
        val userId = arguments?.getString("userId")
        userId?.let {
            setupTitle(binding.toolbar, "Ta的关系")

        } ?: setupTitle(binding.toolbar, "我的关系", "管理") { _ ->
            editMode = !editMode
            // Only the current tab's child is told; the other children keep their previous mode.
            childScene?.let { it[binding.tabLayout.currentTab]?.setEditMode(editMode) }
        }

        repeatOnStarted(this, vm.uiState) { state ->
            if (state.tabs.isNotEmpty() && !initOk) {
                initOk = true
                var index: Int = 0
                val title = Array(state.tabs.size) { state.tabs[it].intimacy_category_name }
                val scene = Array(state.tabs.size) {
                    // Picks the tab whose category id matches the tabId argument, e.g. a match on
                    // the third tab gives index 2; with no match it stays 0.
                    if (tabId != null && state.tabs[it].intimacy_category_id == tabId) index = it
                    MyRelationChildScene().apply {
                        arguments = Bundle().apply {
                            putParcelable("data", state.tabs[it])
                            putString("userId", userId)
                        }
                    }
                }
                childScene = scene
                setupViewPager(binding.viewPager, binding.tabLayout, scene, title, index)
            }
        }
        // Children without a created view are skipped, as are those whose category has no list in
        // pages.
        repeatOnStarted(this, vm.effect) { effect ->
            if (effect is MyRelationEffect.DeleteSuccess) childScene?.forEach { child ->
                vm.uiState.value.pages[child.tab?.intimacy_category_id]?.takeIf { child.view != null }?.let { child.bindData(it) }
            }
        }

    }
}
