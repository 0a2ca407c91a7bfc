/*
 * Shows the detail of one relation tab: the tab and the "top" bean come from the arguments, and
 * the detail itself is read from the shared view model's uiState, keyed by the tab's
 * intimacy_category_id. The first time the scene becomes visible it sends a LoadDetail event, then
 * collects uiState until that tab's entry appears. bindData fills the spinning image, logo, info
 * view, caption and two four-column grids. firstVisible, initOk and job together decide whether to
 * request, collect or bind straight away.
 */
package com.solnetix.cheng.extra.ui.relationList

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.hn.library.base.adapter.BaseViewHolder
import com.hn.library.base.adapter.CommRecyclerAdapter
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerDefUrlNoPlace
import com.seldarel.model.RelationDetailModel
import com.seldarel.model.RelationListModel
import com.seldarel.model.RelationTopModel
import com.solnetix.cheng.extra.R
import com.solnetix.cheng.extra.base.ViewBindingChildScene
import com.solnetix.cheng.extra.databinding.SceneRelationListChildBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RelationListChildScene : ViewBindingChildScene<SceneRelationListChildBinding>() {
    /**
     * Its intimacy_category_id keys the details map; a null tab looks up the empty-string key.
     */
    var tab: RelationListModel.DBean? = null
    private var top: RelationTopModel.ListBean? = null

    /**
     * Stays true until the first time the scene is shown; it gates both the single LoadDetail
     * request and the direct bind in onViewCreated.
     */
    private var firstVisible = true
    private var initOk = false
    private var job: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tab = arguments?.getParcelable("data")
        top = arguments?.getParcelable("top")

        // Only a scene that has already been shown (its view being rebuilt) binds cached detail at
        // once; a missing entry clears initOk so the next visibility change collects again.
        if (!firstVisible) {
            val model = scope.getService("vm") as RelationListViewModel
            val data = model.uiState.value.details[tab?.intimacy_category_id ?: ""]
            if (data == null) {
                initOk = false
            } else {
                bindData(data)
            }
        }
    }

    override fun onVisibleChanged(visible: Boolean) {
        super.onVisibleChanged(visible)
        if (visible) {
            val model = scope.getService("vm") as RelationListViewModel
            // The load request goes out once per scene instance; later shows only re-collect.
            if (firstVisible) {
                firstVisible = false
                model.sendEvent(RelationListEvent.LoadDetail(tab?.intimacy_category_id ?: ""))
            }
            // Wait for the detail of this tab to arrive in the shared state
            if (!initOk) {
                job = lifecycleScope.launch {
                    model.uiState.collect {
                        // Emissions without this tab's entry are skipped, and every emission that
                        // has it rebinds the whole view while the collector runs.
                        val data = it.details[tab?.intimacy_category_id ?: ""] ?: return@collect
                        bindData(data)
                    }
                }
            }
        } else {
            // Hiding stops collection; showing again restarts it only while initOk is false.
            job?.cancel()
            job = null
        }
    }

    override fun onDestroyView() {
        job?.cancel()
        job = null
        super.onDestroyView()
    }

    fun bindData(data: RelationDetailModel.DBean) {
        initOk = true
        // initOk is set before this return, so even with a null tab no collector is started on
        // later shows.
        val tab = tab ?: return
        val top = top
        // Rotates about its own centre from 0 to 360 degrees every 2000 ms, linearly and without
        // end.
        val anim = RotateAnimation(
            0F,
            360F,
            Animation.RELATIVE_TO_SELF,
            0.5F,
            Animation.RELATIVE_TO_SELF,
            0.5F
        )
        anim.fillAfter = true
        anim.duration = 2000
        anim.repeatCount = Animation.INFINITE
        anim.interpolator = LinearInterpolator()
        binding.mIvAnim.visibility = View.VISIBLE
        binding.mIvAnim.startAnimation(anim)
        binding.relationLogo.setControllerDefUrlNoPlace(tab.intimacy_category_space_bg, 219F)

        if (top == null) {
            binding.relationInfoView.visibility = View.GONE
        } else {
            binding.relationInfoView.visibility = View.VISIBLE
            // The top bean is changed in place so the info view shows the tab's third icon as the
            // avatar.
            top.intimacy_category_avatar = tab.intimacy_category_icon_3
            binding.relationInfoView.setData(top)
        }

        binding.descTv.text = data.intimacy_category?.intimacy_category_caption ?: ""
        // Ornaments of all levels are flattened, each tagged with its level: level 1 with two
        // ornaments and level 2 with one give three cells, labelled Lv.1, Lv.1 and Lv.2.
        val list = ArrayList<RelationDetailModel.Effect>()
        data.intimacy_category_levels?.forEach { level ->
            val ornaments = level.ornaments
            if (!ornaments.isNullOrEmpty()) {
                ornaments.forEach {
                    it.level = level.level
                    list.add(it)
                }
            }
        }
        // Four columns, and the grid itself never scrolls vertically.
        binding.rewardList.setLayoutManager(object : GridLayoutManager(sceneContext, 4) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        })
        binding.rewardList.setAdapter(object : CommRecyclerAdapter() {
            override fun getItemCount() = list.size
            override fun onBindView(holder: BaseViewHolder, position: Int) {
                val it = list[position]
                holder.getView<FrescoImageView>(R.id.icon)
                    .setControllerDefUrlNoPlace(it.ornament_static_img)
                holder.getView<TextView>(R.id.name).text = it.ornament_name
                holder.getView<TextView>(R.id.level).text =
                    "(${tab.intimacy_category_name}Lv.${it.level})"
            }

            override fun getLayoutID(position: Int) = R.layout.item_relation_reward
        })

        binding.levelList.setLayoutManager(object : GridLayoutManager(sceneContext, 4) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        })
        binding.levelList.setAdapter(object : CommRecyclerAdapter() {
            // A null levels list shows an empty grid.
            override fun getItemCount() = data.intimacy_category_levels?.size ?: 0
            override fun onBindView(holder: BaseViewHolder, position: Int) {
                val it = data.intimacy_category_levels[position]
                holder.getView<FrescoImageView>(R.id.relationLogo)
                    .setControllerDefUrlNoPlace(it.icon)
            }

            override fun getLayoutID(position: Int) = R.layout.item_relation_level
        })
    }
}
