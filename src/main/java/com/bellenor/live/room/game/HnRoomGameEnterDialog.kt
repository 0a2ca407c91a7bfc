/*
 * Shows a bottom-anchored dialog with a grid of game entries and reports the tapped entry through
 * an event string. getInstance packs one boolean per game into the fragment arguments, and lazy
 * properties read them back. The adapter is built once from those flags and holds only the enabled
 * entries. initView then shows either the grid or an empty message, and attaches the adapter in a
 * four-column layout. A tap closes the dialog and passes the matching EVENT_ constant to
 * mCallBack, if one is set.
 */
package com.bellenor.live.room.game

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hn.library.dialog.TxBaseDialogBuilder
import com.hn.library.dialog.TxBaseDialogFragment
import com.bellenor.live.R
import com.bellenor.live.room.game.alchemical.adapter.HnRoomGameEnterAdapter
import com.bellenor.live.room.game.alchemical.model.HnRoomGameEnterModel

class HnRoomGameEnterDialog : TxBaseDialogFragment() {

    /**
     * Each flag falls back to true when its key is missing or arguments is null, so a dialog
     * created without getInstance lists every game.
     */
    private val eggOpen: Boolean by lazy { arguments?.getBoolean(PARAM_IS_EGG_OPEN, true) ?: true }

    private val turntableOpen: Boolean by lazy { arguments?.getBoolean(PARAM_IS_TURNTABLE_OPEN, true) ?: true }

    private val miningOpen: Boolean by lazy { arguments?.getBoolean(PARAM_IS_MINING_OPEN, true) ?: true }

    /**
     * When the key is missing, this falls back to turntableOpen, but it is true when arguments is
     * null.
     */
    private val forestUrl: Boolean by lazy { arguments?.getBoolean(PARAM_FOREST_URL, turntableOpen) ?: true }

    private val mijingOpen: Boolean by lazy { arguments?.getBoolean(PARAM_IS_MIJING_OPEN, true) ?: true }

    private val spaceTravelOpen: Boolean by lazy { arguments?.getBoolean(PARAM_IS_SPACE_TRAVEL_OPEN, true) ?: true }

    private val mRoomId: String by lazy { arguments?.getString(PARAM_ROOM_ID, "") ?: "" }

    private val lassoGameOpen: Boolean by lazy { arguments?.getBoolean(PARAM_LASSO_GAME_OPEN, true) ?: true }

    /**
     * The list is filled once, on first access from initView, so the arguments must already be set
     * by then.
     */
    private val mAdapter: HnRoomGameEnterAdapter by lazy {
        HnRoomGameEnterAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                if (position < 0 || position >= adapter.data.size) return@setOnItemClickListener
                val item = adapter.data
                if (item[position] == null) return@setOnItemClickListener
                item[position]!!.let {
                    // The dialog is dismissed before the event is sent, and state loss is allowed,
                    // so the tap is handled even after the host has saved its state.
                    dismissAllowingStateLoss()
                    // The branch is chosen by the model's fixed pos id, not by the grid position.
                    // For example, with mining off, the first cell holds pos 1 and sends
                    // EVENT_EGG. A pos with no branch sends nothing.
                    when (it.pos) {
                        0 -> mCallBack?.callBack(EVENT_NUGGET,"","")
                        1 -> mCallBack?.callBack(EVENT_EGG,"","")
                        2 -> mCallBack?.callBack(EVENT_TURNABLE,"","")
                        3 -> mCallBack?.callBack(EVENT_ALCHEMICAL,"","")
                        7 -> mCallBack?.callBack(EVENT_FOREST,"","")
                        5 -> mCallBack?.callBack(EVENT_MIJING,"","")
                        6 -> mCallBack?.callBack(EVENT_SPACE_TRAVEL,"","")
                        4 -> mCallBack?.callBack(EVENT_LASSO_GAME,"","")
                    }
                }
            }

            // The grid shows entries in insertion order (0, 1, 2, 4, 5, 6, 7 for whichever are
            // enabled), which differs from the order of the when branches above.
            val list: ArrayList<HnRoomGameEnterModel> = ArrayList()
            if (miningOpen) {
                list.add(HnRoomGameEnterModel(0, "许愿瓶", R.drawable.icon_nugget_type))
            }
            if (eggOpen) {
                list.add(HnRoomGameEnterModel(1, "金蛋", R.drawable.icon_room_enter_2))
            }
            if (turntableOpen) {
                list.add(HnRoomGameEnterModel(2, "幸运转盘", R.drawable.icon_room_enter_3))
            }
            if (lassoGameOpen) {
                list.add(HnRoomGameEnterModel(4, "荒漠捕牛", R.drawable.icon_lasso_game))
            }
            if (mijingOpen) {
                list.add(HnRoomGameEnterModel(5, "秘境航海", R.drawable.icon_room_enter_6))
            }
            if (spaceTravelOpen) {
                list.add(HnRoomGameEnterModel(6, "星空环游", R.drawable.icon_room_enter_7))
            }

            if (forestUrl) {
                list.add(HnRoomGameEnterModel(7, "森林茶会", R.drawable.icon_room_enter_5))
            }
            addData(list)
        }
    }

    /**
     * The dialog is anchored to the bottom, spans the full width and wraps its content height.
     */
    override fun getDialogBuilder(): TxBaseDialogBuilder {
        return TxBaseDialogBuilder()
            .setStyleId(R.style.PXBottomDialog)
            .setGravity(Gravity.BOTTOM)
            .setHeight(PARAMS_WrapContent)
            .setWidth(PARAMS_MatchParent)
    }

    override fun initView(view: View?) {
        if (view != null) {
            // These are the same seven flags that gate the adapter entries, so the empty text
            // appears exactly when the list would have no items.
            if (!eggOpen && !turntableOpen && !miningOpen && !forestUrl
                && !lassoGameOpen && !mijingOpen && !spaceTravelOpen) {
                view.findViewById<TextView>(R.id.mTvEmpty).visibility = View.VISIBLE
                view.findViewById<RecyclerView>(R.id.rvGameList).visibility = View.GONE
            } else {
                view.findViewById<TextView>(R.id.mTvEmpty).visibility = View.GONE
                view.findViewById<RecyclerView>(R.id.rvGameList).visibility = View.VISIBLE
            }
            // The adapter is attached even when the list is hidden, which creates it and fills it
            // with the enabled entries.
            view.findViewById<RecyclerView>(R.id.rvGameList).apply {
                // The grid has four columns, so with all seven games enabled it shows two rows,
                // four items and then three.
                layoutManager = GridLayoutManager(activity, 4)
                adapter = mAdapter
            }
        }
    }

    override fun getContentView(): Int {
        return R.layout.dialog_room_game_enter
    }

    override fun initData() {
    }

    companion object {
        const val EVENT_NUGGET = "EVENT_NUGGET"
        const val EVENT_EGG = "EVENT_EGG"
        const val EVENT_TURNABLE = "EVENT_TURNABLE"
        const val EVENT_ALCHEMICAL = "EVENT_ALCHEMICAL"
        const val EVENT_FOREST = "EVENT_FOREST"
        const val EVENT_MIJING = "EVENT_MIJING"
        const val EVENT_SPACE_TRAVEL = "EVENT_SPACE_TRAVEL"
        const val EVENT_LASSO_GAME = "EVENT_LASSO_GAME"

        const val PARAM_IS_EGG_OPEN = "PARAM_IS_EGG_OPEN"
        const val PARAM_IS_TURNTABLE_OPEN = "PARAM_IS_TURNTABLE_OPEN"
        const val PARAM_IS_MINING_OPEN = "PARAM_IS_MINING_OPEN"
        const val PARAM_FOREST_URL = "PARAM_FOREST_URL"
        const val PARAM_IS_MIJING_OPEN = "PARAM_IS_MIJING_OPEN"
        const val PARAM_IS_SPACE_TRAVEL_OPEN = "PARAM_IS_SPACE_TRAVEL_OPEN"
        const val PARAM_ROOM_ID = "PARAM_ROOM_ID"
        const val PARAM_LASSO_GAME_OPEN = "PARAM_LASSO_GAME_OPEN"

        fun getInstance(
            roomId: String,
            egg_open: Boolean,
            turntable_open: Boolean,
            mining_open: Boolean,
            forestUrl: Boolean,
            mijingOpen: Boolean,
            spaceTravel: Boolean,
            lasso_game_switch_open: Boolean,
        ): HnRoomGameEnterDialog {
            // The arguments are set before the fragment is shown, so the lazy flag properties read
            // these values on first use.
            return HnRoomGameEnterDialog().apply {
                val bundle = Bundle()
                bundle.putString(PARAM_ROOM_ID, roomId)
                bundle.putBoolean(PARAM_IS_EGG_OPEN, egg_open)
                bundle.putBoolean(PARAM_IS_TURNTABLE_OPEN, turntable_open)
                bundle.putBoolean(PARAM_IS_MINING_OPEN, mining_open)
                bundle.putBoolean(PARAM_FOREST_URL, forestUrl)
                bundle.putBoolean(PARAM_IS_MIJING_OPEN, mijingOpen)
                bundle.putBoolean(PARAM_IS_SPACE_TRAVEL_OPEN, spaceTravel)
                bundle.putBoolean(PARAM_LASSO_GAME_OPEN, lasso_game_switch_open)

                arguments = bundle
            }
        }
    }
}
