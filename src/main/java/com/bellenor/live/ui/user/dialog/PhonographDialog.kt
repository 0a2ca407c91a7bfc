/*
 * Shows a user's avatar, name and ID, plays an optional voice clip and runs looping record-player
 * animations. When opened in a room, it also counts down and then calls an enter-room callback.
 * getInstance packs every input into the arguments Bundle, and initView reads them back, binds the
 * views and picks gender-specific images. getMaxDistance then waits for layout to size the note
 * paths before startAnim launches every animator and the audio. The countdown Disposable and the
 * animators are kept in fields so onDismiss can stop them, and both close paths dispose the
 * countdown first so it cannot call the callback again.
 */
package com.bellenor.live.ui.user.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView

import com.hn.library.control.HnUserControl
import com.hn.library.ext.lastClickTime
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerDefUrlNoPlace
import com.calnotix.chatui.util.MediaManager
import com.wanyou.chat.app.R
import com.bellenor.live.base.dialog.BaseDialogFragment
import com.bellenor.live.base.dialog.DialogBuilder
import com.bellenor.live.widget.HaveAnimationText

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlin.LazyThreadSafetyMode

/**
 * 留声机dialog
 */
class PhonographDialog : BaseDialogFragment {

    constructor() : super()

    constructor(dialogBuilder: DialogBuilder) : super(dialogBuilder)

    //留声机文本
    private var phonographText: String? = null
    //留声机声音URL
    private var phonographVoiceUrl: String? = null
    //喇叭
    private lateinit var hearIcon: ImageView
    /**
     * Rotation of the hearIcon view, kept so onDismiss can cancel its endless repeat.
     */
    private var hearIconAnim: ObjectAnimator? = null
    //唱片文字内容
    private lateinit var fadeInTextView: HaveAnimationText
    //进房时长倒计时
    private val mDuration: Long by lazy(LazyThreadSafetyMode.NONE) {
        // Bundle.getString returns "10" when the key is absent or holds null, and the elvis 10
        // applies only when there are no arguments. A non-numeric string makes toLong throw.
        // Unsynchronized lazy is enough because initView and the main-thread doOnNext are its only
        // readers.
        arguments?.getString(ARG_PHONOGRAPH_VOICE_DURATION, "10")?.toLong() ?: 10
    }
    //头像地址
    private val mHeaderUrl: String by lazy(LazyThreadSafetyMode.NONE) {
        // Empty string when the key is absent or null.
        arguments?.getString(ARG_PHONOGRAPH_HEADER, "") ?: ""
    }

    /**
     * 用户的name
     */
    private var name: String? = null

    /**
     * 用户的id
     */
    private var id: String? = null
    //左边音符
    private lateinit var yfLeft: ImageView
    private var noteLeftAnim: AnimatorSet? = null
    //右边音符
    private lateinit var yfRight: ImageView
    private var noteRightAnim: AnimatorSet? = null
    //指针
    private lateinit var pointerIv: ImageView
    private var pointerIvAnim: ObjectAnimator? = null
    //唱片转盘
    private lateinit var turntableIv: ImageView
    /**
     * Only getInstance assigns this. An instance made through either constructor alone keeps the
     * no-op default, so closing it then only dismisses it.
     */
    var mEnterRoom: () -> Unit = {}
    /**
     * Countdown subscription, null unless in room; disposed by a click, by its own completion and
     * by onDismiss.
     */
    internal var mDispose: Disposable? = null

    /**
     * Gives an animator the shared 1500 ms duration and endless repeat, returning the same
     * instance so it can end a run block. Because every note animator repeats forever, the note
     * AnimatorSets never finish on their own and must be cancelled.
     */
    private fun setDefAnimSetting(
        anim: ValueAnimator,
        time: Long = 1500L
    ): ValueAnimator {
        anim.duration = time
        anim.repeatCount = ValueAnimator.INFINITE
        return anim
    }

    override fun initView(root: View?) {

        // Stays false when there are no arguments, which hides the button.
        var isInRoom = false
        arguments?.let {
            name = it.getString(ARG_NAME)
            id = it.getString(ARG_ID)
            isInRoom = it.getBoolean(ARG_IS_IN_HOME)
            phonographText = it.getString(ARG_PHONOGRAPH_TEXT)
            phonographVoiceUrl = it.getString(ARG_PHONOGRAPH_VOICE_URL)
        }
        root?.run {
            //头像
            setControllerDefUrlNoPlace(findViewById<FrescoImageView>(R.id.hearIcon), mHeaderUrl, 120f)
            //留声机文字
            fadeInTextView = findViewById(R.id.fadeInTextView)
            //姓名
            val userNameTv = findViewById<TextView>(R.id.userNameTv)
            userNameTv.text = name
            val userIdTv = findViewById<TextView>(R.id.userIdTv)
            // Qualified because inside root.run a plain id resolves to View.id, not this class's
            // field.
            userIdTv.text = "ID:" + this@PhonographDialog.id
            val startTravelBtn = findViewById<TextView>(R.id.startTravelBtn)
            // Only in-room mode shows the button and starts the countdown; INVISIBLE otherwise
            // keeps its layout space.
            if (isInRoom) {
                startTravelBtn.visibility = View.VISIBLE
                // intervalRange emits mDuration values, 1 through mDuration, the first at once and
                // then one per second, and completes after the last. observeOn moves both
                // callbacks to the main thread so they can touch views.
                mDispose =
                        Observable.intervalRange(1, mDuration, 0, 1, TimeUnit.SECONDS).observeOn(
                            AndroidSchedulers.mainThread()
                        ).doOnNext {
                            // With mDuration 10 the first tick (it = 1) shows 8s.
                            startTravelBtn.text = "开启浪漫之旅（${mDuration - it - 1}s）"
                        }.doOnComplete {
                            // Dismisses without a saved-state check so completion cannot fail
                            // after onSaveInstanceState.
                            mDispose?.dispose()
                            dismissAllowingStateLoss()
                            mEnterRoom()
                        }.subscribe()
                // 1秒内的重复点击不处理
                startTravelBtn.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    // Accepts the click only if more than 1000 ms passed since the lastClickTime
                    // stored on this button, or if the view is Checkable.
                    if (currentTimeMillis - startTravelBtn.lastClickTime > 1000L || startTravelBtn is Checkable) {
                        startTravelBtn.lastClickTime = currentTimeMillis
                        // Disposing first stops the countdown, so its completion cannot dismiss
                        // again and call mEnterRoom a second time.
                        mDispose?.dispose()
                        dismissAllowingStateLoss()
                        mEnterRoom()
                    }
                }
            } else {
                startTravelBtn.visibility = View.INVISIBLE
            }
            yfLeft = findViewById(R.id.noteLeft)
            yfRight = findViewById(R.id.noteRight)
            //指针
            pointerIv = findViewById(R.id.pointer_iv)
            //喇叭
            hearIcon = findViewById(R.id.hearIcon)
            turntableIv = findViewById(R.id.turntableIv)
            // userSex 1 selects the boy images; any other value selects the girl images.
            when (HnUserControl.getInstance().userSex) {
                1 -> {
                    pointerIv.setImageResource(R.drawable.icon_pointer_boy)
                    yfLeft.setImageResource(R.drawable.icon_boy_yf_left)
                    yfRight.setImageResource(R.drawable.icon_boy_yf_right)
                    turntableIv.setImageResource(R.drawable.icon_lyj_nan)
                    val starsIv = findViewById<ImageView>(R.id.starsIv)
                    starsIv.setImageResource(R.drawable.icon_love_boy)
                }
                else -> {
                    pointerIv.setImageResource(R.drawable.icon_pointer_girl)
                    yfLeft.setImageResource(R.drawable.icon_girl_yf_left)
                    yfRight.setImageResource(R.drawable.icon_girl_yf_right)
                    turntableIv.setImageResource(R.drawable.icon_lyj_nv)
                    val starsIv = findViewById<ImageView>(R.id.starsIv)
                    starsIv.setImageResource(R.drawable.icon_love_girl)
                }
            }
        }
        //测量距离
        getMaxDistance()

    }

    /**
     * 计算音符最多需要移动多少距离
     */
    private fun getMaxDistance() {

        //音符和留声机钻空,这里计算它们间的距离
        var hearIconWidth = 0
        // Widths are unknown until layout, so both listeners write these captured locals.
        var maxDistance = 0
        // hearIcon has the same id as the avatar FrescoImageView, so this measures the avatar. The
        // turntable listener reads hearIconWidth, which is still 0 if this listener has not run
        // yet.
        hearIcon.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing itself makes the width capture happen once.
                hearIcon.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                hearIconWidth = hearIcon.width
            }
        })
        //这里获取底盘大小
        turntableIv.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // With a turntable 400 px wide, hearIcon 160 px and the right note 20 px: w = (400 -
            // 160) / 4 = 60 and maxDistance = 40 px. Integer division drops remainders.
            override fun onGlobalLayout() {
                turntableIv.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                // 通过唱片的宽度/底盘的宽度获取大小左右距离，获取距离最高点的距离
                val w = (turntableIv.width - hearIconWidth) / 4
                //删除宽度
                maxDistance = w - yfRight.width
                // Animations start only from here, so nothing moves before the first layout.
                startAnim(maxDistance.toFloat())
            }
        })

    }

    /**
     * 开始动画
     */
    private fun startAnim(maxDistance: Float) {
        //音符移动,左右对称;先左再右最后喇叭旋转
        val leftX = ObjectAnimator.ofFloat(
            yfLeft,
            "translationX",
            *floatArrayOf(0f, -maxDistance)
        ).run {
            //移动一直重复
            setDefAnimSetting(this)
        }
        // Equal X and Y offsets move the left note diagonally up-left by maxDistance.
        val leftY = ObjectAnimator.ofFloat(
            yfLeft,
            "translationY",
            *floatArrayOf(0f, -maxDistance)
        ).run {
            //移动一直重复
            setDefAnimSetting(this)
        }
        // Fades out while moving. The default RESTART repeat mode snaps it back opaque to its
        // start.
        val leftAlpha = ObjectAnimator.ofFloat(
            yfLeft,
            "alpha",
            *floatArrayOf(1f, 0f)
        ).run {
            setDefAnimSetting(this)
        }
        noteLeftAnim = AnimatorSet().run {
            playTogether(leftX, leftY, leftAlpha)
            // An interpolator set on an AnimatorSet is applied to every child, giving constant
            // speed.
            interpolator = LinearInterpolator()
            // The left note starts 1000 ms after start().
            startDelay = 1000L
            this
        }

        // Positive X mirrors the left note, so this one moves up-right.
        val rightX = ObjectAnimator.ofFloat(
            yfRight,
            "translationX",
            *floatArrayOf(0f, maxDistance)
        ).run {
            //移动一直重复
            setDefAnimSetting(this)
        }.apply {
            // Added to the set's 1000 ms delay, the right note starts at 1500 ms, staggered after
            // the left.
            startDelay = 500L
        }
        val rightY = ObjectAnimator.ofFloat(
            yfRight,
            "translationY",
            *floatArrayOf(0f, -maxDistance)
        ).run {
            //移动一直重复
            setDefAnimSetting(this)
        }.apply {
            startDelay = 500L
        }
        val rightAlpha = ObjectAnimator.ofFloat(
            yfRight,
            "alpha",
            *floatArrayOf(1f, 0f)
        ).run {
            setDefAnimSetting(this)
        }.apply {
            startDelay = 500L
        }
        noteRightAnim = AnimatorSet().run {
            playTogether(rightX, rightY, rightAlpha)
            interpolator = LinearInterpolator()
            startDelay = 1000L
            this
        }

        //喇叭
        hearIconAnim = ObjectAnimator.ofFloat(hearIcon, "rotation", 0f, 360f).run {
            // One full turn every 4500 ms, forever, starting at the 1000 ms mark with the left
            // note.
            duration = 4500L
            repeatCount = ValueAnimator.INFINITE
            startDelay = 1000L
            this
        }

        //唱针
        pointerIv.pivotX = 90f
        // The pivot is in pixels in the needle view's own coordinates and fixes the point it
        // swings around.
        pointerIv.pivotY = 90f
        // A single 1000 ms swing from 0 to 30 degrees with no repeat. It ends at the 1000 ms mark,
        // when the looping animations begin.
        pointerIvAnim = ObjectAnimator.ofFloat(pointerIv, "rotation", *floatArrayOf(0f, 30f)).run {
            duration = 1000L
            this
        }.also {
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                }
            })
        }

        //各种动画开始
        noteLeftAnim?.start()
        noteRightAnim?.start()
        hearIconAnim?.start()
        pointerIvAnim?.start()

        // Skipped when there is no voice URL, and then fadeInTextView never receives
        // phonographText.
        phonographVoiceUrl?.let {
            MediaManager.playSound(
                it,
                true
            ) {
                //语音播放完毕，文字显示
                fadeInTextView.setTextString(phonographText).startFadeInAnimation()
            }
        }
    }

    /**
     * Stops work that would outlive the dialog: the countdown (so mEnterRoom cannot fire after a
     * manual close), the endless animators and MediaManager playback.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mDispose?.dispose()
        noteLeftAnim?.cancel()
        noteRightAnim?.cancel()
        hearIconAnim?.cancel()
        pointerIvAnim?.cancel()
        MediaManager.release()
    }

    companion object {
        private const val ARG_ID = "ARG_ID"
        private const val ARG_NAME = "ARG_NAME"
        private const val ARG_IS_IN_HOME = "ARG_IS_IN_HOME"
        private const val ARG_PHONOGRAPH_TEXT = "ARG_PHONOGRAPH_TEXT"
        private const val ARG_PHONOGRAPH_VOICE_DURATION = "ARG_PHONOGRAPH_VOICE_DURATION"
        private const val ARG_PHONOGRAPH_VOICE_URL = "ARG_PHONOGRAPH_VOICE_URL"
        private const val ARG_PHONOGRAPH_HEADER = "ARG_PHONOGRAPH_HEADER"
        /**
         * Builds a dialog 489 tall from the dialog_phonograph layout. Every value except the
         * callback goes into the arguments Bundle, which initView and the lazy fields read.
         */
        fun getInstance(
            name: String?, id: String?,
            isInHome: Boolean = false,
            phonograph_text: String?,
            phonograph_voice_url: String?,
            phonograph_voice_duration: String?,
            header_url: String?,
            enterRoom: () -> Unit = {}
        ): PhonographDialog {
            val dialog = PhonographDialog(
                DialogBuilder().setHeight(489).setShowBottomEnable(false).setResId(
                    R.layout.dialog_phonograph
                )
            ).apply {
                val args = Bundle()
                args.putString(ARG_NAME, name)
                args.putString(ARG_ID, id)
                args.putBoolean(ARG_IS_IN_HOME, isInHome)
                args.putString(ARG_PHONOGRAPH_TEXT, phonograph_text)
                args.putString(ARG_PHONOGRAPH_VOICE_URL, phonograph_voice_url)
                args.putString(ARG_PHONOGRAPH_VOICE_DURATION, phonograph_voice_duration)
                args.putString(ARG_PHONOGRAPH_HEADER, header_url)
                arguments = args
            }

            // Set on the field because a function cannot go into the Bundle.
            dialog.mEnterRoom = enterRoom

            return dialog
        }
    }

}
