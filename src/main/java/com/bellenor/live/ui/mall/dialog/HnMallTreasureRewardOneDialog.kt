/*
 * Shows the single gift won from one draw of the magic treasure box, with its image and a "name x
 * number" label, in a 300 by 296 dialog. getInstance puts the gift in the arguments Bundle, and
 * initView reads it back to fill the views. If no gift is found, the image and label are left
 * untouched. The dialog closes on a tap on the root layout or the cancel icon, with the same
 * one-second repeat guard, or by itself three seconds after initView. Before that timed close, it
 * checks that the host activity and dialog still exist.
 */
package com.bellenor.live.ui.mall.dialog

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Checkable
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.hn.library.fresco.setControllerOriginal
import com.hn.library.fresco.FrescoImageView
import com.hn.library.ext.lastClickTime
import com.bellenor.live.R
import com.bellenor.live.base.dialog.BaseDialogFragment
import com.bellenor.live.base.dialog.DialogBuilder
import com.bellenor.live.ui.gift.HnSendGiftModel

/**
 *魔法宝箱抽一次的结果
 */
class HnMallTreasureRewardOneDialog : BaseDialogFragment {
    constructor():super()

    constructor(dialogBuilder: DialogBuilder):super(dialogBuilder)


    private var model:HnSendGiftModel.DBean.GiftListBean? =null


    override fun initView(rootView: View?) {
        // Unlike the multi-draw dialog, the view is checked first, so the arguments are not read
        // at all when there is no root view.
        rootView ?: return
        model = arguments?.getParcelable(PARAM_MODEL)
        model?.let {
            val ivGiftLogo = rootView.findViewById<FrescoImageView>(R.id.fivGift)
            // The gift_logo value is handed to the library's Fresco extension to load into the
            // gift image view.
            ivGiftLogo.setControllerOriginal(it.gift_logo)
            val tvContent = rootView.findViewById<TextView>(R.id.tvGiftNameAndNum)
            // Name and count are joined with a bare "x" and no spaces, so a gift named Rose with
            // number 5 shows "Rosex5".
            tvContent.text = "${it.gift_name}x${it.gift_number}"
        }
        // 点击间隔 1000ms 内的重复点击不响应
        val rlRootView = rootView.findViewById<RelativeLayout>(R.id.rlRootView)
        rlRootView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The same strictly-over-1000 ms guard as the cancel icon, kept separately per view.
            if (currentTimeMillis - rlRootView.lastClickTime > 1000L || rlRootView is Checkable) {
                rlRootView.lastClickTime = currentTimeMillis
                dismissAllowingStateLoss()
            }
        }
        val mIvCancel = rootView.findViewById<ImageView>(R.id.mIvCancel)
        mIvCancel.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - mIvCancel.lastClickTime > 1000L || mIvCancel is Checkable) {
                mIvCancel.lastClickTime = currentTimeMillis
                dismissAllowingStateLoss()
            }
        }

        // 3 秒后自动关闭
        rootView.findViewById<ImageView>(com.wanyou.chat.app.R.id.ivBg).postDelayed({
            try {
                // By then the host activity may be gone, the fragment detached or the dialog
                // already dismissed. The check skips the close in those cases, and any exception
                // thrown while dismissing is swallowed so the timed close cannot crash.
                if (activity != null && !isDetached && dialog != null) {
                    dismissAllowingStateLoss()
                }
            } catch (e: Exception) { }
        }, 3000)
    }




    private fun getRotateAnimation(): RotateAnimation {
        // Spins about the view's centre once every 5000 ms, at a steady 72 degrees a second, and
        // repeats without end.
        val rotateAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation.duration = 5000
        rotateAnimation.repeatCount = Animation.INFINITE
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.fillAfter = true// 设置后是否停在动画结束的位置
        return rotateAnimation
    }


    companion object {

        private const val PARAM_MODEL = "PARAM_MODEL"
        /**
         * Unlike the multi-draw dialog, this one fixes the height at 296 as well as the width.
         */
        fun getInstance(giftBean: HnSendGiftModel.DBean.GiftListBean): HnMallTreasureRewardOneDialog {
            val dialog = HnMallTreasureRewardOneDialog(
                    DialogBuilder()
                            .setWidth(300)
                            .setHeight(296)
                            .setDimAbout(0.7f)
                            .setShowBottomEnable(false)
                            .setResId(R.layout.dialog_mall_treasure_reward_only_one))

            dialog.arguments = Bundle().apply {
                putParcelable(PARAM_MODEL, giftBean)
            }
            return dialog
        }
    }
}
