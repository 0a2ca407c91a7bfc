/*
 * Runs the normal private voice call screen. initData seeds two second counters, picks the super
 * or regular artwork, wires the buttons, and then either shows the dropped state or starts the
 * heartbeat and a per-second call countdown. When that countdown runs out, callEnd shows the
 * finished view and starts a leave countdown that closes the activity. Renewal adds seconds and
 * restarts the countdown, and an accepted reconnect order stops the leave countdown and asks the
 * controller to rebuild the engine. Every timer is a Disposable field that its stop method
 * disposes and nulls, so stopping twice is harmless.
 */
package com.bellenor.live.ui.heartbeat.fragment

import android.view.View

import com.hn.library.utils.DateUtils
import com.hn.library.utils.HnLogUtils
import com.hn.library.utils.HnUiUtils
import com.seldarel.model.HnSkillOrderCenterModel
import com.bellenor.live.R
import com.bellenor.live.biz.HnHeartBeatCallBiz
import com.bellenor.live.ui.heartbeat.dialog.HnHeartbeatAlertDialog
import com.bellenor.live.ui.heartbeat.dialog.HnHeartbeatRenewalDialog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_call_voice_normal.*

import java.util.concurrent.TimeUnit

/**
 * 普通私聊语音
 */
class HnCallVoiceNormalFragment : HnCallVoiceFragment() {

    private val mDataBiz by lazy(LazyThreadSafetyMode.NONE) {
        HnHeartBeatCallBiz(mActivity)
    }

    /**
     * Keeps the most recent hint dialog so closeAlertDialog can dismiss it when the fragment is
     * torn down.
     */
    var mAlertDialog: HnHeartbeatAlertDialog? = null
    /**
     * Kept so closeCallingDialog can also close the renewal dialog.
     */
    private var mRenewalDialog: HnHeartbeatRenewalDialog? = null

    // 通话计时倒数
    private var mCallCountDown: Disposable? = null
    /**
     * Seconds left in the call. It is seeded from mCallingTime, goes down by one on each tick and
     * grows when a renewal succeeds.
     */
    private var mCallVoiceCountDownTime: Long = 0

    // 离开计时倒数
    private var mLeaveCountDown: Disposable? = null
    /**
     * Length of the leave countdown in seconds. The leave text shows this value minus each emitted
     * index.
     */
    private var mLeaveCountDownTime: Long = 0

    override fun getCallStatusContentViewId(): Int = R.layout.fragment_call_voice_normal

    override fun initCallViews(callContentView: View) {}

    override fun initData() {
        // mCallingTime is read once here, so later changes to it do not affect a countdown that is
        // already running.
        mCallVoiceCountDownTime = mCallingTime.toLong()
        mLeaveCountDownTime = mAutoEndWaitingTime.toLong()

        //设置UI
        skin(
            mReplaceLeaveBtn,
            mFinishLeaveBtn,
            mFlPrivateIv
        )

        if (isSuperOrder) {
            mLeaveText.setImageResource(R.drawable.icon_heartbeat_leave_text_super)
            mLeaveText2.setImageResource(R.drawable.icon_heartbeat_leave_text_super)
            mPrivateIv.setImageResource(R.drawable.icon_heartbeat_private_chat_text_super)
        } else {
            mLeaveText.setImageResource(R.drawable.icon_heartbeat_leave_text)
            mLeaveText2.setImageResource(R.drawable.icon_heartbeat_leave_text)
            mPrivateIv.setImageResource(R.drawable.icon_heartbeat_private_chat_text)
        }

        initListener()

        // A status of 2 means the call has already dropped, so the timers are never started. A
        // null model falls through to calling.
        if (mPlayWithModel != null && mPlayWithModel.callVoiceStatus == 2) { // 已经掉话
            onCallDropped()
        } else {
            calling()
        }
    }

    /**
     * 开始通话
     */
    private fun calling() {
        startHeartBeat()
        startCallCountDown()
    }

    /**
     * 通话计时倒数
     */
    private fun stopCallCountDownObservable() {
        if (mCallCountDown != null) {
            mCallCountDown?.dispose()
        }
        // Nulling the field after dispose lets the null check on the next start or stop skip a
        // stale subscription.
        mCallCountDown = null
    }

    /**
     * 通话计时倒数
     */
    private fun startCallCountDown() {
        // Disposes any running interval first, so a restart after renewal never leaves two tickers
        // decrementing the same counter.
        if (mCallCountDown != null) {
            mCallCountDown?.dispose()
        }
        // The interval first fires after one second. With 3 seconds left, the ticks show 2, 1 and
        // 0, and the fourth tick sees zero and calls callEnd. The rest of that tick still runs
        // after callEnd returns.
        mCallCountDown =
            Observable.interval(
                1, TimeUnit.SECONDS
            )
                .subscribeOn(Schedulers.io())
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe { aLong: Long? ->
                    if (mCallVoiceCountDownTime == 0L) { //倒计时结束自动挂断
                        callEnd()
                    }
                    mCallVoiceCountDownTime--
                    mTvCallTime.text = String.format(
                        HnUiUtils.getString(R.string.normal_call_voice_count_down),
                        DateUtils.secondToTimeDayWithoutText(
                            mCallVoiceCountDownTime
                        )
                    )
                }
    }

    /**
     * 离开计时
     */
    private fun stopLeaveCountDownObservable() {
        if (mLeaveCountDown != null) {
            mLeaveCountDown?.dispose()
        }
        mLeaveCountDown = null
    }

    /**
     * 离开计时
     */
    private fun startLeaveCountDown(
        countDown: Long,
        onNext: (count: Long) -> Unit,
        onComplete: () -> Unit
    ) {
        stopLeaveCountDownObservable()

        // intervalRange emits 1 through countDown, the first value at once and the rest one second
        // apart, and then completes. With countDown 5 the label shows 4s down to 0s, and
        // completion finishes the activity. With a count of 0 it completes at once.
        mLeaveCountDown =
            Observable.intervalRange(1, countDown, 0, 1, TimeUnit.SECONDS)
                .observeOn(
                    AndroidSchedulers.mainThread()
                ).doOnNext {
                    onNext(it)
                }.doOnComplete {
                    onComplete()
                }.subscribe()
    }

    private fun initListener() {
        mReplaceLeaveBtn.setOnClickListener(View.OnClickListener {
            if (mActivity != null) {
                if (!mActivity.isFinishing) {
                    mActivity.finish()
                }
            }
        })
        // 结束
        mFinishLeaveBtn.setOnClickListener(View.OnClickListener {
            // Only onCancel of the resulting dialog finishes the activity, and onConfirm does
            // nothing.
            showHintDialog(
                HnUiUtils.getString(
                    R.string.normal_leave_hint
                ),
                HnUiUtils.getString(
                    R.string.normal_determine_hint
                ),
                HnUiUtils.getString(
                    R.string.normal_cancel_hint
                )
            )
        })
        // 离开
        mLeaveBtn.setOnClickListener(View.OnClickListener {
            if (mActivity != null) {
                if (!mActivity.isFinishing) {
                    mActivity.finish()
                }
            }
        })
        // 私聊
        mFlPrivateBtn.setOnClickListener(View.OnClickListener {
            if (mActivity != null) {
                if (!mActivity.isFinishing) {
                    goToChatPage()
                }
            }
        })
    }

    private fun showHintDialog(
        descriptionText: String,
        confirmText: String,
        cancelText: String
    ) {
        val instance =
            HnHeartbeatAlertDialog.getInstance(
                descriptionText,
                confirmText,
                cancelText
            )
        mAlertDialog = instance
        // The listener uses the dialog's own mActivity to finish, not the fragment's.
        instance?.setOnConfirmListener(object : HnHeartbeatAlertDialog.OnConfirmListener {
            override fun onConfirm() {}

            override fun onCancel() {
                instance.mActivity.finish()
            }
        })
        if (mAlertDialog != null) {
            mAlertDialog?.show(
                childFragmentManager,
                "hintDialog"
            )
        }
    }


    /**
     * onDestroyView and onDestroy both run the same cleanup. A second run finds the timers already
     * null and the dialog no longer showing.
     */
    override fun onDestroy() {
        super.onDestroy()
        closeAlertDialog()
        closeAllCountDown()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        closeAlertDialog()
        closeAllCountDown()
    }

    /**
     * Called both from the countdown tick at zero and through the base class. It switches to the
     * finished view, starts the leave countdown and stops the other timers.
     */
    override fun callEnd() {
        closeCallingDialog()
        // 置为结束通话
        mPlayWithModel.callVoiceStatus = 3
        mGroupServiceFinishView.visibility = View.VISIBLE
        mGroupCallReplaceView.visibility = View.GONE
        mGroupErrorView.visibility = View.GONE
        showCallVoiceControlContainer(false)
        mTvCallTime.visibility = View.GONE
        startLeaveCountDown(
            mLeaveCountDownTime,
            {
                // 离开
                mTvLeaveCountDown.text= String.format("%ss", mLeaveCountDownTime - it)
            },
            {
                // 离开倒数完毕
                closeAlertDialog()
                mActivity.finish()
            })
        stopHeartBeatObservable()

        // 计时挂断
        stopCallCountDownObservable()
    }

    /**
     * A reconnect push is acted on only after the call has ended and only for the same user. The
     * new order id is stored on both the fragment and the model before it is accepted, and
     * acceptance arrives later in requestSuccess.
     */
    override fun onAgainConnectionSuccess(callBean: HnSkillOrderCenterModel.DBean.ListBean?) {
        super.onAgainConnectionSuccess(callBean)

        HnLogUtils.e("onConnectionSuccess$callBean")
        // 推送回调
        if (null != callBean && mPlayWithModel.callVoiceStatus == 3) {
            if (callBean.user_id
                == mPlayWithModel.user_id
            ) { // 重连结果
                mOrderId = callBean.release_order_id
                mPlayWithModel.release_order_id = mOrderId
                mCallBiz.acceptOrder(mOrderId)
            }
        }
    }

    /**
     * Shows the error view and stops every timer, leaving the user on that view.
     */
    override fun onCallDropped() {
        closeCallingDialog()
        mGroupServiceFinishView.visibility = View.GONE
        mGroupCallReplaceView.visibility = View.GONE
        mGroupErrorView.visibility = View.VISIBLE
        showCallVoiceControlContainer(false)
        mTvCallTime.visibility = View.GONE
        closeAllCountDown()
    }

    /**
     * Unlike a drop, a replaced call also logs out of the room and destroys the engine before
     * showing the replace view.
     */
    override fun onCallReplace() {
        closeCallingDialog()
        logoutRoomAndDestroyZGEngine()
        mGroupCallReplaceView.visibility = View.VISIBLE
        mGroupServiceFinishView.visibility = View.GONE
        mGroupErrorView.visibility = View.GONE
        showCallVoiceControlContainer(false)
        mTvCallTime.visibility = View.GONE
        closeAllCountDown()
    }

    /**
     * Extends the base close so the renewal dialog is dismissed along with it.
     */
    override fun closeCallingDialog() {
        super.closeCallingDialog()
        closeDialogFragment(mRenewalDialog)
    }

    /**
     * Shows the renewal dialog and extends the call. The minute label stays empty when
     * calculateMinute returns 0 or less.
     */
    override fun onRenewalSuccess() {
        // 续费成功
        val minute =
            calculateMinute(
                mCallingTime
            )
        val renewalDialog =
            HnHeartbeatRenewalDialog.getInstance(
                false,
                "",
                if (minute > 0) "$minute\u5206\u949F" else ""
            )
        mRenewalDialog = renewalDialog
        renewalDialog!!.show(childFragmentManager)
        // Adds the configured seconds to what remains. For example, 30 seconds left plus 600 gives
        // 630, and the restart then disposes the old ticker.
        mCallVoiceCountDownTime += mConfig.call_countdown.toLong()
        startCallCountDown()
    }

    /**
     * Stops all timers before finishing, so no tick runs callEnd against a closing activity.
     */
    override fun onHangUpSuccess() {
        super.onHangUpSuccess()
        closeAllCountDown()
        mActivity.finish()
    }

    /**
     * 网络请求成功
     *
     * @param type     请求的接口
     * @param response 请求成功返回结果
     * @param obj
     */
    override fun requestSuccess(
        type: String,
        response: String,
        obj: Any
    ) {
        super.requestSuccess(type, response, obj)
        // Ignores responses that arrive after the host activity is gone or finishing.
        if (getActivity() == null || requireActivity().isFinishing) {
            return
        }

        if (mCallBiz == null) {
            return
        }

        // 接单回调
        if (mCallBiz.HEARTBEAT_ACCEPT_ORDER
                .equals(type)
        ) {
            // Stopping the leave countdown first keeps its completion from finishing the activity
            // while the reconnected call starts.
            stopLeaveCountDownObservable()

            // 初始化zego引擎sdk
            mCallVoiceController.destroyEngineAndCreate(
                mPlayWithModel.release_order_id
            )
            // 显示通话中页面
            mCallVoiceController.showCallFragment()
        }
    }

    private fun closeAlertDialog() {
        // dismissAllowingStateLoss lets this run during destroy, after the state may already have
        // been saved.
        if (mAlertDialog != null && mAlertDialog?.dialog != null) {
            val dialog =
                mAlertDialog?.dialog
            if (dialog!!.isShowing) {
                mAlertDialog?.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Also stops the heartbeat, so drop, replace, hang-up and destroy all halt every periodic job.
     */
    private fun closeAllCountDown() {
        stopCallCountDownObservable()
        stopHeartBeatObservable()
        stopLeaveCountDownObservable()
    }
}
