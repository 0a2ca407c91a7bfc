/*
 * Shows the gifts won in a dialog, with a light image spinning behind the content. getInstance
 * puts the luck flag and the gift list into the fragment arguments. initView reads them back, sets
 * the title and background images, and then fills either a single-gift layout or a two-column grid
 * driven by HnNuggetRewardAdapter. A tap on the root area dismisses the dialog, and the builder's
 * dismiss listener then runs the caller's callback.
 */
package com.bellenor.live.room.game.nugget

import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hn.library.ext.invisible
import com.hn.library.ext.lastClickTime
import com.hn.library.ext.setResBackground
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerOriginal
import com.bellenor.live.R
import com.bellenor.live.base.dialog.BaseDialogFragment
import com.bellenor.live.base.dialog.DialogBuilder
import com.bellenor.live.room.game.nugget.adapter.HnNuggetRewardAdapter
import com.bellenor.live.room.game.nugget.model.HnNuggetResultModel

class HnNuggetRewardDialog : BaseDialogFragment {
    private lateinit var rlRootViewParent: RelativeLayout
    private lateinit var rlRootViewChild: RelativeLayout

    /**
     * Filled from arguments in initView. It stays null when no list was stored, and then no gift
     * views are filled.
     */
    private var model: ArrayList<HnNuggetResultModel.DBean.GiftBean>? = null
    /**
     * Read once, on first access. It falls back to false when the arguments or the key are
     * missing.
     */
    private val mIsLuck by lazy { arguments?.getBoolean(PARAM_IS_LUCK, false)?:false }

    constructor() : super()
    constructor(dialogBuilder: DialogBuilder) : super(dialogBuilder)

    /**
     * Every lookup goes through rootView, so a null rootView leaves the dialog unfilled and with
     * no click handler.
     */
    override fun initView(rootView: View?) {
        model = arguments?.getParcelableArrayList(PARAM_MODEL)
        rootView?.apply {
            rlRootViewParent = findViewById(R.id.rlRootViewParent)
            rlRootViewChild = findViewById(R.id.rlRootView)
            if (mIsLuck) {
                rlRootViewParent.setResBackground(R.drawable.icon_nugget_dream_reward_bg)
                findViewById<ImageView>(R.id.ivRewardTitle).setImageResource(R.drawable.icon_nugget_dream_reward_title)
                findViewById<ImageView>(R.id.ivTitleBg).setImageResource(R.drawable.icon_nugget_dream_reward_title_bg)
            } else {
                rlRootViewParent.setResBackground(R.drawable.icon_nugget_dream_reward_bg)
                findViewById<ImageView>(R.id.ivRewardTitle).setImageResource(R.drawable.icon_nugget_dream_reward_title)
                findViewById<ImageView>(R.id.ivTitleBg).setImageResource(R.drawable.icon_nugget_dream_reward_title_bg)
            }
            findViewById<ImageView>(R.id.ivBgLight).apply {
                if (mIsLuck) {
                    setImageResource(R.drawable.icon_nugget_dream_reward_bg_light)
                } else {
                    setImageResource(R.drawable.icon_nugget_dream_reward_bg_light)
                }
                clearAnimation()
                // rotateAnimation is a getter, so each read builds a fresh animation;
                // clearAnimation drops any earlier one on this view first.
                startAnimation(rotateAnimation)
            }
            val rvReward: RecyclerView = findViewById(R.id.rvReward)

            val llRootView: LinearLayout = findViewById(R.id.llRootView)
            // The list label lets this@list reach the gift list inside nested apply blocks whose
            // receiver is a view. An empty list leaves both layouts as the XML defines them.
            model?.apply list@{
                if (!isNullOrEmpty()) {
                    // One gift fills the fixed layout, and the grid gets the opposite invisible
                    // flag. For example, name Rose with number 3 gives tvNum "x3" and tvGiftName
                    // "Rosex3".
                    if (size == 1) {
                        //如果只有一条数据
                        llRootView.invisible(true)
                        rvReward.invisible(false)
                        findViewById<FrescoImageView>(R.id.fivGift).apply {
                            setControllerOriginal(this@list[0].gift_logo)
                        }
                        findViewById<TextView>(R.id.tvNum).apply {
                            text = "x${this@list[0].gift_number}"
                            setResBackground(R.drawable.icon_nugget_dream_reward_num_bg)
                        }
                        findViewById<TextView>(R.id.tvGiftName).apply {
                            text = "${this@list[0].gift_name}" + "x" + "${this@list[0].gift_number}"
                        }
                        rlRootViewChild.setResBackground(R.drawable.icon_nugget_dream_reward_item_bg)

                    } else {
                        // Two or more gifts reverse both flags and show them in the grid instead.
                        llRootView.invisible(false)
                        rvReward.invisible(true)
                        // Two columns, so five gifts take three rows and the last row holds one
                        // cell.
                        rvReward.layoutManager = GridLayoutManager(rvReward.context, 2)
                        val adapter = HnNuggetRewardAdapter().apply {
                            setLuck(mIsLuck)
                            addData(this@list)
                        }
                        rvReward.adapter = adapter
                    }
                }
            }


            findViewById<View>(R.id.rlRootClick).apply {
                setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val nowTime = System.currentTimeMillis()
                        // A tap counts only when more than 1000 ms have passed since
                        // lastClickTime; taps at 0 ms and 600 ms dismiss just once. A Checkable
                        // view skips the window.
                        if (nowTime - lastClickTime > 1000 || this@apply is Checkable) {
                            lastClickTime = nowTime
                            this@apply.let {
                                // dismissAllowingStateLoss does not throw once the host's state is
                                // saved, so a late tap still closes the dialog.
                                dismissAllowingStateLoss()
                            }

                        }
                    }
                })
            }

        }
    }


    /**
     * Builds a new linear spin on each read: one full turn about the view's centre every 5000 ms.
     * The repeat count of -1 is Animation.INFINITE, so it runs until cleared.
     */
    private val rotateAnimation: RotateAnimation
        get() {
            val rotateAnimation = RotateAnimation(
                0f,
                360f, RotateAnimation.RELATIVE_TO_SELF,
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
         * The flag and the list travel in the Bundle so they survive fragment recreation. The
         * dismiss lambda is held only by the builder's listener.
         */
        fun getInstance(
            isLuck: Boolean,
            model: ArrayList<HnNuggetResultModel.DBean.GiftBean>,
            dismiss: () -> Unit
        ): HnNuggetRewardDialog {
            val builder = DialogBuilder().setHeight(358)
                .setWidth(260)
                .setShowBottomEnable(false)
                .setOnBaseDialogDismiss {
                    dismiss.invoke()
                }
                .setResId(R.layout.dialog_nugget_reward)
            val dialog = HnNuggetRewardDialog(builder)
            val data = Bundle().apply {
                putBoolean(PARAM_IS_LUCK, isLuck)
                putParcelableArrayList(PARAM_MODEL, model)
            }
            dialog.arguments = data
            return dialog

        }


    }
}
