/*
 * Runs a capsule-toy draw screen as a routed dialog scene. It sizes the background and animation
 * views from the screen width and loads game info for the roomId passed in arguments. The user
 * then picks tier "S" or "M" and draws 1, 10 or 30 times. Each draw starts a local animation and a
 * view-model request together, and the result dialog opens only once both the animation has ended
 * and the play result has arrived, tracked by animState and playResult. View-model state refreshes
 * the balance and cost labels, while one-off effects deliver results or errors.
 */
package com.solnetix.cheng.extra.ui.game

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.bytedance.scene.ktx.createViewModelLazy
import com.hn.library.dialog.CommDialog
import com.hn.library.utils.HnSystemUtils
import com.hn.library.utils.HnToastUtils
import com.hn.library.utils.HnUtils
import com.seldarel.model.CapsuleToysDetailModel
import com.seldarel.model.CapsuleToysPlayResult
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import com.solnetix.cheng.extra.R
import com.solnetix.cheng.extra.base.ViewBindingDialog
import com.solnetix.cheng.extra.base.finish
import com.solnetix.cheng.extra.base.repeatOnStarted
import com.solnetix.cheng.extra.databinding.SceneCapsuleToysBinding
import kotlinx.coroutines.launch

@Route(path = "/extra/capsuleToys")
class CapsuleToysScene : ViewBindingDialog<SceneCapsuleToysBinding>() {

    private val vm: CapsuleToysViewModel by createViewModelLazy(
        CapsuleToysViewModel::class,
        { viewModelStore },
        null
    )

    /**
     * 0 while the draw animation is running, 1 once it has completed or failed; showPlayResult
     * needs 1.
     */
    internal var animState = 0
    /**
     * Cleared by startPlay so that a previous draw's result cannot open the dialog for a new draw.
     */
    private var playResult: CapsuleToysPlayResult.DBean? = null
    private var roomId: String? = null
    /**
     * Chooses which per-draw cost updateCostView shows, and is sent with every draw request.
     */
    private var type = "S"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val screenWidth = HnUtils.getWidthInPx(sceneContext)

        binding.animView.apply {
            // Example: a screen 1080 px wide gives (1080 * 1.267).toInt() = 1368 px.
            layoutParams.height = (screenWidth * 1.267).toInt()
            // Reassigning the same params makes the view pick up the changed height.
            layoutParams = layoutParams
        }
        binding.bgIv.apply {
            layoutParams.height = (screenWidth * 1.267).toInt()
            layoutParams = layoutParams
        }
        // The bottom margin is derived from bgIv's new height minus 56 dp, so bgIv's height must
        // be set first.
        binding.bgIv2.apply {
            (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                binding.bgIv.layoutParams.height - HnSystemUtils.dip2px(56)
            layoutParams = layoutParams
        }

        //初始化参数
        binding.top.setOnClickListener { finish() }

        roomId = arguments?.getString("roomId")
        // Without a roomId only the close listener is set, and no data is ever loaded.
        if (roomId == null) return

        binding.animView.apply {
            setScaleType(ScaleType.CENTER_CROP)
            // The animation plays once per draw.
            setLoop(1)
            setAnimListener(object : IAnimListener {
                override fun onFailed(errorType: Int, errorMsg: String?) {
                    // Failure is treated like completion, so a broken animation still lets the
                    // result show once it arrives.
                    lifecycleScope.launch {
                        animState = 1
                        showPlayResult()
                    }
                }

                override fun onVideoComplete() {
                    lifecycleScope.launch {
                        animState = 1
                        showPlayResult()
                    }
                }

                override fun onVideoConfigReady(config: AnimConfig): Boolean {
                    // Returning true accepts the animation config as read.
                    return true
                }

                override fun onVideoDestroy() {
                }

                override fun onVideoRender(frame: Int, config: AnimConfig?) {
                }

                override fun onVideoStart() {
                }
            })
        }

        binding.historyIv.setOnClickListener {
            CapsuleToysHistoryDialog().show(this)
        }

        binding.ruleIv.setOnClickListener {
            // If the rule URL has not loaded yet, the tap reloads game info instead, and a later
            // tap can open the rules.
            val ruleUrl = vm.uiState.value.info?.rule_url
            if (ruleUrl == null) {
                vm.sendEvent(CapsuleToysEvent.LoadGameInfo(roomId!!))
            } else {
                CapsuleToysRuleDialog(ruleUrl).show(this)
            }
        }

        binding.type1.setOnClickListener {
            // Tapping the tier already selected changes nothing.
            if ("S" == type) return@setOnClickListener
            type = "S"
            binding.type1.setImageResource(R.drawable.game_capsule_type_btn1)
            binding.type2.setImageResource(R.drawable.game_capsule_type_btn2_n)

            updateCostView(vm.uiState.value.info)
        }

        binding.type2.setOnClickListener {
            if ("M" == type) return@setOnClickListener
            type = "M"
            binding.type2.setImageResource(R.drawable.game_capsule_type_btn2)
            binding.type1.setImageResource(R.drawable.game_capsule_type_btn1_n)

            updateCostView(vm.uiState.value.info)
        }

        binding.playBtn1.setOnClickListener {
            startPlay(1, type)
        }

        binding.playBtn10.setOnClickListener {
            startPlay(10, type)
        }

        binding.playBtn30.setOnClickListener {
            startPlay(30, type)
        }

        //监听数据变化
        repeatOnStarted(this, vm.uiState) { state ->
            binding.diamondTv.text = (vm.uiState.value.info?.getoUserStatProfile()?.user_coin ?: 0).toString()
            // Recomputes costs on every state emission, since the info may arrive after a tier has
            // been picked.
            updateCostView(state.info)
        }

        //监听事件
        repeatOnStarted(this, vm.effect) { effect ->
            if (effect is CapsuleToysEffect.PlaySuccess) {
                // This opens the dialog only if the animation has already ended; otherwise the
                // animation listener triggers it later.
                playResult = effect.result
                showPlayResult()
            } else if (effect is CapsuleToysEffect.PlayError) {
                binding.loadingLayout.visibility = View.INVISIBLE
                binding.animView.visibility = View.INVISIBLE
                HnToastUtils.showToastShort(effect.msg)
                if (10027 == effect.code) {
                    showRechargeDialog()
                }
            }
        }
        // Sent after both collectors are registered.
        vm.sendEvent(CapsuleToysEvent.LoadGameInfo(roomId!!))
    }

    private fun updateCostView(info: CapsuleToysDetailModel.DBean?) {
        // Per-draw price for the selected tier; it stays null until info loads.
        val cost = if (type == "S") {
            info?.singleCouponCoinS
        } else {
            info?.singleCouponCoinM
        }
        if (cost == null) {
            binding.playCost1.visibility = View.INVISIBLE
            binding.playCost10.visibility = View.INVISIBLE
            binding.playCost30.visibility = View.INVISIBLE
        } else {
            binding.playCost1.text = cost.toString()
            // Example: a cost of 5 shows 5, 50 and 150 for the three buttons.
            binding.playCost10.text = (cost * 10).toString()
            binding.playCost30.text = (cost * 30).toString()
            binding.playCost1.visibility = View.VISIBLE
            binding.playCost10.visibility = View.VISIBLE
            binding.playCost30.visibility = View.VISIBLE
        }
    }

    private fun startPlay(times: Int, type: String) {
        // Resets both halves of the gate before the new animation and request start.
        animState = 0
        playResult = null
        binding.loadingLayout.visibility = View.VISIBLE
        binding.animView.visibility = View.VISIBLE
        // The animation runs while the request is in flight.
        binding.animView.startPlay(requireSceneContext().assets, "capsule_toys.mp4")
        vm.sendEvent(CapsuleToysEvent.StartPlay(times, type))
    }

    /**
     * 展示结果
     */
    internal fun showPlayResult() {
        // Whichever of the two events comes second opens the dialog; an empty reward only hides
        // the loading views.
        if (animState == 1 && playResult != null) {
            binding.loadingLayout.visibility = View.INVISIBLE
            binding.animView.visibility = View.INVISIBLE
            val reward = playResult?.reward
            if (!reward.isNullOrEmpty()) {
                CapsuleToysResultDialog(reward).show(this)
            }
        }
    }

    /**
     * 展示充值弹框
     */
    private fun showRechargeDialog() {
        CommDialog.newInstance(activity)
            .setTitleHint("余额不足")
            .setContent("当前钻石不足，是否充值？")
            .setLeftText("取消").setRightText("充值")
            .setClickTwoListener(object : CommDialog.TwoSelDialog {
                override fun rightClick() {
                    // The right button opens the recharge route in the "app" group, and the left
                    // button just dismisses.
                    ARouter.getInstance().build("/main/HnRechargeCoinActivity", "app").navigation()
                }

                override fun leftClick() {
                }
            }).showDialog()
    }

    override fun onDestroyView() {
        // Playback is stopped before the view is torn down.
        binding.animView.stopPlay()
        super.onDestroyView()
    }
}
