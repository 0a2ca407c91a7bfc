/*
 * Shows where an SMS code was sent, reads the code typed into a split input field and posts it
 * with the phone number to bind that phone to the current user. A 60-second countdown on the
 * resend label starts when the view is built and restarts after each successful resend. Resend
 * requests go through HnLoginBiz, which answers through the requestSuccess and requestFail
 * listener methods. A successful bind updates the stored user, posts an event on the default
 * EventBus and closes the dialog. A failed bind also closes it and shows the server message.
 */
package com.bellenor.live.ui.bindphone.activity

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.hn.library.base.BaseRequestStateListener
import com.hn.library.config.NetConstant
import com.hn.library.control.HnUserControl
import com.hn.library.ext.getLastClickTime
import com.hn.library.ext.setLastClickTime
import com.hn.library.ext.toast
import com.hn.library.okgocallback.HnHashMap
import com.hn.library.okgocallback.JsonCallback
import com.hn.library.utils.HnSystemUtils
import com.hn.library.utils.HnToastUtils
import com.hn.library.utils.HnUiUtils
import com.hn.library.view.edit.SplitEditText
import com.lzy.okgo.OkGo
import com.seldarel.event.EventBusBean
import com.seldarel.model.BaseResponseModel
import com.wanyou.chat.app.R
import com.bellenor.live.base.dialog.BaseDialogFragment
import com.bellenor.live.base.dialog.DialogBuilder
import com.bellenor.live.biz.HnLoginBiz
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import org.greenrobot.eventbus.EventBus

class HnBindPhoneCodeDialog : BaseDialogFragment, BaseRequestStateListener {

    companion object {

        private const val PHOE = "PHOE"

        /**
         * Builds the dialog with a 268 height and the bottom option on, and stores the mobile
         * number in the fragment arguments under PHOE, where the lazy phone property reads it.
         */
        fun getinstance(mobile: String?): HnBindPhoneCodeDialog {
            val dialogBuilder = DialogBuilder().setHeight(268).setShowBottomEnable(true)
                    .setResId(com.bellenor.live.R.layout.activitu_bind_phone_code)
            val hnBindPhoneCodeDialog = HnBindPhoneCodeDialog(dialogBuilder)
            val bundle = Bundle()
            bundle.putString(PHOE, mobile)
            hnBindPhoneCodeDialog.arguments = bundle
            return hnBindPhoneCodeDialog
        }
    }

    constructor() : super()
    constructor(dialogBuilder: DialogBuilder) : super(dialogBuilder)

    private lateinit var splitEditText: SplitEditText
    private lateinit var tvTimeCount: TextView
    private var disposable: Disposable? = null
    /**
     * The fallback has eleven characters, so it also passes the length check in initView and gets
     * the spaced format.
     */
    private val phone: String by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString(PHOE) ?: "***********" }

    override fun initView(rootView: View?) {
        rootView?.let { containerView->
            if (phone.isNotEmpty() && phone.length >= 11) {
                val phoneStr = StringBuilder(phone)
                phoneStr.insert(3, " ").insert(8, " ")//这是添加空格
                containerView.findViewById<TextView>(R.id.tvVerifyHint).text = "短信已发送到 " + phoneStr
            } else {
                containerView.findViewById<TextView>(R.id.tvVerifyHint).text = "短信已发送到 " + phone
            }

            splitEditText = containerView.findViewById(R.id.splitEditText)
            splitEditText.setOnTextInputListener(object : SplitEditText.OnSimpleTextInputListener() {

                override fun onTextInputCompleted(text: String) {
                    doLogin(text)
                }
            })
            tvTimeCount = containerView.findViewById(R.id.tvTimeCount)
            tvTimeCount.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // Clicks within 1000 ms of the last accepted one are ignored unless the label is
                // Checkable.
                if (currentTimeMillis - tvTimeCount.getLastClickTime() > 1000 || tvTimeCount is Checkable) {
                    tvTimeCount.setLastClickTime(currentTimeMillis)
                    // A resend is only allowed once the countdown has finished and set time to 0.
                    if (time <= 0) {
                        if (!HnUiUtils.isSurePhoneLogin(phone.trim { it <= ' ' })) {
                            HnToastUtils.showToastShort(HnUiUtils.getString(com.bellenor.live.R.string.phone_account_true))
                            return@setOnClickListener
                        }
                        showDoing(HnUiUtils.getString(com.bellenor.live.R.string.loading), null)
                        // The progress shown above is closed by done() in requestSuccess or
                        // requestFail when HnLoginBiz reports back.
                        mHnLoginBiz.sendSMS(phone)
                    }
                }
            }
            // Starting the countdown here blocks resending for the first 60 seconds after the
            // dialog opens.
            countDown()
        }
    }

    /**
     * Runs when the split field reports that every cell is filled, so a wrong code has to be
     * edited to trigger another attempt.
     */
    private fun doLogin(code: String) {
        if (phone.isEmpty()) {
            HnToastUtils.showCenterToast("手机号异常")
            return
        }
        if (code.isEmpty()) {
            HnToastUtils.showCenterToast("验证码异常")
            return
        }
        if (!HnUiUtils.isSurePhoneLogin(phone.trim { it <= ' ' })) {
            HnToastUtils.showToastShort(HnUiUtils.getString(com.bellenor.live.R.string.phone_account_true))
            return
        }
        // The progress and request are skipped when the host activity is missing or finishing.
        if (mActivity != null && !mActivity.isFinishing) {
            showDoing("", null)
            bindPhone(phone, code)
        }
    }

    /**
     * Returns before done() when the activity is gone, so the progress is not touched on a dead
     * screen.
     */
    override fun requestFail(type: String?, code: Int, msg: String?) {
        if (mActivity == null || mActivity.isFinishing) {
            return
        }
        done()
        msg?.toast()
    }

    override fun requestSuccess(type: String?, response: String?, `object`: Any?) {
        if (mActivity == null || mActivity.isFinishing) {
            return
        }
        done()
        // Only the SMS send result restarts the timer and moves focus and the keyboard to the code
        // field.
        if (mHnLoginBiz.LoginSendSms == type) {
            HnToastUtils.showToastShort(HnUiUtils.getString(com.bellenor.live.R.string.send_sms_success_notice_receive))
            countDown()
            splitEditText.requestFocus()
            HnSystemUtils.showKeyBoard(splitEditText)
        }
    }

    override fun requesting() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending ticks that would otherwise keep writing to tvTimeCount after the dialog is
        // destroyed.
        disposable?.dispose()
    }

    var time = 60
    /**
     * Disposing the previous subscription first keeps two timers from writing to the label at
     * once.
     */
    private fun countDown() { //倒计时
        time = 60
        disposable?.dispose()
        // Emits 1 through 60, one per second with no initial delay, so the label reads 59s down to
        // 0s before completion.
        disposable = Observable.intervalRange(
                1, time.toLong(), 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { tvTimeCount.text = "${time - it}" + "s" }
                .doOnComplete {
                    // Setting time to 0 is what re-enables the resend branch in the click
                    // listener.
                    time = 0
                    tvTimeCount.text = "重新获取"
                    disposable?.dispose()
                }.subscribe()
    }

    /**
     * Created on first use, registering this dialog as the listener for its request results.
     */
    private val mHnLoginBiz: HnLoginBiz by lazy {
        HnLoginBiz().apply { setLoginListener(this@HnBindPhoneCodeDialog) }
    }


    private fun bindPhone(phone: String, code: String) {
        val params = HnHashMap()
        params["phone"] = phone
        params["code"] = code
        // Sends phone and code as a multipart POST; the result arrives in the callback below
        // rather than through requestSuccess.
        OkGo.post<BaseResponseModel>(NetConstant.setHttpUrl("/user/bind/phone"))
                .params(params)
                .isMultipart(true)
                .execute(object : JsonCallback<BaseResponseModel>() {

                    override fun onRequestSuccess(model: BaseResponseModel?, json: String?) {
                        if (mActivity.isFinishing) return
                        //刷新用户信息
                        HnUserControl.getInstance().setTouristUser(false)
                        // Updates the cached user so other screens read the new phone without
                        // reloading.
                        HnUserControl.getInstance().userInfo.user_phone = phone
                        HnUiUtils.getString(com.bellenor.live.R.string.bind_phone_success).toast()

                        // Tells EventBus subscribers that the phone binding changed.
                        EventBus.getDefault().post(EventBusBean(998, "998", null))
                        dismissAllowingStateLoss()
                    }

                    override fun onRequestFailure(errCode: Int, msg: String?) {
                        if (mActivity.isFinishing) return
                        // A failed bind also closes the dialog, so the user has to open it again
                        // to retry.
                        dismissAllowingStateLoss()
                        msg?.toast()
                    }
                })
    }
}
