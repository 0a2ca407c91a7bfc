/*
 * Shows a live-room red packet as a centered dialog and lets the user open it. The packet bean
 * arrives through the fragment arguments. onCreateDialog picks the first screen from it: a
 * countdown, the open button, an already-opened card or a refusal message. Tapping open posts the
 * packet id to the server, passes the result to the listener, and flips the card to reveal the
 * outcome. The countdown is an Rx interval subscription held in mObservable and disposed on every
 * dismiss path. The companion keeps one shared instance that newInstance reuses and dialogDismiss
 * clears.
 */
package com.example.redpacketlibrary.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Display
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.coorchice.library.SuperTextView
import com.example.redpacketlibrary.R
import com.example.redpacketlibrary.activity.LyRedpacketDetailActivity
import com.example.redpacketlibrary.bean.LyOpenModel
import com.hn.library.base.BaseActivity
import com.hn.library.config.NetConstant
import com.hn.library.control.HnAppConfigUtil
import com.hn.library.control.HnUserControl
import com.hn.library.dialog.CommDialog
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerDefUrlNoPlace
import com.hn.library.okgocallback.JsonCallback
import com.hn.library.progressbar.progress.MagicProgressCircle
import com.hn.library.utils.HnDateUtils
import com.hn.library.utils.HnToastUtils
import com.lzy.okgo.OkGo
import com.seldarel.bean.HnEnterRoomRedpacketBean
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 描述: 直播间红包开红包
 */
class LyRedpacketOpenDialog : AppCompatDialogFragment() {
    /**
     * Host activity, set in onCreate; used as the context for inflating, building the Dialog,
     * reading colors and the CommDialog prompt, and as the "still alive" check in the network
     * callbacks.
     */
    internal var mActivity: BaseActivity? = null
    /**
     * Packet passed in through the "bean" argument; onCreateDialog copies it here so the flip
     * animation can later check the owner's user_id.
     */
    internal var mRedpacketBean: HnEnterRoomRedpacketBean.DataBean? = null
    private var mListener: OnNewRedpacketListener? = null
    /**
     * Packet t_id, sent as the "t_id" request parameter and passed to the detail screen.
     */
    private var mRedpacketId: String? = null
    internal var mRlRedpacket: RelativeLayout? = null

    private var mIvHead: FrescoImageView? = null
    internal var mFlNoOpen: FrameLayout? = null
    internal var mTvName: TextView? = null
    internal var mTvContent: TextView? = null
    internal var mLlOpenNoCoin: LinearLayout? = null
    internal var mTvNoPermission: TextView? = null
    internal var mTvLookDetail: TextView? = null
    private var mIvClickOpen: ImageView? = null
    private var mProgressLoading: ProgressBar? = null
    private var mTvCountDown: SuperTextView? = null
    private var mProgressCircle: MagicProgressCircle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast requires the host to be a BaseActivity; a null activity stays null.
        this.mActivity = getActivity() as BaseActivity?
    }

    /**
     * Binds every view from the inflated dialog_redpack_open layout. The close button goes through
     * the companion's dialogDismiss, so it also clears the shared instance.
     */
    private fun initView(view: View) {
        this.mIvClickOpen = view.findViewById<View>(R.id.mIvClickOpen) as ImageView
        this.mProgressLoading = view.findViewById<View>(R.id.mProgressLoading) as ProgressBar
        this.mRlRedpacket = view.findViewById<View>(R.id.mRlRedpacket) as RelativeLayout
        this.mTvCountDown = view.findViewById<View>(R.id.mTvCountDown) as SuperTextView
        this.mProgressCircle = view.findViewById<View>(R.id.mProgressCircle) as MagicProgressCircle
        this.mFlNoOpen = view.findViewById<View>(R.id.mFlNoOpen) as FrameLayout
        this.mIvHead = view.findViewById<View>(R.id.mIvHead) as FrescoImageView
        this.mTvName = view.findViewById<View>(R.id.mTvName) as TextView
        this.mTvContent = view.findViewById<View>(R.id.mTvContent) as TextView
        this.mTvLookDetail = view.findViewById<View>(R.id.mTvLookDetail) as TextView
        this.mLlOpenHaveCoin = view.findViewById<View>(R.id.mLlOpenHaveCoin) as LinearLayout
        this.mTvHaveCoin = view.findViewById<View>(R.id.mTvHaveCoin) as TextView
        this.mTvCoinName1 = view.findViewById<View>(R.id.mTvCoinName1) as TextView
        this.mLlOpenNoCoin = view.findViewById<View>(R.id.mLlOpenNoCoin) as LinearLayout
        this.mTvNoPermission = view.findViewById<View>(R.id.mTvNoPermission) as TextView
        view.findViewById<View>(R.id.mIvClose)
            .setOnClickListener {
                dialogDismiss()
            }
    }


    /**
     * Panels revealed after opening: the have-coin panel holds the amount (mTvHaveCoin) and the
     * configured coin name (mTvCoinName1).
     */
    internal var mLlOpenHaveCoin: LinearLayout? = null
    private var mTvHaveCoin: TextView? = null
    private var mTvCoinName1: TextView? = null


    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = arguments
        var mRedpacketBean: HnEnterRoomRedpacketBean.DataBean? = null
        if (arguments != null) {
            mRedpacketBean = arguments.getParcelable("bean")
        }
        this.mRedpacketBean = mRedpacketBean

        // A missing bean leaves the id null, so both the open request and the detail link run
        // without an id.
        mRedpacketId = if (mRedpacketBean != null) mRedpacketBean.t_id else null
        val view = View.inflate(this.mActivity, R.layout.dialog_redpack_open, null)
        initView(view)
        if (mTvCoinName1 != null)
            mTvCoinName1!!.text = HnAppConfigUtil.getCoinName()
        mIvClickOpen?.setOnClickListener {
            openRedpacket()
        }
        // Opens the detail screen. The dialog is closed only when the have-coin panel is showing,
        // which happens after a successful "normal" open; otherwise the dialog stays under the new
        // screen.
        mTvLookDetail?.setOnClickListener {
            LyRedpacketDetailActivity.luncher(mActivity!!, mRedpacketId!!, this.mRedpacketBean!!.user_avatar, this.mRedpacketBean!!.user_nickname, this.mRedpacketBean!!.content)
            if (mLlOpenHaveCoin != null && mLlOpenHaveCoin!!.visibility == View.VISIBLE)
                dialogDismiss()


        }

        if (mRedpacketBean != null) {
            val head = mRedpacketBean.user_avatar
            if (head != null && mIvHead != null) {
                mIvHead!!.setControllerDefUrlNoPlace(head)
            }
        }

        if (mTvName != null)
            // Shows the sender's length-limited name followed by the suffix meaning "'s red
            // packet".
            mTvName!!.text = (if (mRedpacketBean != null) mRedpacketBean.userNameMaxLength else null).toString() + "的红包"

        if (mTvContent != null)
            mTvContent!!.text = if (mRedpacketBean != null) mRedpacketBean.content else null

        // Only the packet's own sender sees the detail link at first; everyone else gets
        // INVISIBLE, which keeps the layout space.
        val isMe = HnUserControl.getInstance().isMe(if (mRedpacketBean != null) mRedpacketBean.user_id else null)
        if (isMe) {
            if (mTvLookDetail != null)
                mTvLookDetail!!.visibility = View.VISIBLE
        } else {
            if (mTvLookDetail != null)
                mTvLookDetail!!.visibility = View.INVISIBLE
        }

        // Packets of get_type "all" may be time-locked. With residueTime 0 the open button shows
        // at once. Otherwise the button is hidden, the remaining time is shown and the countdown
        // starts from residueTime seconds.
        if ("all" == if (mRedpacketBean != null) mRedpacketBean.get_type else null) {
            if (mRedpacketBean != null && mRedpacketBean.residueTime == 0) {
                setCanOpenState()
            } else {
                if (mIvClickOpen != null)
                    mIvClickOpen!!.visibility = View.GONE

                if (mTvCountDown != null)
                    mTvCountDown!!.visibility = View.VISIBLE

                if (mProgressCircle != null)
                    mProgressCircle!!.visibility = View.VISIBLE

                if (mTvCountDown != null)
                    mTvCountDown!!.text = HnDateUtils.getMinuteText((if (mRedpacketBean != null) mRedpacketBean.residueTime else null)!!).toString() + "\n可抢"

                startObservable((if (mRedpacketBean != null) mRedpacketBean.residueTime else null)!!)
            }
        } else {
            // Other packets are drawn from redpacketType. "openCan" shows the open button. "over"
            // shows the opened card with the no-coin panel. Any other value shows the not-open
            // card with redpacketMsg in place of the content.
            if ("openCan" == if (mRedpacketBean != null) mRedpacketBean.redpacketType else null) {
                setCanOpenState()
            } else if ("over" == if (mRedpacketBean != null) mRedpacketBean.redpacketType else null) {
                if (mRlRedpacket != null)
                    mRlRedpacket!!.setBackgroundResource(R.drawable.icon_redpacket_open)
                if (mFlNoOpen != null)
                    mFlNoOpen!!.visibility = View.GONE
                if (mLlOpenNoCoin != null)
                    mLlOpenNoCoin!!.visibility = View.VISIBLE
                if (mTvName != null) {
                    mTvName!!.setTextColor(ContextCompat.getColor(mActivity!!, R.color.redpacket_open_text_color))
                }

            } else {
                if (mRlRedpacket != null)
                    mRlRedpacket!!.setBackgroundResource(R.drawable.icon_redpacket_not_open)
                if (mFlNoOpen != null)
                    mFlNoOpen!!.visibility = View.GONE
                if (mTvContent != null)
                    mTvContent!!.visibility = View.GONE
                if (mTvNoPermission != null)
                    mTvNoPermission!!.visibility = View.VISIBLE
                if (mTvNoPermission != null)
                    mTvNoPermission!!.text = if (mRedpacketBean != null) mRedpacketBean.redpacketMsg else null
                // In this branch the type is already neither "openCan" nor "over", so the link is
                // hidden for every type except "repeatGet". The next check then shows it again for
                // the sender.
                if ("repeatGet" != (if (mRedpacketBean != null) mRedpacketBean.redpacketType else null) && "over" != (if (mRedpacketBean != null) mRedpacketBean.redpacketType else null))
                    if (mTvLookDetail != null)
                        mTvLookDetail!!.visibility = View.GONE

                if (HnUserControl.getInstance().isMe(if (mRedpacketBean != null) mRedpacketBean.user_id else null)) {
                    if (mTvLookDetail != null)
                        mTvLookDetail!!.visibility = View.VISIBLE
                }
            }
        }


        // Builds a plain Dialog with the PXCenterDialog style that taps outside cannot close. The
        // window is centered and as wide as the default display.
        val dialog = if (mActivity != null) Dialog(mActivity!!, R.style.PXCenterDialog) else null
        dialog!!.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        //设置模式
        val window = dialog.window
        window!!.setGravity(Gravity.CENTER)
        val p = window.attributes
        val wm: WindowManager? = if (mActivity != null) mActivity!!.windowManager else null
        val display: Display? = if (wm != null) wm.defaultDisplay else null
        @Suppress("DEPRECATION") val width = if (display != null) display.width else null
        p.width = width!!
        window.attributes = p
        return dialog
    }


    /**
     * Both dismiss paths dispose the countdown so it stops ticking and updating views once the
     * dialog is gone.
     */
    override fun dismiss() {
        super.dismiss()
        closeObservable()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        closeObservable()
    }

    /**
     * Removes this fragment from any earlier transaction before showing it again under the fixed
     * tag "redpackOpen"; the tag argument is not used. Exceptions from the transaction are
     * printed, not rethrown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().remove(this).commitAllowingStateLoss()
            super.show(manager, "redpackOpen")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reveals the open result with a card flip. The first half turns the card from 0 to 90 degrees
     * while speeding up. At 90 degrees the card is edge-on, so the content is swapped there where
     * the change cannot be seen. The second half then turns from -90 back to 0 while slowing down.
     * Each half lasts 500 ms, about 1 s in all. "over" shows the no-coin panel, "normal" shows the
     * coin panel and detail link, and any other state shows msg as the refusal text.
     */
    fun flipAnimatorXViewShow(type: String?, msg: String?) {
        val mAnimator_1 = ObjectAnimator.ofFloat(mRlRedpacket, "rotationY", 0f, 90f)
        val mAnimator_2 = ObjectAnimator.ofFloat(mRlRedpacket, "rotationY", -90f, 0f)

        mAnimator_1.interpolator = AccelerateInterpolator(2f) // 加速
        mAnimator_2.interpolator = DecelerateInterpolator(2f) // 减速
        mAnimator_1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                mAnimator_2.setDuration(500).start()
                if ("over" == type) {
                    if (mRlRedpacket != null)
                        mRlRedpacket!!.setBackgroundResource(R.drawable.icon_redpacket_open)
                    if (mFlNoOpen != null)
                        mFlNoOpen!!.visibility = View.GONE
                    if (mLlOpenNoCoin != null)
                        mLlOpenNoCoin!!.visibility = View.VISIBLE
                    if (mTvName != null) {
                        mTvName!!.setTextColor(ContextCompat.getColor(mActivity!!, R.color.redpacket_open_text_color))
                    }
                } else if ("normal" == type) {
                    if (mRlRedpacket != null)
                        mRlRedpacket!!.setBackgroundResource(R.drawable.icon_redpacket_open)
                    if (mFlNoOpen != null)
                        mFlNoOpen!!.visibility = View.GONE
                    if (mLlOpenHaveCoin != null)
                        mLlOpenHaveCoin!!.visibility = View.VISIBLE
                    if (mTvLookDetail != null)
                        mTvLookDetail!!.visibility = View.VISIBLE
                    if (mTvName != null) {
                        mTvName!!.setTextColor(ContextCompat.getColor(mActivity!!, R.color.redpacket_open_text_color))
                    }
                } else {
                    if (mRlRedpacket != null)
                        mRlRedpacket!!.setBackgroundResource(R.drawable.icon_redpacket_not_open)
                    if (mFlNoOpen != null)
                        mFlNoOpen!!.visibility = View.GONE
                    if (mTvContent != null)
                        mTvContent!!.visibility = View.GONE
                    if (mTvNoPermission != null)
                        mTvNoPermission!!.visibility = View.VISIBLE
                    if (mTvNoPermission != null)
                        mTvNoPermission!!.text = msg
                    if ("repeatGet" != type && "over" != type)
                        if (mTvLookDetail != null)
                            mTvLookDetail!!.visibility = View.GONE
                    if (HnUserControl.getInstance().isMe(if (mRedpacketBean != null) mRedpacketBean!!.user_id else null)) {
                        if (mTvLookDetail != null)
                            mTvLookDetail!!.visibility = View.VISIBLE
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        mAnimator_1.setDuration(500).start()
        if (mIvClickOpen != null && mIvClickOpen != null)
            // Re-enables the open button that openRedpacket disabled before its request; this runs
            // as soon as the flip starts.
            mIvClickOpen!!.isEnabled = true
    }

    /**
     * Current countdown subscription; null until startObservable first runs.
     */
    private var mObservable: Disposable? = null

    /**
     * Ticks once a second, first tick at once, on the main thread. Progress is measured against a
     * fixed 180-second window, so time should be at most 180. Example: time=60 starts at
     * (180-60+0)/180 ≈ 0.67. At tick 30 the circle shows 150/180 ≈ 0.83 with 30 seconds left. At
     * tick 60, time-aLong is 0, so the circle fills, the timer stops and the open button returns.
     */
    fun startObservable(time: Int = 3 * 60) {
        // Disposes any earlier countdown so two timers never write to the same views.
        if (mObservable != null) mObservable!!.dispose()
        mObservable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())// 在子线程中进行 Observable 的事件生产。
            .observeOn(AndroidSchedulers.mainThread())// 在主线程接收并处理事件
            .subscribe { aLong ->
                if (activity != null && this.mActivity != null) {
                    if (time.toLong() - aLong <= 0) {
                        if (mProgressCircle != null)
                            mProgressCircle!!.setPercent(1f)
                        closeObservable()
                        setCanOpenState()
                    } else {
                        // Brings the countdown widgets back into view if something hid them, for
                        // example when the timer starts while the open button is showing.
                        if (!(mTvCountDown != null && mTvCountDown!!.visibility == View.VISIBLE)) {
                            if (mIvClickOpen != null)
                                mIvClickOpen!!.visibility = View.GONE
                            if (mProgressCircle != null)
                                mProgressCircle!!.visibility = View.VISIBLE

                            if (mTvCountDown != null)
                                mTvCountDown!!.visibility = View.VISIBLE
                        }
                        if (mProgressCircle != null)
                            mProgressCircle!!.setPercent(((180 - time) + aLong).toFloat() / 180f)
                        if (mTvCountDown != null)
                            mTvCountDown!!.text = HnDateUtils.getMinuteText(time.toLong() - aLong).toString() + "\n可抢"
                    }
                }

            }
    }

    fun closeObservable() {
        // Disposing twice is harmless in RxJava. mObservable is not cleared, so startObservable
        // can still dispose it again.
        if (mObservable != null) mObservable!!.dispose()
    }


    /**
     * Callback with the open result: the next packet the server offers, the state string, its
     * message and a count, all taken from the response's d object.
     */
    interface OnNewRedpacketListener {
        fun newRedpacket(bean: LyOpenModel.DBean.NextRedEnvelopeBean?, type: String?, msg: String? = "", dataCount: Int? = 0)
    }

    /**
     * 设置点击红包时回调
     */
    fun setOnNewRedpacketListener(listener: OnNewRedpacketListener?): LyRedpacketOpenDialog? {
        mListener = listener
        return sDialog
    }

    /**
     * Users without a bound phone get the bind prompt and no request is sent. Otherwise the button
     * is disabled and a spinner shown until the response, so repeated taps cannot send duplicate
     * requests.
     */
    private fun openRedpacket() {
        if (!HnUserControl.getInstance().isHavePhone) {
            showBindPhone()
            return
        }

        if (mIvClickOpen != null)
            mIvClickOpen!!.isEnabled = false
        if (mProgressLoading != null)
            mProgressLoading!!.visibility = View.VISIBLE

        OkGo.post<LyOpenModel>(NetConstant.setHttpUrl("/live/redenvelopet/takeRedEnvelope"))
            .params("t_id", mRedpacketId)
            .execute(object : JsonCallback<LyOpenModel>() {
                override fun onRequestSuccess(data: LyOpenModel?, response: String) {
                    // A missing host means the dialog was torn down, so the response is dropped.
                    if (mActivity == null) return
                    if (mProgressLoading != null)
                        mProgressLoading!!.visibility = View.GONE

                    // A response without d counts as a refusal: its message m is toasted and the
                    // button comes back so the user can retry.
                    if (data?.d == null) {
                        HnToastUtils.showToastShort(data?.m)
                        if (mIvClickOpen != null)
                            mIvClickOpen!!.isEnabled = true
                        return
                    }
                    // The listener hears the result before the flip begins, including non-"normal"
                    // states.
                    if (mListener != null) {
                        mListener!!.newRedpacket(data.d?.next_red_envelope, data.d?.state, data.d?.fall_msg, data.d?.dataCount)
                    }
                    // Only the "normal" state carries an amount to show in the coin panel.
                    if ("normal" == data.d?.state) {
                        if (mTvHaveCoin != null)
                            mTvHaveCoin!!.text = data.d?.money.toString()
                    }
                    flipAnimatorXViewShow(data.d?.state, data.d?.fall_msg)
                }

                override fun onRequestFailure(errCode: Int, msg: String) {
                    if (mActivity == null) return
                    if (mIvClickOpen != null)
                        mIvClickOpen!!.isEnabled = true
                    if (mProgressLoading != null)
                        mProgressLoading!!.visibility = View.GONE
                    // Error code 10010 leads to the bind-phone prompt instead of a toast; the
                    // button and spinner are reset first either way.
                    if (10010 == errCode) {
                        showBindPhone()
                    } else {
                        HnToastUtils.showToastShort(msg)
                    }
                }
            })
    }

    /**
     * Two-button prompt asking the user to bind a phone. The right button navigates through
     * ARouter to the bind-phone route in group "app"; the left button only closes the prompt.
     */
    fun showBindPhone() {
        CommDialog.newInstance(mActivity)
            .setClickTwoListener(object : CommDialog.TwoSelDialog {
                override fun rightClick() {
                    ARouter.getInstance().build("/main/HnBindPhoneActivity", "app").navigation()
                }

                override fun leftClick() {

                }
            })
            .setContent("领取红包需要绑定手机号哦")
            .showDialog()
    }

    /**
     * Switches from the countdown view to the open button; the initial setup and the end of the
     * countdown both call it.
     */
    private fun setCanOpenState() {
        if (mIvClickOpen != null)
            mIvClickOpen!!.visibility = View.VISIBLE
        if (mTvCountDown != null)
            mTvCountDown!!.visibility = View.GONE
        if (mProgressCircle != null)
            mProgressCircle!!.visibility = View.GONE
    }

    companion object {
        /**
         * Reuses one shared dialog across calls, creating it only when none exists, and replaces
         * its arguments with the new bean each time.
         */
        fun newInstance(bean: HnEnterRoomRedpacketBean.DataBean?): LyRedpacketOpenDialog? {
            val args = Bundle()
            if (sDialog == null)
                sDialog = LyRedpacketOpenDialog()
            args.putParcelable("bean", bean)
            sDialog!!.arguments = args
            return sDialog
        }

        /**
         * Shared instance returned by newInstance and setOnNewRedpacketListener; cleared by
         * dialogDismiss.
         */
        private var sDialog: LyRedpacketOpenDialog? = null


        /**
         * Dismisses the shared instance, allowing state loss so it also works after
         * onSaveInstanceState, and clears it so the next newInstance builds a fresh dialog.
         */
        private fun dialogDismiss() {
            if (sDialog != null) {
                sDialog!!.dismissAllowingStateLoss()
                sDialog = null
            }
        }
    }
}
