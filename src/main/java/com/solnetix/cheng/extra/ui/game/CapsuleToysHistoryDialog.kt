/*
 * Shows capsule play history in a bottom sheet that closes when touched outside. The view model
 * comes from the dialog's own viewModelStore. Its uiState is collected through repeatOnStarted,
 * and each state's list goes to the history adapter. The collector is registered first, then
 * LoadHistory is sent once for each time the view is created.
 */
package com.solnetix.cheng.extra.ui.game

import android.os.Bundle
import android.view.View
import com.bytedance.scene.ktx.createViewModelLazy
import com.solnetix.cheng.extra.base.ViewBindingBottomSheetDialog
import com.solnetix.cheng.extra.base.repeatOnStarted
import com.solnetix.cheng.extra.databinding.SceneCapsuleToysHistoryDialogBinding

class CapsuleToysHistoryDialog : ViewBindingBottomSheetDialog<SceneCapsuleToysHistoryDialogBinding>() {

    private val vm: CapsuleToysHistoryViewModel by createViewModelLazy(
        CapsuleToysHistoryViewModel::class, { viewModelStore }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        canceledOnTouchOutside = true

        binding.recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(sceneContext)
        val adapter = CapsuleToysHistoryAdapter()
        binding.recyclerView.adapter = adapter

        repeatOnStarted(vm.uiState) { state ->
            adapter.setList(state.list)
        }

        vm.sendEvent(CapsuleToysHistoryEvent.LoadHistory)
    }
}
