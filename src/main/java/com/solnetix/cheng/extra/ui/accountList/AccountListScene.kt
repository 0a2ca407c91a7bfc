/*
 * Shows the cached accounts in a list and lets the user switch to an account, add one or delete
 * one. Row clicks and delete-button clicks become events sent to AccountListViewModel. Its one-off
 * effects drive the loading dialog, navigation and row removal, and its state stream refills the
 * adapter. The toolbar action toggles the adapter's edit mode.
 */
package com.solnetix.cheng.extra.ui.accountList

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bytedance.scene.ktx.viewModels
import com.hn.library.manager.HnAppManager
import com.hn.library.utils.HnPrefUtils
import com.solnetix.cheng.extra.MySceneActivity
import com.solnetix.cheng.extra.R
import com.solnetix.cheng.extra.base.ViewBindingScene
import com.solnetix.cheng.extra.base.repeatOnStarted
import com.solnetix.cheng.extra.base.setupTitle
import com.solnetix.cheng.extra.databinding.SceneAccountListBinding

@Route(path = "/extra/accountList")
class AccountListScene: ViewBindingScene<SceneAccountListBinding>() {

    /**
     * View model obtained through the scene-ktx viewModels delegate; it loads the account list
     * when it is created.
     */
    private val vm: AccountListViewModel by viewModels()
    private var adapter: AccountAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = AccountAdapter()
        this.adapter = adapter
        setupTitle(binding.toolbar, "", "管理") {
            adapter.changeEditMode()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(sceneContext)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // Three cases. The blank entry the view model appends last (empty id) opens login to
            // add an account. Any account other than the current one starts a switch. Clicking the
            // current account matches neither branch and does nothing.
            when {
                item.id.isEmpty() -> {
                    // Stores 0 under the ADOLESCENT_MODEL_NOTOPEN_DIALOG preference key before
                    // leaving for login; the same reset runs before each switch attempt and after
                    // a failed switch.
                    resetTeenagersNotOpenTime()
                    ARouter.getInstance()
                        .build("/main/HnLoginActivity", "app")
                        .with(Bundle().apply {
                            putBoolean("addAccount", true)
                        })
                        .navigation(sceneContext)
                }
                item.id != vm.uiState.value.currentId -> {
                    resetTeenagersNotOpenTime()
                    // The loading dialog opened here is hidden again by both the success and the
                    // failure switch effects handled below.
                    showLoadingDialog()
                    vm.sendEvent(AccountListEvent.SelectAccount(item), 1000)
                }
            }
        }

        // Only the delete button is registered, so the child listener below receives clicks from
        // that view alone.
        adapter.addChildClickViewIds(R.id.tvDelete)
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            when (view.id) {
                R.id.tvDelete -> {
                    // The row is not removed yet; it goes only when a DeleteSuccess effect comes
                    // back with the same id.
                    vm.sendEvent(AccountListEvent.DeleteAccount(item.id), 1000)
                }
            }
        }

        repeatOnStarted(vm.effect) { effect ->
            when (effect) {
                is AccountListEffect.SelectAccountSuccess -> {
                    hideLoadingDialog()
                    // Passes MySceneActivity to finishOthersActivity, then opens the main screen
                    // and finishes the activity that hosts this scene.
                    HnAppManager.getInstance().finishOthersActivity(MySceneActivity::class.java)
                    ARouter.getInstance()
                        .build("/app/HnMainActivity", "app")
                        .navigation(sceneContext)
                    activity?.finish()
                }

                is AccountListEffect.SelectAccountFailure -> {
                    hideLoadingDialog()
                    resetTeenagersNotOpenTime()
                    ARouter.getInstance()
                        .build("/main/HnLoginActivity", "app")
                        .with(Bundle().apply {
                            putBoolean("addAccount", true)
                            // After a failed switch, the login screen opens in add-account mode
                            // with the failed account's phone passed along.
                            putString("phone", effect.account.phone)
                        })
                        .navigation(sceneContext)
                }

                is AccountListEffect.DeleteSuccess -> {
                    // Delete publishes no new state, so the adapter's own data is edited here; the
                    // -1 check skips an id that is no longer shown.
                    val position = adapter.data.indexOfFirst { effect.id == it.id }
                    if (position != -1) {
                        adapter.removeAt(position)
                    }
                }
            }
        }

        repeatOnStarted(vm.uiState) { state ->
            adapter.currentId = state.currentId
            adapter.setList(state.list)
        }
    }

    private fun resetTeenagersNotOpenTime() {
        HnPrefUtils.setLong(
            "ADOLESCENT_MODEL_NOTOPEN_DIALOG",
            0
        )
    }
}
