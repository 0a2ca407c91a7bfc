/*
 * Shows the results of a multi-draw from the magic treasure box as a three-column grid of gifts
 * inside a dialog. getInstance sets the layout, a width of 300 and a dim of 0.7, and stores the
 * gift list in the arguments Bundle under PARAM_MODEL. initView reads that list back, so the grid
 * only fills when the dialog was made through getInstance or given the same arguments. Tapping the
 * root layout or the cancel icon dismisses the dialog, and repeat taps within one second are
 * ignored.
 */
package com.bellenor.live.ui.mall.dialog

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hn.library.ext.lastClickTime
import com.bellenor.live.R
import com.bellenor.live.base.dialog.BaseDialogFragment
import com.bellenor.live.base.dialog.DialogBuilder
import com.bellenor.live.ui.gift.HnSendGiftModel

/**
 *魔法宝箱连抽的结果
 */
class HnMallTreasureRewardDialog : BaseDialogFragment {
    constructor():super()

    constructor(dialogBuilder: DialogBuilder):super(dialogBuilder)


    /**
     * Stays null when the arguments are missing or lack PARAM_MODEL. In that case the grid gets no
     * layout manager or adapter and shows nothing.
     */
    private var model:ArrayList<HnSendGiftModel.DBean.GiftListBean>? =null


    override fun initView(rootView: View?) {
        // The list is read before the rootView check, so model is set even when no view is passed
        // in.
        model = arguments?.getParcelableArrayList<HnSendGiftModel.DBean.GiftListBean>(PARAM_MODEL)
        rootView ?: return
        model?.let {
            val rvReward = rootView.findViewById<RecyclerView>(R.id.rvReward)
            // Three spans per row, so ten gifts give four rows, with one gift in the last row.
            rvReward.layoutManager = GridLayoutManager(rvReward.context, 3)


            val adapter = HnMallTreasureRewardAdapter()
            // The whole list goes to the adapter at once, and an empty list gives an empty grid.
            adapter.addData(it)
            rvReward.adapter = adapter
        }


        // 点击间隔 1000ms 内的重复点击不响应
        val rlRootClick = rootView.findViewById<LinearLayout>(R.id.rlRootClick)
        rlRootClick.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Each view keeps its own lastClickTime through the library extension. A tap only
            // counts when strictly more than 1000 ms have passed since the last counted tap, so a
            // second tap 600 ms after the first does nothing.
            if (currentTimeMillis - rlRootClick.lastClickTime > 1000L || rlRootClick is Checkable) {
                rlRootClick.lastClickTime = currentTimeMillis
                // Allowing state loss lets the dismiss go through even after the host's state has
                // been saved.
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
    }




    private fun getRotateAnimation(): RotateAnimation {
        // Spins a full turn about the view's own centre, since both pivots are 0.5 relative to the
        // view. Each turn takes 5000 ms at constant speed and repeats without end.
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
         * The gifts travel in the arguments Bundle, which the fragment framework restores when it
         * recreates the fragment.
         */
        fun getInstance(model:ArrayList<HnSendGiftModel.DBean.GiftListBean>): HnMallTreasureRewardDialog {
            val dialog = HnMallTreasureRewardDialog(
                    DialogBuilder()
                            .setWidth(300)
                            .setDimAbout(0.7f)
                            .setShowBottomEnable(false)
                            .setResId(R.layout.dialog_mall_treasure_reward))

            dialog.arguments = Bundle().apply {
                putParcelableArrayList(PARAM_MODEL, model)
            }
            return dialog
        }
    }
}
