/*
 * Bottom-sheet dialog that lists a room's games in a four-column grid and opens the one the user
 * picks. It needs a roomId argument; without one, no click listener, observer or load is set up.
 * Each list state resizes the grid and refills the adapter. A click either shows a notice, opens
 * the game page directly, or sends an event whose effect later opens the page through MainModule.
 * After opening a page, the dialog finishes its host activity. The list load is sent last, once
 * the adapter and both collectors are in place.
 */
package com.solnetix.cheng.extra.ui.game

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bytedance.scene.ktx.viewModels
import com.hn.library.MainModule
import com.hn.library.utils.HnToastUtils
import com.seldarel.model.GameListResponseModel
import com.solnetix.cheng.extra.base.ViewBindingBottomSheetDialog
import com.solnetix.cheng.extra.base.repeatOnStarted
import com.solnetix.cheng.extra.databinding.DialogGameListBinding
import com.solnetix.cheng.extra.databinding.ItemGameBinding
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 游戏列表底部弹窗
 */
@Route(path = "/extra/gameList")
class GameListDialog : ViewBindingBottomSheetDialog<DialogGameListBinding>() {

    private val vm: GameListViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        canceledOnTouchOutside = true
        setDraggable(false)

        // Without a room id the dialog stays empty, because nothing below this line runs.
        val roomId = arguments?.getString("roomId") ?: return

        // ── 列表适配器 ──
        val gameAdapter = GameAdapter()
        gameAdapter.setOnItemClickListener { _, _, position ->
            val item = gameAdapter.getItem(position)
            // Any status other than 1 means the game is unavailable; noticeMessage is shown as a
            // toast only when it is non-empty, and nothing is opened.
            if (item.status != 1) {
                if (!TextUtils.isEmpty(item.noticeMessage))
                    HnToastUtils.showToastShort(item.noticeMessage)
            } else {
                // A null gameCode is treated as empty, so it cannot match nugget.
                val gameCode = item.gameCode ?: ""
                // The nugget game needs its data fetched first, and its page opens from
                // LoadNuggetInfoSuccess.
                if (gameCode == "nugget") {
                    vm.sendEvent(GameListEvent.LoadNuggetInfo(roomId))
                } else {
                    // gameType 1 opens straight from the list item with a null URL; every other
                    // type waits for the detail effect.
                    if (item.gameType == "1") {
                        ARouter.getInstance().navigation(MainModule::class.java)
                            ?.openGamePage(roomId, item.gameName, item.gameId, gameCode, item.showRate, null)
                        // Finishes the host activity, not only this dialog, once navigation has
                        // been requested.
                        activity?.finish()
                    } else {
                        // 加载游戏详情（回传到 Effect 统一跳转）
                        vm.sendEvent(
                            GameListEvent.LoadGameDetail(
                                roomId,
                                item.gameName,
                                item.gameId ?: "",
                                item.showRate,
                                gameCode
                            )
                        )
                    }
                }
            }
        }
        binding.recyclerView.layoutManager = GridLayoutManager(sceneContext, 4)
        binding.recyclerView.adapter = gameAdapter

        // ── 监听游戏列表状态 ──
        repeatOnStarted(vm.uiState) { state ->
            val list = state.list
            // The layout params are replaced on every state emission, so the grid's height follows
            // the list size up to the cap.
            binding.recyclerView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                calculateMaxHeight(list, gameAdapter)
            )
            gameAdapter.setList(list)
        }

        // ── 监听副作用 ──
        repeatOnStarted(vm.effect) { effect ->
            when (effect) {
                is GameListEffect.LoadGameDetailSuccess -> {
                    ARouter.getInstance().navigation(MainModule::class.java)
                        ?.openGamePage(
                            roomId, effect.gameName, effect.gameId,
                            effect.code, effect.showRate, effect.url
                        )
                    activity?.finish()
                }
                is GameListEffect.LoadNuggetInfoSuccess -> {
                    // Nugget opens with a null name, an empty id and rate, and the fetched data in
                    // the URL position.
                    ARouter.getInstance().navigation(MainModule::class.java)
                        ?.openGamePage(roomId, null, "", "nugget", "", effect.data)
                    activity?.finish()
                }
            }
        }

        // ── 初始加载 ──
        vm.sendEvent(GameListEvent.LoadGameList(roomId))
    }

    // 每行 4 个，最多显示 3.5 行
    private fun calculateMaxHeight(
        list: List<GameListResponseModel.DBean>,
        adapter: GameAdapter
    ): Int {
        // Ceiling division by 4: 9 items give 3 rows, 8 items give 2, and an empty list gives 0
        // rows and a zero-height grid.
        val line = if (list.size % 4 == 0) list.size / 4 else list.size / 4 + 1
        // The row count is capped at 3.5. With a 100 px item, 20 items (5 rows) give 350 px and 6
        // items give 200 px.
        return (calculateItemHeight(adapter) * min(line.toFloat(), 3.5f)).roundToInt()
    }

    private fun calculateItemHeight(adapter: GameAdapter): Int {
        // Inflates a throwaway item view on every call; measure(0, 0) means unspecified specs, so
        // the result is the item's natural height.
        val temp = ItemGameBinding.inflate(layoutInflater)
        temp.root.measure(0, 0)
        return temp.root.measuredHeight
    }
}
