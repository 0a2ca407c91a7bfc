/*
 * A password login screen that can switch in place into a reset-password form. Tapping the login
 * button checks the agreement box and the fields, disables the inputs, shows a progress indicator
 * and calls HnLoginBiz. Results come back through requestSuccess or requestFail, because the
 * activity registers itself as the biz listener, and each callback branches on the request type.
 * The resetPasswordMode flag is shared by updateUI, onBackPressed and the login click, so it
 * decides both the layout and which login call is made. The send-code button stays disabled from
 * the SMS request until either callback re-enables it.
 */
package com.bellenor.live.ui.login.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import android.widget.Checkable

import com.hn.library.base.BaseActivity
import com.hn.library.base.BaseRequestStateListener
import com.hn.library.config.HnUrl
import com.hn.library.control.HnUserControl
import com.hn.library.dialog.CommDialog
import com.hn.library.ext.lastClickTime
import com.hn.library.ext.toast
import com.hn.library.utils.HnPrefUtils
import com.hn.library.utils.HnRegexUtils
import com.hn.library.utils.HnToastUtils
import com.hn.library.utils.HnUiUtils
import com.seldarel.model.HnLoginModel
import com.bellenor.live.HnMainActivity
import com.bellenor.live.R
import com.bellenor.live.biz.HnLoginBiz
import com.bellenor.live.ui.web.HnWebFirstActivity
import kotlinx.android.synthetic.main.activity_hn_login_by_pwd.*

class HnLoginByPwdActivity : BaseActivity(), BaseRequestStateListener {
    // Built lazily on first use, and registered with this activity as its listener, so every biz
    // result arrives in requestSuccess or requestFail below.
    private val mLoginBiz : HnLoginBiz by lazy {
        HnLoginBiz(this).apply {
            setLoginListener(this@HnLoginByPwdActivity)
        }
    }
    // Assigned in setupCheckBox; while it is null, the `?.apply` in the login click skips the
    // agreement check entirely.
    var cbLoginAgree: CheckBox?=null;

    // True while the reset-password layout is shown; set only by updateUI.
    var resetPasswordMode = false

    override fun getContentViewId(): Int {
        return R.layout.activity_hn_login_by_pwd
    }

    override fun onCreateNew(savedInstanceState: Bundle?) {
        setShowTitleBar(false)
        setSwipeBackEnable(false)
        setImmersionStatue()
        setShowBack(true)
        // The field starts masked with the eye icon unselected, so the two agree from the start;
        // the eye toggle in initListener flips both together.
        etPwd?.transformationMethod= PasswordTransformationMethod.getInstance()
        ivEyes?.isSelected=false;
        initListener()
        // Routed through onBackPressed so that in reset mode the back arrow returns to the login
        // layout instead of closing the screen.
        findViewById<View>(com.wanyou.chat.app.R.id.backIv).setOnClickListener {onBackPressed()}
        // Enters reset mode; only onBackPressed calls updateUI(false) to leave it.
        titleRightTv.setOnClickListener{updateUI(true)}

        mBtnSendCode.setOnClickListener {
            doSendCode()
        }

        setupCheckBox()
    }

    // The trimmed phone passes three checks in turn, each with its own toast and early return:
    // empty, not matching isMobileExact, then rejected by isSurePhoneLogin. For example, "   "
    // trims to empty and shows log_input_phone.
    private fun doSendCode() {
        var phoneS: String = etAccount.text.toString()
        if (TextUtils.isEmpty(phoneS.trim { it <= ' ' })) {
            HnToastUtils.showCenterToast(HnUiUtils.getString(R.string.log_input_phone))
            return
        }
        val phone = etAccount.text.toString().trim { it <= ' ' }
        if (!HnRegexUtils.isMobileExact(phone)) {
            HnToastUtils.showCenterToast(HnUiUtils.getString(R.string.log_input_okphone))
            return
        }
        val phone1 = etAccount.text.toString()
        if (!HnUiUtils.isSurePhoneLogin(phone1.trim { it <= ' ' })) {
            HnToastUtils.showToastShort(HnUiUtils.getString(R.string.phone_account_true))
            return
        }
        // Does nothing while a countdown is running; otherwise the button stays disabled until the
        // LoginSendSms callback re-enables it.
        if (mBtnSendCode.isStart) return
        mBtnSendCode.setEnble(false)
        mLoginBiz.sendSMS(etAccount.text.toString().trim { it <= ' ' })
    }

    private fun setupCheckBox() {
        cbLoginAgree = findViewById(R.id.cbLoginAgree)
        // Unchecked on every creation, so a login always needs the box ticked first.
        cbLoginAgree?.isChecked = false;
        //用户注册协议
        mTvLoginRule.setOnClickListener {
            // Both links open the web screen with a title, an agreement URL and the tag "Rule".
            HnWebFirstActivity.luncher(this@HnLoginByPwdActivity, HnUiUtils.getString(R.string.user_register_rule),HnUrl.REGISTER_AGREEMENT, "Rule")
        }

        //个人信息收集和使用
        mTvPrivateRule.setOnClickListener {
            HnWebFirstActivity.luncher(this@HnLoginByPwdActivity, HnUiUtils.getString(R.string.private_rule_title),HnUrl.PRIVACY_AGREEMENT, "Rule")
        }
    }

    override fun onBackPressed() {
        // In reset mode, back only restores the login layout and the activity stays open.
        if(!resetPasswordMode){
            super.onBackPressed()
        }else{
            updateUI(false)
        }
    }


    // Switches between the two forms by toggling visibility and texts; the same tvLogin button
    // later reads the flag set here to choose loginResetPwd or loginByAccountNew.
    private fun updateUI(resetPassword:Boolean){
        resetPasswordMode = resetPassword
        if(resetPassword){
            mSubtitle.visibility = View.GONE
            tvLoginByVerify.visibility = View.GONE
            validCodeLayout.visibility = View.VISIBLE
            titleRightTv.visibility = View.GONE
            toptitle.text = "重置密码"
            tvLogin.text = "确定修改并登录"
        }else{
            mSubtitle.visibility = View.VISIBLE
            tvLoginByVerify.visibility = View.VISIBLE
            validCodeLayout.visibility = View.GONE
            titleRightTv.visibility = View.VISIBLE
            toptitle.text = "密码登录"
            tvLogin.text = "登录"
        }
    }

    private fun initListener() {
        ivEyes?.apply {
            setOnClickListener {
                //防止重复点击
                val currentTimeMillis = System.currentTimeMillis()
                // lastClickTime is shared by every handler here, so a click on one button also
                // debounces the others; the gap is 200 ms for the eye and 1000 ms elsewhere. The
                // `this is Checkable` test lets checkable views bypass the gap.
                if (currentTimeMillis - lastClickTime > 200 || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    etPwd?.let { pwd ->
                        pwd.transformationMethod = if (isSelected) {
                            PasswordTransformationMethod.getInstance()
                        } else {
                            HideReturnsTransformationMethod.getInstance()
                        }
                        isSelected = !isSelected
                        // Changing the transformation can move the cursor, so it is put back at
                        // the end of the text.
                        pwd.setSelection(pwd.text.toString().length)
                    }
                }
            }
        }

        tvLoginByVerify.apply {
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 1000 || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    finish()
                }
            }
        }
        tvLogin?.apply {
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 1000 || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    // The agreement check runs before any field check, so an unticked box is
                    // reported even when the fields are empty.
                    cbLoginAgree?.apply {
                        if(!isChecked){
                            HnToastUtils.showToastShort(HnUiUtils.getString(R.string.log_input_cb))
                            return@setOnClickListener
                        }
                    }
                    val account = etAccount.text.toString()
                    val password = etPwd.text.toString()
                    if(TextUtils.isEmpty(account)){
                        HnToastUtils.showBottomToast("请输入账号")
                        return@setOnClickListener
                    }
                    if(TextUtils.isEmpty(password)) {
                        HnToastUtils.showBottomToast("请输入密码")
                        return@setOnClickListener
                    }
                    // The inputs stay disabled for the whole request and are re-enabled in the
                    // LoginByAccount callbacks, or right away when the code is missing.
                    etAccount?.isEnabled = false
                    etPwd?.isEnabled = false
                    if(resetPasswordMode){
                        val verifyCode = et_code.text.toString()
                        if(TextUtils.isEmpty(verifyCode)) {
                            HnToastUtils.showBottomToast("请输入验证码")
                            etAccount?.isEnabled = true
                            etPwd?.isEnabled = true
                            return@setOnClickListener
                        }
                        // The code is cleared before sending, so a retry needs a newly entered
                        // code.
                        et_code.setText("")
                        // The progress shown here is dismissed by done() at the start of both
                        // callbacks.
                        showDoing("", null)
                        mLoginBiz.loginResetPwd(account,password,verifyCode)
                    }else{
                        showDoing("", null)
                        mLoginBiz.loginByAccountNew(account,password)
                    }
                }
            }
        }
    }

    // Callbacks are ignored once the screen is finishing. For LoginByAccount, exactly one outcome
    // is taken, in this order: a non-empty account_list opens the account picker; error_code
    // "10082" opens device verification with the typed credentials and user_phone; stored user
    // info with a non-empty tim.sign continues to loginTcIm; anything else shows a retry dialog.
    override fun requestSuccess(requestType: String?, response: String?, result: Any?) {
        if(isFinishing) return

        done()
        if(mLoginBiz.LoginByAccount == requestType){
            etAccount?.isEnabled = true
            etPwd?.isEnabled = true
            val loginModel = result as HnLoginModel?
            loginModel?.apply {
                d?.apply {
                    if(account_list != null && account_list.isNotEmpty()){
                        HnMultiAccountActivity.start(this@HnLoginByPwdActivity,account_list,user_account,user_pwd,"by_pwd")
                    }else if(error_code == "10082"){
                        if(TextUtils.isEmpty(user_phone)){
                            toast("手机号不能为空")
                        }else{
                            HnChangeDeviceVerifyActivity.actionStart(this@HnLoginByPwdActivity,etAccount.text.toString(),etPwd.text.toString(),user_phone)
                        }
                    }else if(HnUserControl.getInstance().getUserInfo() != null && HnUserControl.getInstance().getUserInfo().tim != null && !TextUtils.isEmpty(HnUserControl.getInstance().getUserInfo().tim.sign)){
                        // A response equal to "phoneId" marks the user as a tourist before
                        // continuing.
                        if("phoneId" == response){
                            HnUserControl.getInstance().setTouristUser(true)
                        }
                        loginTcIm()
                    }else{
                        CommDialog.newInstance(this@HnLoginByPwdActivity)
                            .setClickListen {  }
                            .setContent(HnUiUtils.getString(R.string.im_login_error_again)).show()
                    }
                }
            }
        }else if (mLoginBiz.LoginSendSms == requestType) {
            //发送验证码成功
            if (mBtnSendCode != null)
            {
                // The button is re-enabled before the countdown starts; that countdown is what
                // makes isStart block repeat sends in doSendCode.
                mBtnSendCode.setEnble(true)
                mBtnSendCode.startCountDownTimer()
            }

            HnToastUtils.showToastShort(HnUiUtils.getString(R.string.send_sms_success_notice_receive))
        }
    }

    // Saves the tim signature under "userSig" and clears both fields. A user sex of 0 opens the
    // first profile-edit screen; otherwise it removes the local phone listener, opens the main
    // screen, finishes the login activities and drops two stored keys.
    private fun loginTcIm(){
        if(isFinishing) return
        HnPrefUtils.setString("userSig", HnUserControl.getInstance().getUserInfo().tim.sign)
        etAccount?.setText("")
        etPwd?.setText("")
        if (HnUserControl.getInstance().getUserSex() == 0) {
            HnFirstEditMessageActivity.luncher(this,true);
        } else {
            HnLocalPhoneUtil.getInstance().removeLocalPhoneListener();
            openActivity(HnMainActivity::class.java)
            finishLoginActivity()
            HnPrefUtils.removeValue("TIME_COUNT_STAMP")
            HnPrefUtils.removeValue("LOGIN_LAST_PHONE")
        }
    }

    // For LoginByAccount the inputs are re-enabled first. Code 10080 shows a two-button dialog
    // whose right button finishes this screen, and every other code toasts msg when it is
    // non-null. An SMS failure only re-enables the send button so the user can retry. Failures of
    // any other type toast msg.
    override fun requestFail(requestType: String?, code: Int, msg: String?) {
        if(isFinishing) return

        done()
        if(mLoginBiz.LoginByAccount == requestType){
            etAccount?.isEnabled = true
            etPwd?.isEnabled = true

            when(code){
                10080->{
                    CommDialog.newInstance(this@HnLoginByPwdActivity).setClickTwoListener(object : CommDialog.TwoSelDialog {
                        override fun rightClick() {
                            finish()
                        }

                        override fun leftClick() {
                        }
                    }).setContent("该账号未注册，是否先注册").setRightText("去注册").show()
                }
                10081->{
                    msg?.let { toast(it) }
                }
                else->{
                    msg?.let { toast(it) }
                }
            }
        }else if(mLoginBiz.LoginSendSms == requestType){
            if (mBtnSendCode != null)
            {
                mBtnSendCode.setEnble(true)
            }
        }else{
            msg?.let { toast(it) }
        }

    }

    // Left empty, so progress is shown only by the showDoing calls in the login click.
    override fun requesting() {

    }

    override fun getInitData() {
    }
    companion object{
        /**
         * Starts this screen from the given activity without extras.
         */
        fun actionStart(activity:Activity){
            activity.startActivity(Intent(activity,HnLoginByPwdActivity::class.java))
        }
    }
}
