/*
 * Shows one won gift over a spinning background and then closes itself, either on a tap on the
 * root view or through a task posted on the background view 3000 ms later. getInstance puts the
 * luck flag and a single gift bean into the fragment arguments. initView reads them back, fills
 * the gift image and name line, sets the title and background images, and then attaches the click
 * handler and starts the rotation and the timer.
 */
package com.bellenor.live.room.game.nugget

import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import com.hn.library.ext.lastClickTime
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerOriginal
import com.bellenor.live.R
import com.bellenor.live.base.dialog.BaseDialogFragment
import com.bellenor.live.base.dialog.DialogBuilder
import com.bellenor.live.room.game.nugget.model.HnNuggetResultModel

class HnNuggetRewardOnlyOneDialog : BaseDialogFragment {
    /**
     * Set from arguments in initView. If no bean was stored it stays null, and the gift image and
     * text keep their layout defaults.
     */
    private var model: HnNuggetResultModel.DBean.GiftBean? = null
    /**
     * Read once, on first access, and defaults to false when the arguments or the key are missing.
     */
    private val mIsLuck by lazy { arguments?.getBoolean(PARAM_IS_LUCK, false)?:false }


    constructor() : super()
    constructor(dialogBuilder: DialogBuilder) : super(dialogBuilder)

    override fun initView(rootView: View?) {

        rootView?.apply {

            //解析参数
            this@HnNuggetRewardOnlyOneDialog.model =
                arguments?.getParcelable(PARAM_MODEL) as HnNuggetResultModel.DBean.GiftBean?
            this@HnNuggetRewardOnlyOneDialog.model?.apply gift@{
                findViewById<FrescoImageView>(R.id.fivGift).apply {
                    setControllerOriginal(this@gift.gift_logo)
                }
                findViewById<TextView>(R.id.tvGiftNameAndNum).apply {
                    // Name and count are joined with "x"; name Rose with number 2 shows "Rosex2".
                    text = "${this@gift.gift_name}" + "x" + "${this@gift.gift_number}"
                }
            }
            if (mIsLuck) {
                findViewById<ImageView>(R.id.ivTitle).apply {
                    setImageResource(R.drawable.icon_nugget_reward_only_one_title_dream)
                }
                findViewById<ImageView>(com.wanyou.chat.app.R.id.ivBg).apply {
                    setImageResource(R.drawable.icon_nugget_reward_only_one_bg_dream)
                }
            } else {
                findViewById<ImageView>(R.id.ivTitle).apply {
                    setImageResource(R.drawable.icon_nugget_reward_only_one_title_dream)
                }
                findViewById<ImageView>(com.wanyou.chat.app.R.id.ivBg).apply {
                    setImageResource(R.drawable.icon_nugget_reward_only_one_bg_dream)
                }
            }
            findViewById<View>(R.id.rlRootView).apply {
                setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val nowTime = System.currentTimeMillis()
                        // Only a tap more than 1000 ms after lastClickTime closes the dialog,
                        // unless the view is Checkable.
                        if (nowTime - lastClickTime > 1000 || this@apply is Checkable) {
                            lastClickTime = nowTime
                            this@apply.let {
                                dismissAllowingStateLoss()
                            }

                        }
                    }
                })
            }


            // The spin and the auto-close timer both live on ivBg. The timer is posted through
            // this view, so it runs on the main thread.
            findViewById<ImageView>(com.wanyou.chat.app.R.id.ivBg).apply {
                clearAnimation()
                startAnimation(rotateAnimation)

                // closes the dialog on its own after 3 seconds
                postDelayed(
                    {
                        try {
                            // After 3000 ms the user may already have closed the dialog or left
                            // the screen. So it dismisses only while an activity, an attached
                            // fragment and a dialog remain, and any exception thrown here is
                            // swallowed.
                            if (activity != null && !isDetached && dialog != null) {
                                this@HnNuggetRewardOnlyOneDialog.apply {
                                    dismissAllowingStateLoss()
                                }

                            }
                        } catch (e: Exception) {
                        }
                    }, 3000
                )
            }

        }
    }


    /**
     * Returns a new animation on each read: a full turn about the centre every 5000 ms, at
     * constant speed, repeating without end.
     */
    private val rotateAnimation: RotateAnimation
        get() {
            val rotateAnimation = RotateAnimation(
                0f, 360f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f
            )
            rotateAnimation.duration = 5000
            rotateAnimation.repeatCount = -1
            rotateAnimation.interpolator = LinearInterpolator()
            rotateAnimation.fillAfter = true
            return rotateAnimation
        }

    companion object {
        private const val PARAM_IS_LUCK = "PARAM_IS_LUCK"
        private const val PARAM_MODEL = "PARAM_MODEL"

        /**
         * Callers get no dismiss hook here. The flag and the bean go through arguments so they
         * survive fragment recreation.
         */
        fun getInstance(
            isLuck: Boolean,
            giftBean: HnNuggetResultModel.DBean.GiftBean

        ): HnNuggetRewardOnlyOneDialog {
            val builder = DialogBuilder()
                .setWidth(261)
                .setHeight(265)
                .setDimAbout(0.7f)
                .setShowBottomEnable(false)
                .setResId(R.layout.dialog_nugget_reward_only_one)
            val dialog = HnNuggetRewardOnlyOneDialog(builder)
            val data = Bundle().apply {
                putBoolean(PARAM_IS_LUCK, isLuck)
                putParcelable(PARAM_MODEL, giftBean)
            }
            dialog.arguments = data
            return dialog

        }


    }
}
