/*
 * Shows one tab of the relation list, keyed by the tab's intimacy_category_id, and shares
 * MyRelationViewModel with its siblings through the scope service "vm". The first time it becomes
 * visible it shows loading status 4 and sends LoadData. While the status stays 4 it collects
 * uiState and binds its category's page whenever that page is present. Hiding or destroying the
 * view cancels the collection. When the view is recreated after the first show, onViewCreated
 * binds the cached page or shows loading again. Edit mode mirrors the parent MyRelationScene.
 */
package com.solnetix.cheng.extra.ui.myRelation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldarel.model.MyRelationModel
import com.seldarel.model.RelationListModel
import com.solnetix.cheng.extra.R
import com.solnetix.cheng.extra.base.ViewBindingChildScene
import com.solnetix.cheng.extra.databinding.SceneMyRelationChildBinding
import com.solnetix.cheng.extra.dialog.DeleteRelationDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MyRelationChildScene : ViewBindingChildScene<SceneMyRelationChildBinding>() {

    /**
     * This value is read from the "data" argument. Its category id selects this tab's page in
     * uiState.pages.
     */
    var tab: RelationListModel.DBean? = null

    private var userId: String? = null

    /**
     * This flag ensures LoadData is sent only once for each scene instance.
     */
    private var firstVisible = true

    /**
     * This is the running uiState collection. It is cancelled on hide and in onDestroyView.
     */
    private var job: Job? = null

    private var adapter: MyRelationAdapter? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vm = scope.getService("vm") as MyRelationViewModel
        tab = arguments?.getParcelable("data")
        userId = arguments?.getString("userId")
        binding.loadingLayout.setEmptyText(R.string.now_no_data)
        binding.recyclerView.layoutManager = LinearLayoutManager(sceneContext)
        // The adapter field is assigned inside apply so that setEditMode and bindData can reach it
        // later.
        binding.recyclerView.adapter = MyRelationAdapter().apply {
            adapter = this
            addChildClickViewIds(R.id.tvDelete)
            setOnItemChildClickListener { _, view, i ->
                val item = getItem(i)
                when (view.id) {
                    R.id.tvDelete -> {
                        // Confirming the dialog sends Delete with the row's user_intimacy_id to
                        // the shared view model.
                        val dialog = DeleteRelationDialog(item) {
                            // 确定删除
                            vm.sendEvent(MyRelationEvent.Delete(item.user_intimacy_id))
                        }
                        dialog.show(this@MyRelationChildScene)

                    }

                }
            }
        }

        // On the very first creation, loading is left to onVisibleChanged. A recreated view binds
        // from the state it already holds.
        if (!firstVisible) {
            val mapData = vm.uiState.value.pages[tab?.intimacy_category_id]
            if (mapData == null) {
                // 加载中
                binding.loadingLayout.status = 4
                return
            }
            bindData(mapData)
        }
    }

    override fun onVisibleChanged(visible: Boolean) {
        super.onVisibleChanged(visible)
        if (visible) {
            val vm = scope.getService("vm") as MyRelationViewModel
            if (firstVisible) {
                firstVisible = false
                binding.loadingLayout.status = 4
                // A missing tab sends an empty category id.
                vm.sendEvent(MyRelationEvent.LoadData(tab?.intimacy_category_id ?: "", userId))
            }

            //防止加载数据失败
            if (binding.loadingLayout.status == 4) {
                job = lifecycleScope.launch {
                    vm.uiState.collect { result ->

                        val mapData =
                            result.pages[tab?.intimacy_category_id] ?: return@collect
                        bindData(mapData)
                    }
                }
            }
            (parentScene as? MyRelationScene)?.let { setEditMode(it.editMode) }
        } else {
            job?.cancel()
            job = null
        }
    }

    fun setEditMode(editMode: Boolean) {
        adapter?.editMode = editMode
    }

    override fun onDestroyView() {
        job?.cancel()
        job = null
        super.onDestroyView()
    }

    fun bindData(mapData: List<MyRelationModel.ListBean>) {
        // An empty list sets status 1 and a non-empty one sets 0. Either value ends the status-4
        // condition that starts collection.
        binding.loadingLayout.status =
            if (mapData.isNullOrEmpty()) 1 else 0
        // The tab's icon is written into each item before display, which changes the items
        // themselves, so every row shows the category icon.
        mapData.forEach {
            it.intimacy_category_avatar = tab?.intimacy_category_icon_3
        }
        adapter?.setList(mapData)
    }
}
