/*
 * Lets the signed-in user reset the password with an SMS verification code sent to the phone on
 * record. The screen shows the masked phone number. Two throttled buttons drive HnUserBiz: one
 * asks for a code, and the other checks the input and submits the code together with the new
 * password. Results come back through the BaseRequestStateListener callbacks and are matched
 * against the biz's type constants. A successful send starts the button countdown, and a
 * successful reset closes this screen and the password update screen.
 */
package com.bellenor.live.ui.setting.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Checkable
import android.widget.TextView

import com.hn.library.base.BaseActivity
import com.hn.library.base.BaseRequestStateListener
import com.hn.library.control.HnUserControl
import com.hn.library.ext.getLastClickTime
import com.hn.library.ext.setLastClickTime
import com.hn.library.manager.HnAppManager
import com.hn.library.utils.HnToastUtils
import com.hn.library.utils.HnUiUtils
import com.hn.library.view.HnSendVerifyCodeButton
import com.hn.library.view.edit.HnEditText
import com.bellenor.live.R
import com.bellenor.live.biz.HnUserBiz

/**
 * 忘记密码
 */
class HnUserSettingPwdForgetActivity : BaseActivity(), BaseRequestStateListener {
    /**
     * Built lazily with this activity as its listener, so replies arrive in requestSuccess and
     * requestFail.
     */
    internal val mUserBiz by lazy { HnUserBiz(this).apply { setListener(this@HnUserSettingPwdForgetActivity) } }
    override fun onCreateNew(savedInstanceState: Bundle?) {
        setShowBack(true)
        setTitle("找回密码")
        initEvent()
    }

    private fun initEvent() {
        // A number of 7 characters or fewer is not shown at all, because the mask needs indices 3
        // through 6.
        if (HnUserControl.getInstance().isHavePhone && HnUserControl.getInstance().getPhone().length > 7) {
            val str = StringBuilder(HnUserControl.getInstance().getPhone())
            // Replaces the four characters at indices 3 to 6; for example, 13812345678 becomes
            // 138****5678.
            str.replace(3, 7, "****")
            findViewById<TextView>(R.id.mTvPhone).text = "+86 $str"
        }
        findViewById<TextView>(R.id.tvSure)?.apply {
            setOnClickListener {
                val currentTime = System.currentTimeMillis()
                // A click counts only if more than 1000 ms have passed since the last accepted
                // click on this view, or if the view is Checkable. Rapid taps are dropped, and the
                // time is stored only for accepted clicks.
                if (currentTime - getLastClickTime(this) > 1000L || this is Checkable) {
                    this.setLastClickTime(currentTime)
                    val code = this@HnUserSettingPwdForgetActivity.findViewById<HnEditText>(R.id.etAuthCode).text.toString()
                    val pwd = this@HnUserSettingPwdForgetActivity.findViewById<HnEditText>(R.id.etPwd2).text.toString()
                    // The checks run in order and stop at the first failure: empty code, then
                    // empty password, then a password shorter than 6 characters.
                    when {
                        TextUtils.isEmpty(code) -> {
                            HnToastUtils.showBottomToast("请输入验证码")
                        }
                        TextUtils.isEmpty(pwd) -> {
                            HnToastUtils.showBottomToast("请输入新密码")
                        }
                        pwd.length < 6 -> {
                            HnToastUtils.showBottomToast("密码最少输入6位")
                        }
                        else -> {
                            // The loading state is shown here rather than in requesting, which
                            // does nothing.
                            showDoing("", null)
                            mUserBiz.resetPassword(code, pwd)
                        }
                    }
                }
            }
        }
        //发送验证码
        findViewById<HnSendVerifyCodeButton>(R.id.mBtnSendCode)?.apply {
            setOnClickListener {
                val currentTime = System.currentTimeMillis()
                if (currentTime - getLastClickTime(this) > 1000L || this is Checkable) {
                    this.setLastClickTime(currentTime)
                    // No new code is requested while the countdown is running. The button stays
                    // disabled until the send request completes.
                    if (!findViewById<HnSendVerifyCodeButton>(R.id.mBtnSendCode).isStart) {
                        findViewById<HnSendVerifyCodeButton>(R.id.mBtnSendCode).setEnble(false)
                        mUserBiz.sendSetPwdVerifyCode()
                    }
                }
            }
        }
    }

    override fun requestSuccess(type: String?, response: String?, obj: Any?) {
        if (isFinishing) {
            return
        }
        done()
        when (type) {
            // Re-enables the button before starting its countdown; while the countdown runs,
            // isStart blocks new sends in the click handler.
            mUserBiz.UserSendPwdCode -> {
                findViewById<HnSendVerifyCodeButton>(R.id.mBtnSendCode)?.apply {
                    setEnble(true)
                    startCountDownTimer()
                }
                HnToastUtils.showToastShort(HnUiUtils.getString(R.string.send_sms_success_notice_receive))
            }
            mUserBiz.UserResetPwd -> {
                HnToastUtils.showBottomToast("密码重置成功")
                // Asks HnAppManager to finish the password update screen as well, so the user does
                // not land back on it after the reset.
                HnAppManager.getInstance().finishActivity(HnUserSettingPwdUpdateActivity::class.java)
                finish()
            }
        }
    }

    override fun requestFail(type: String?, code: Int, msg: String?) {
        // Callbacks that arrive while the activity is finishing are ignored.
        if (isFinishing) {
            return
        }
        done()
        // Only a failed code send re-enables the send button, undoing the setEnble(false) made
        // before the request; no countdown starts.
        if (type == mUserBiz.UserSendPwdCode) {
            findViewById<HnSendVerifyCodeButton>(R.id.mBtnSendCode)?.setEnble(true)
        }
        // A null or empty message shows no toast.
        msg?.let {
            if (it.isNotEmpty()) {
                HnToastUtils.showBottomToast(it)
            }
        }
    }

    override fun getContentViewId(): Int = R.layout.activity_hn_user_setting_pwd_forget

    override fun getInitData() {}

    override fun requesting() {

    }

    companion object {
        fun actionStart(activity: Activity) {
            val intent = Intent(activity, HnUserSettingPwdForgetActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
