/*
 * Lets the user view or enter the "zfb" withdrawal account: account, real name and, when editing,
 * an SMS verification code. onViewCreated binds the fields and registers the fragment as the
 * HnAccountBiz listener, so it must run before fetchData or setEditMode. fetchData asks for the
 * saved zfb account, and requestSuccess then either fills the fields read-only or starts the
 * send-code countdown. setEditMode switches between the read-only and editable layouts and reports
 * the new pager height to a hosting HnWithDrawActivity. collectData validates the input and builds
 * the request body for the host to submit.
 */
package com.bellenor.live.ui.account.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.hn.library.base.BaseRequestStateListener
import com.hn.library.base.HnViewPagerBaseFragment
import com.hn.library.control.HnUserControl
import com.hn.library.okgocallback.HnHashMap
import com.hn.library.utils.HnRegexUtils
import com.hn.library.utils.HnSystemUtils
import com.hn.library.utils.HnToastUtils
import com.hn.library.utils.HnUiUtils
import com.hn.library.view.HnSendVerifyCodeButton
import com.seldarel.model.WithdrawAccountModel
import com.bellenor.live.R
import com.bellenor.live.biz.HnAccountBiz
import com.bellenor.live.ui.account.activity.HnWithDrawActivity
import com.bellenor.live.ui.bindphone.activity.HnBindPhoneHintActivity

class WithDrawAlipayFragment : HnViewPagerBaseFragment(), BaseRequestStateListener {
    lateinit var mLlYzm: LinearLayout
    lateinit var mEtZFBYzbm: com.hn.library.view.edit.HnEditText
    lateinit var mEtZFBName: com.hn.library.view.edit.HnEditText
    lateinit var mEtZFBAccont: com.hn.library.view.edit.HnEditText
    lateinit var mBtnSendCode: HnSendVerifyCodeButton
    lateinit var mAccountBiz: HnAccountBiz

    /**
     * Clears the callback so the business object stops holding this fragment once its views are
     * gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mAccountBiz.listener = null
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        mEtZFBAccont = rootView.findViewById(R.id.mEtZFBAccont)
        mEtZFBName = rootView.findViewById(R.id.mEtZFBName)
        mEtZFBYzbm = rootView.findViewById(R.id.mEtZFBYzbm)
        mLlYzm = rootView.findViewById(R.id.mLlYzm)
        mBtnSendCode = rootView.findViewById(com.wanyou.chat.app.R.id.mBtnSendCode)

        mAccountBiz = HnAccountBiz(mActivity)
        mAccountBiz.listener = this

        // Sending a code needs a bound phone; without one the user goes to the bind-phone hint
        // screen instead. The account and name checks from collectData run first, and a running
        // countdown blocks repeated requests.
        mBtnSendCode.setOnClickListener {
            if (HnUserControl.getInstance().isHavePhone) {
                val account = mEtZFBAccont.text.toString().trim()
                if (TextUtils.isEmpty(account)) {
                    HnToastUtils.showToastShort(HnUiUtils.getString(R.string.please_true_zfb_id))
                    return@setOnClickListener
                }
                // The account must be an exact mobile number or an email address; anything else is
                // rejected.
                if (!HnRegexUtils.isMobileExact(account) && !HnRegexUtils.isEmail(account)) {
                    HnToastUtils.showToastShort(HnUiUtils.getString(R.string.please_input_your_zfb_accont))
                    return@setOnClickListener
                }
                val name = mEtZFBName.text.toString().trim()
                if (TextUtils.isEmpty(name)) {
                    HnToastUtils.showToastShort(HnUiUtils.getString(R.string.please_input_your_zfb_name))
                    return@setOnClickListener
                }
                if (mBtnSendCode.isStart) {
                    return@setOnClickListener
                }
                mAccountBiz.getWithDrawYzm(null)
            } else {
                HnBindPhoneHintActivity.luncher(mActivity)
            }
        }
    }

    /**
     * Saved account from the server. It is set only when a fetch returns both account and real
     * name; while it is null, read-only mode shows empty fields.
     */
    private var _prefill: WithdrawAccountModel.DBean? = null

    // Editable mode clears the fields and shows the verification code row;
    // otherwise the saved account is shown read-only.
    fun setEditMode(isEdit: Boolean) {
        if (isEdit) {
            // If the code row is already visible the fields are already editable, so returning
            // here keeps typed input from being wiped by a repeated call. It also skips the height
            // update.
            if (mLlYzm.visibility == View.VISIBLE) return
            mEtZFBName.let {
                it.isEnabled = true
                it.isFocusableInTouchMode = true
                it.isFocusable = true
                it.setText("")
            }
            mEtZFBAccont.let {
                it.isEnabled = true
                it.isFocusableInTouchMode = true
                it.isFocusable = true
                it.setText("")
                // Focus is requested only while the page is visible to the user.
                if (isVisibleToUser) it.requestFocus()
            }
            mLlYzm.visibility = View.VISIBLE
        } else {
            mEtZFBName.let {
                it.setText(_prefill?.real_name ?: "")
                it.isEnabled = false
                it.isFocusable = false
                it.isFocusableInTouchMode = false
            }
            mEtZFBAccont.let {
                it.setText(_prefill?.account ?: "")
                it.isEnabled = false
                it.isFocusable = false
                it.isFocusableInTouchMode = false
            }
            mLlYzm.visibility = View.GONE
        }
        // Only a hosting HnWithDrawActivity is told the new height; other hosts get nothing.
        if (mActivity == null) return
        if (mActivity is HnWithDrawActivity) {
            (mActivity as HnWithDrawActivity).updateViewPagerHeight(calculateHeight())
        }
    }

    /**
     * Returns 164dp converted to pixels while the code row is showing, and 106dp otherwise.
     */
    fun calculateHeight(): Int {
        if (mLlYzm != null && mLlYzm.visibility == View.VISIBLE) {
            return HnSystemUtils.dip2px(164)
        }
        return HnSystemUtils.dip2px(106)
    }

    /**
     * Shows a toast and returns null at the first failing check, so callers must treat null as "do
     * not submit".
     */
    fun collectData(): HnHashMap? {
        val account = mEtZFBAccont.text.toString().trim()
        if (TextUtils.isEmpty(account)) {
            HnToastUtils.showToastShort(HnUiUtils.getString(R.string.please_true_zfb_id))
            return null
        }
        if (!HnRegexUtils.isMobileExact(account) && !HnRegexUtils.isEmail(account)) {
            HnToastUtils.showToastShort(HnUiUtils.getString(R.string.please_input_your_zfb_accont))
            return null
        }
        val name = mEtZFBName.text.toString().trim()
        if (TextUtils.isEmpty(name)) {
            HnToastUtils.showToastShort(HnUiUtils.getString(R.string.please_input_your_zfb_name))
            return null
        }
        // The code is required only while the code row is visible, which means edit mode. In
        // read-only mode no code key is sent.
        var yzm: String? = null
        if (mLlYzm.visibility == View.VISIBLE) {
            yzm = mEtZFBYzbm.text.toString().trim()
            if (TextUtils.isEmpty(yzm)) {
                HnToastUtils.showToastShort(HnUiUtils.getString(R.string.please_input_yzb))
                return null
            }
        }
        val body = HnHashMap()
        body["account_category"] = "zfb"
        body["account"] = account
        body["name"] = name
        yzm?.let { body["code"] = it }
        return body
    }

    /**
     * Loads the saved zfb account; the answer arrives in requestSuccess.
     */
    override fun fetchData() {
        mAccountBiz.getWithDrawAccount("zfb")
    }


    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {

    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_withdraw_alipay
    }

    override fun requestSuccess(type: String?, response: String?, obj: Any?) {
        // Results that arrive after the fragment has lost its activity are dropped.
        if (mActivity == null) return
        if (mAccountBiz.WithdrawYzm.equals(type)) {
            // The countdown started here is what makes isStart block further send-code clicks.
            mBtnSendCode.startCountDownTimer()
            HnToastUtils.showCenterToast(R.string.send_sms_success_notice_receive)
        } else if (mAccountBiz.WithdrawAccount == type) {
            val model = obj as WithdrawAccountModel
            // The fields are filled and locked only when both account and real name are non-empty;
            // otherwise they stay as they are.
            if (!TextUtils.isEmpty(model.d.account) && !TextUtils.isEmpty(model.d.real_name)) {
                _prefill = model.d
                setEditMode(false)
            }
            // The channel list goes to the host under the zfb key whether or not a saved account
            // was found.
            model.d.withdrawTypes?.let {
                if (mActivity is HnWithDrawActivity) {
                    (mActivity as HnWithDrawActivity).setChannelData("zfb", it)
                }
            }
        }
    }

    /**
     * Failures are not reported here, so a failed code request leaves the button ready for another
     * try.
     */
    override fun requestFail(type: String?, code: Int, msg: String?) {
    }

    override fun requesting() {

    }
}
