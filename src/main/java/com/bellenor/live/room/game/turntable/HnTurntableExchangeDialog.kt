/*
 * Confirmation dialog for trading patches for one gift or ornament item, with every input read
 * lazily from the arguments set by getInstance. Sure checks the patch count passed in against the
 * cost before asking HnTurntableBiz to exchange. A successful reply goes to the after-exchange
 * listener and the dialog closes. Ornament items also get a button that opens the dress-up screen
 * and then notifies the to-ornament listener. Both listeners are plain fields set by the caller,
 * kept apart from the arguments.
 */
package com.bellenor.live.room.game.turntable

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.hn.library.base.BaseRequestStateListener
import com.hn.library.dialog.TxBaseDialogBuilder
import com.hn.library.dialog.TxBaseDialogFragment
import com.hn.library.ext.toast
import com.hn.library.ext.visible
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerOriginal
import com.bellenor.live.R
import com.bellenor.live.biz.HnTurntableBiz
import com.bellenor.live.room.game.turntable.model.HnTurntableExchangeShopModel
import com.bellenor.live.ui.mall.activity.HnMyDressUpNewActivity

/**
 * 转盘-确认兑换（房间 id、所需碎片数、礼物/装饰、兑换项、当前碎片数）：碎片不足时提示，
 * 兑换成功后把新的碎片数回调给兑换面板；装饰可直接“去装扮”
 */
class HnTurntableExchangeDialog : TxBaseDialogFragment(), BaseRequestStateListener {

    private val mRoomId: String by lazy { arguments?.getString(PARAM_ROOM_ID) ?: "" }
    /**
     * mPatchNum is the cost and mCurrentPatch the user's count when the dialog opened; neither
     * changes while it is shown.
     */
    private val mPatchNum: Int by lazy { arguments?.getInt(PARAM_PATCH_NUM) ?: 0 }
    private val mIsGift: Boolean by lazy { arguments?.getBoolean(PARAM_IS_GIFT, false) ?: false }
    private val mCurrentPatch: Int by lazy { arguments?.getInt(PARAM_CURRENT_PATCH) ?: 0 }
    /**
     * Null when the argument is absent, in which case an empty id is sent on exchange.
     */
    private val mItem: HnTurntableExchangeShopModel.DBean.GiftPatchDataBean? by lazy {
        arguments?.getSerializable(PARAM_ITEM) as HnTurntableExchangeShopModel.DBean.GiftPatchDataBean?
    }
    private var mAfterExchangeListener: ((HnTurntableExchangeShopModel.DBean) -> Unit)? = null
    private var mToOrnamentListener: (() -> Unit)? = null
    private val mBiz = HnTurntableBiz()

    /** 兑换成功，回调兑换后的礼物碎片数 / 装饰碎片数 */
    fun setAfterExchangeListener(listener: (HnTurntableExchangeShopModel.DBean) -> Unit) {
        mAfterExchangeListener = listener
    }

    /** 去装扮 */
    fun setToOrnamentListener(listener: () -> Unit) {
        mToOrnamentListener = listener
    }

    override fun getContentView(): Int = R.layout.dialog_turntable_exchange

    override fun getDialogBuilder(): TxBaseDialogBuilder = TxBaseDialogBuilder()
        .setStyleId(R.style.PXCenterDialog)
        .setGravity(Gravity.CENTER)
        .setHeight(PARAMS_WrapContent)
        .setWidth(80)

    override fun initView(view: View) {
        mBiz.setListener(this)
        // The same patch name fills the tip, the current-count line and the not-enough toast.
        val patchName = getString(if (mIsGift) R.string.turntable_gift_patch else R.string.turntable_ornament_patch)
        view.findViewById<FrescoImageView>(R.id.fivGift).setControllerOriginal(mItem?.icon)
        view.findViewById<TextView>(R.id.tvGiftName).text = mItem?.name
        view.findViewById<TextView>(R.id.tvExchangeTip).text = getString(R.string.turntable_exchange_tip, mPatchNum, patchName)
        view.findViewById<TextView>(R.id.tvCurrentPatch).text = getString(R.string.turntable_current_patch, mCurrentPatch, patchName)
        view.findViewById<View>(R.id.tvCancel).setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<View>(R.id.tvSure).setOnClickListener {
            // Checked locally: with 5 patches and a cost of 10 only a toast shows, while exactly
            // 10 sends the request.
            if (mCurrentPatch < mPatchNum) {
                getString(R.string.turntable_patch_not_enough, patchName).toast()
            } else {
                mBiz.exchange(mRoomId, mIsGift, mItem?.id ?: "")
            }
        }
        view.findViewById<View>(R.id.tvToOrnament).apply {
            // Shown only for ornament items.
            visible(!mIsGift)
            setOnClickListener {
                // The activity is read before dismissing, while the dialog is still attached. The
                // listener runs last, so the caller reacts after the dress-up screen has been
                // started.
                activity?.let { HnMyDressUpNewActivity.actionStart(it, true) }
                dismissAllowingStateLoss()
                mToOrnamentListener?.invoke()
            }
        }
    }

    override fun initData() {
    }

    override fun requesting() {
    }

    override fun requestSuccess(type: String?, response: String?, obj: Any?) {
        // Only exchange replies count, and nothing happens once the dialog has left its activity.
        if (HnTurntableBiz.TurntableExchange != type || activity == null) return
        (obj as HnTurntableExchangeShopModel).d?.let { mAfterExchangeListener?.invoke(it) }
        // Closes even when the reply has no data; in that case the listener is not called.
        dismissAllowingStateLoss()
    }

    override fun requestFail(type: String?, code: Int, msg: String?) {
        if (activity == null) return
        // A null message shows no toast.
        msg?.toast()
    }

    companion object {
        private const val PARAM_ROOM_ID = "PARAM_ROOM_ID"
        private const val PARAM_PATCH_NUM = "PARAM_PATCH_NUM"
        private const val PARAM_IS_GIFT = "PARAM_IS_GIFT"
        private const val PARAM_ITEM = "PARAM_ITEM"
        private const val PARAM_CURRENT_PATCH = "PARAM_CURRENT_PATCH"

        /**
         * The item is stored as Serializable, so GiftPatchDataBean must stay serializable for
         * mItem to be read back.
         */
        fun getInstance(
            roomId: String,
            patchNum: Int,
            isGift: Boolean,
            itemData: HnTurntableExchangeShopModel.DBean.GiftPatchDataBean,
            currentPatch: Int
        ) = HnTurntableExchangeDialog().apply {
            arguments = Bundle().apply {
                putString(PARAM_ROOM_ID, roomId)
                putInt(PARAM_PATCH_NUM, patchNum)
                putBoolean(PARAM_IS_GIFT, isGift)
                putSerializable(PARAM_ITEM, itemData)
                putInt(PARAM_CURRENT_PATCH, currentPatch)
            }
        }
    }
}
