/*
 * Bottom-sheet panel for the nugget dig game, built from a room id, a height in dp and a game-info
 * model passed in the arguments. mModel and mCurrent, the mine key, hold all state. Tab clicks
 * only change mCurrent and redraw, while the dig buttons send a request through HnNuggetBiz with
 * this dialog as listener. A successful dig writes the new coins, shovels and progress back into
 * mModel, redraws, and opens a reward dialog for any gifts.
 */
package com.bellenor.live.room.game.nugget

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.hn.library.base.BaseRequestStateListener
import com.hn.library.dialog.TxBaseDialogBuilder
import com.hn.library.dialog.TxBaseDialogFragment
import com.hn.library.utils.HnDimenUtil
import com.hn.library.utils.HnToastUtils
import com.bellenor.live.R
import com.bellenor.live.biz.HnNuggetBiz
import com.bellenor.live.room.game.nugget.model.HnNuggetResultModel
import com.seldarel.model.HnNuggetInfoModel

/**
 * 挖金子游戏面板（房间 id、面板高度 dp、游戏信息）：幸运 / 梦幻两个矿洞，各自的铲子数、单价和进度；
 * 挖 1 次 / 10 次，中奖一件礼物用 HnNuggetRewardOnlyOneDialog，多件用 HnNuggetRewardDialog
 */
class HnNuggetDialog : TxBaseDialogFragment(), BaseRequestStateListener {

    private val mRoomId: String by lazy { arguments?.getString(PARAM_ROOM_ID) ?: "" }
    private var mModel: HnNuggetInfoModel.DBean? = null
    private var mCurrent: String = LUCKY
    private var mRootView: View? = null
    private val mBiz = HnNuggetBiz()

    override fun getContentView(): Int = R.layout.dialog_nugget

    override fun getDialogBuilder(): TxBaseDialogBuilder {
        // A positive height is taken as dp and converted to px, so 400 becomes dp2px(400); 0 or a
        // missing argument gives wrap-content.
        val height = arguments?.getInt(PARAM_HEIGHT) ?: 0
        return TxBaseDialogBuilder().setStyleId(R.style.PXBottomDialog).setGravity(Gravity.BOTTOM)
            .setHeight(if (height > 0 && context != null) HnDimenUtil.dp2px(context, height.toFloat()) else PARAMS_WrapContent)
            .setWidth(100)
    }

    override fun initView(view: View) {
        mRootView = view
        mModel = arguments?.getParcelable(PARAM_MODEL)
        // Opens on the dream mine only when the model says "dream"; a missing model or any other
        // value opens the lucky mine.
        mCurrent = if (DREAM == mModel?.current_mining) DREAM else LUCKY
        mBiz.setListener(this)
        view.findViewById<View>(R.id.tvMiningLucky).setOnClickListener { mCurrent = LUCKY; showMining() }
        view.findViewById<View>(R.id.tvMiningDream).setOnClickListener { mCurrent = DREAM; showMining() }
        view.findViewById<View>(R.id.tvDigOne).setOnClickListener { dig(1) }
        view.findViewById<View>(R.id.tvDigTen).setOnClickListener { dig(10) }
        showMining()
    }

    override fun initData() {
    }

    /**
     * Both mines share the MiningLuckyBean type, so the rest of the code handles them alike.
     */
    private fun mining(): HnNuggetInfoModel.DBean.MiningLuckyBean? =
        if (DREAM == mCurrent) mModel?.mining_dream else mModel?.mining_lucky

    private fun showMining() {
        val root = mRootView ?: return
        val model = mModel ?: return
        root.findViewById<TextView>(R.id.tvNuggetCoin).text = "金币：${model.user_coin}"
        root.findViewById<View>(R.id.tvMiningLucky).isSelected = LUCKY == mCurrent
        root.findViewById<View>(R.id.tvMiningDream).isSelected = DREAM == mCurrent
        // Coins and tab selection are drawn even when the chosen mine has no data; shovels and
        // progress are drawn only when it does. Example: progress 30 with mining_value_config 100
        // fills the bar to 30% and reads "30/100".
        val mining = mining() ?: return
        root.findViewById<TextView>(R.id.tvShovelNum).text = "铲子：${mining.shovel_num}"
        root.findViewById<TextView>(R.id.tvShovelPrice).text = "${mining.shovel_unit_price}金币/把"
        root.findViewById<ProgressBar>(R.id.pbMining).apply {
            max = mining.mining_value_config
            progress = mining.progress
        }
        root.findViewById<TextView>(R.id.tvMiningProgress).text = "${mining.progress}/${mining.mining_value_config}"
    }

    private fun dig(number: Int) {
        // No request is sent until game info exists; mCurrent goes out as the mine key.
        if (mModel == null) return
        mBiz.dig(mRoomId, mCurrent, number)
    }

    override fun requesting() {
    }

    override fun requestSuccess(type: String?, response: String?, obj: Any?) {
        // Ignores other request types, and results that arrive after the dialog has left its
        // activity.
        if (HnNuggetBiz.NuggetDig != type || activity == null || isDetached) return
        val result = (obj as HnNuggetResultModel).d ?: return
        mModel?.let {
            it.user_coin = result.user_coin
            it.current_mining = mCurrent
        }
        // Written into whichever mine mCurrent names when the result arrives.
        mining()?.let {
            it.shovel_num = result.shovel_num
            it.progress = result.progress
        }
        showMining()
        // Null or empty gifts open nothing. One gift uses the single-reward dialog and two or more
        // use the list dialog, both told whether the lucky mine was dug. They are shown on the
        // activity's manager, not this dialog's child manager.
        val gifts = result.gift ?: return
        val manager = activity?.supportFragmentManager ?: return
        if (gifts.size == 1) {
            HnNuggetRewardOnlyOneDialog.getInstance(LUCKY == mCurrent, gifts[0]).show(manager, "nuggetReward")
        } else if (gifts.size > 1) {
            HnNuggetRewardDialog.getInstance(LUCKY == mCurrent, ArrayList(gifts)) {}.show(manager, "nuggetReward")
        }
    }

    override fun requestFail(type: String?, code: Int, msg: String?) {
        if (activity == null) return
        HnToastUtils.showBottomToast(msg)
    }

    companion object {
        /**
         * Mine keys used both in dig requests and when matching current_mining.
         */
        const val LUCKY = "lucky"
        const val DREAM = "dream"
        private const val PARAM_ROOM_ID = "roomId"
        private const val PARAM_HEIGHT = "height"
        private const val PARAM_MODEL = "model"

        fun getInstance(roomId: String?, height: Int, model: HnNuggetInfoModel.DBean?): HnNuggetDialog {
            val dialog = HnNuggetDialog()
            dialog.arguments = Bundle().apply {
                putString(PARAM_ROOM_ID, roomId)
                putInt(PARAM_HEIGHT, height)
                putParcelable(PARAM_MODEL, model)
            }
            return dialog
        }
    }
}
