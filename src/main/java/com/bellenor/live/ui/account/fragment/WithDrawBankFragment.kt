/*
 * Manages the bank-card tab of a withdrawal pager, where the user enters a card number, real name
 * and phone, plus an SMS code when the code row is shown. The fragment registers itself as the
 * listener of an HnAccountBiz. It asks that object for any saved bank account (fetchData) and for
 * verification codes, and requestSuccess routes each reply by its type string. A saved account is
 * stored in _prefill and locks the fields through setEditMode(false). Whenever the code row
 * appears or disappears, the host HnWithDrawActivity is asked to resize the pager via
 * calculateHeight. collectData turns the inputs into the request map the host submits.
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
import com.hn.library.okgocallback.Convert
import com.hn.library.okgocallback.HnHashMap
import com.hn.library.utils.HnRegexUtils
import com.hn.library.utils.HnSystemUtils
import com.hn.library.utils.HnToastUtils
import com.hn.library.utils.HnUiUtils
import com.hn.library.view.HnSendVerifyCodeButton
import com.hn.library.view.edit.HnEditText
import com.seldarel.model.WithdrawAccountModel
import com.bellenor.live.R
import com.bellenor.live.biz.HnAccountBiz
import com.bellenor.live.ui.account.activity.HnWithDrawActivity

class WithDrawBankFragment : HnViewPagerBaseFragment(), BaseRequestStateListener {

    lateinit var mEtZFBAccont: HnEditText

    lateinit var mEtZFBName: HnEditText

    lateinit var mEtPhone: HnEditText

    lateinit var mEtZFBYzbm: HnEditText

    lateinit var mBtnSendCode: HnSendVerifyCodeButton

    /**
     * Created and bound as listener in onViewCreated and unbound in onDestroyView, so replies
     * arriving after the view is gone reach no fragment callback.
     */
    lateinit var mAccountBiz: HnAccountBiz

    lateinit var mLlYzm : LinearLayout

    /**
     * Holds the saved account only when the server returned a non-empty account, real_name and
     * account_phone. The account field has already been reduced to the bare card number at that
     * point.
     */
    private var _prefill : WithdrawAccountModel.DBean? = null

    override fun getContentViewId(): Int = R.layout.fragment_withdraw_bank

    override fun onDestroyView() {
        super.onDestroyView()
        mAccountBiz.listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mEtZFBAccont = view.findViewById(R.id.mEtZFBAccont)
        mEtZFBName = view.findViewById(R.id.mEtZFBName)
        mEtPhone = view.findViewById(R.id.mEtPhone)
        mEtZFBYzbm = view.findViewById(R.id.mEtZFBYzbm)
        mLlYzm = view.findViewById(R.id.mLlYzm)
        mBtnSendCode = view.findViewById(com.wanyou.chat.app.R.id.mBtnSendCode)

        // The code row starts visible only when a saved account with a phone is already known,
        // otherwise it is hidden.
        if (_prefill != null && !TextUtils.isEmpty(_prefill!!.account_phone)) {
            mLlYzm.visibility = View.VISIBLE
        } else {
            mLlYzm.visibility = View.GONE
        }

        mAccountBiz = HnAccountBiz(mActivity)
        mAccountBiz.listener = this
        // Fields are checked in order: card number, name, then phone, which must also pass the
        // exact-mobile regex. The first failure shows a toast and aborts without a request.
        mBtnSendCode.setOnClickListener {

            val cardNo = mEtZFBAccont.text.toString().trim()
            if (TextUtils.isEmpty(cardNo)) {
                HnToastUtils.showToastShort("请填写本人的银行卡卡号")
                return@setOnClickListener
            }

            val realName = mEtZFBName.text.toString().trim()
            if (TextUtils.isEmpty(realName)) {
                HnToastUtils.showToastShort("请填写本人的银行卡真实姓名")
                return@setOnClickListener
            }

            val phone = mEtPhone.text.toString().trim()
            if (TextUtils.isEmpty(phone) || !HnRegexUtils.isMobileExact(phone)) {
                HnToastUtils.showToastShort("请填写银行卡绑定手机号码")
                return@setOnClickListener
            }

            // Ignores taps while the countdown runs; the countdown itself starts only in
            // requestSuccess once the code request succeeds.
            if (mBtnSendCode.isStart) {
                return@setOnClickListener
            }
            mAccountBiz.getWithDrawYzm(phone)
        }
    }

    /**
     * true clears and unlocks all three fields and always shows the code row. false refills them
     * from _prefill, using empty text when it is null, and locks them. The code row is then shown
     * only if a saved phone exists. Either branch ends by resizing the host pager.
     */
    fun setEditMode(value: Boolean) {
        if (value) {
            mEtZFBAccont.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                isEnabled = true
                setText("")
            }
            mEtZFBName.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                isEnabled = true
                setText("")
            }
            mEtPhone.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                isEnabled = true
                setText("");
            }
            mLlYzm.visibility = View.VISIBLE

            // Focus is requested only while the tab is visible, so a background page does not take
            // focus.
            if (isVisibleToUser) {
                mEtZFBAccont.requestFocus()
            }
        } else {
            mEtZFBName.apply {
                setText(_prefill?.real_name ?: "")
                isEnabled = false
                isFocusable = false
                isFocusableInTouchMode = false
            }
            mEtPhone.apply {
                setText(_prefill?.account_phone ?: "")
                isEnabled = false
                isFocusable = false
                isFocusableInTouchMode = false
            }
            mEtZFBAccont.apply {
                setText((_prefill?.account ?: ""))
                isEnabled = false
                isFocusable = false
                isFocusableInTouchMode = false
            }

            if (_prefill == null || TextUtils.isEmpty(_prefill?.account_phone)) {
                mLlYzm.visibility = View.GONE
            } else {
                mLlYzm.visibility = View.VISIBLE
            }
        }
        mActivity?.let {
            if (it is HnWithDrawActivity) it.updateViewPagerHeight(calculateHeight())
        }
    }

    /**
     * Height depends only on the code row. Visible gives dip2px(222) and hidden gives dip2px(164),
     * each converted to pixels for the current density.
     */
    fun calculateHeight() : Int {
        return if (mLlYzm.visibility == View.VISIBLE) HnSystemUtils.dip2px(222) else HnSystemUtils.dip2px(164)
    }

    private fun showVerificationLayout() {
        // Returns early when already shown, which skips a redundant pager resize.
        if (mLlYzm.visibility == View.VISIBLE) {
            return
        }
        mLlYzm.visibility = View.VISIBLE
        mActivity?.also {
            if (it is HnWithDrawActivity) it.updateViewPagerHeight(calculateHeight())
        } ?: return
    }

    /**
     * Returns null after toasting on the first empty field, otherwise a map tagged
     * account_category=bank. Only emptiness is checked here, not the phone format.
     */
    fun collectData(): com.hn.library.okgocallback.HnHashMap? {
        val cardNo = mEtZFBAccont.text.toString().trim()
        if (TextUtils.isEmpty(cardNo)) {
            HnToastUtils.showToastShort("请填写本人的银行卡卡号")
            return null
        }

        val realName = mEtZFBName.text.toString().trim()
        if (TextUtils.isEmpty(realName)) {
            HnToastUtils.showToastShort("请填写本人的银行卡真实姓名")
            return null
        }

        val phone = mEtPhone.text.toString().trim()
        if (TextUtils.isEmpty(phone)) {
            HnToastUtils.showToastShort("请填写银行卡绑定手机号码")
            return null
        }

        var yzaStr: String? = null
        // The code is required and sent only when its row is visible. With the row hidden, "code"
        // is left out of the map entirely.
        if (mLlYzm.visibility == View.VISIBLE) {
            yzaStr = mEtZFBYzbm.text.toString().trim()
            if (TextUtils.isEmpty(yzaStr)) {
                HnToastUtils.showToastShort(HnUiUtils.getString(R.string.please_input_yzb))
                return null
            }
        }

        val result = com.hn.library.okgocallback.HnHashMap()
        result["account_category"] = "bank"
        result["card_no"] = cardNo
        result["name"] = realName
        result["phone"] = phone
        if (yzaStr != null) {
            result["code"] = yzaStr
        }
        return result
    }

    override fun fetchData() {
        mAccountBiz.getWithDrawAccount("bank")
    }

    /**
     * Skips the request once a saved account has been loaded, so repeated calls do not overwrite
     * _prefill or re-lock the fields.
     */
    fun forceFetchData() {
        if (_prefill != null) {
            return
        }
        fetchData()
    }

    override fun requestSuccess(type: String?, response: String?, baseResponse: Any?) {
        // Drops replies once the fragment has no activity.
        if (mActivity == null) {
            return
        }

        if (mAccountBiz.WithdrawYzm == type) {
            mBtnSendCode.startCountDownTimer()
            HnToastUtils.showCenterToast(R.string.send_sms_success_notice_receive)
        } else if (mAccountBiz.WithdrawAccount == type) {
            val entity = baseResponse as WithdrawAccountModel
            if (!TextUtils.isEmpty(entity.d.account) && !TextUtils.isEmpty(entity.d.real_name) && !TextUtils.isEmpty(entity.d.account_phone)) {
                // The saved account arrives as a JSON string; it is parsed to BankCard and
                // replaced by its cardNo before being stored and shown.
                val account = Convert.fromJson(entity.d.account, BankCard::class.java)
                entity.d.account = account.cardNo

                _prefill = entity.d

                setEditMode(false)
            }

            // Runs whether or not a saved account was found, so after any successful account fetch
            // the code row is visible and the pager resized.
            showVerificationLayout()

            // Withdrawal channels, when present, are handed to the host under the "bank" key,
            // independent of whether the account was complete.
            val channels = entity.d.withdrawTypes
            if (channels != null) {
                mActivity?.let {
                    if (it is HnWithDrawActivity) it.setChannelData("bank", channels)
                } ?: return
            }
        }
    }

    override fun requestFail(type: String?, code: Int, msg: String?) {
    }

    override fun requesting() {
    }

    override fun initView(
        inflater: LayoutInflater?,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ) {
    }
}
