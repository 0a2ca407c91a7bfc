/*
 * Shows the accounts linked to one phone number and logs in again as the chosen one, passing the
 * original credentials plus that account's fast_login_token to HnLoginBiz. start packs the list as
 * JSON, together with the credentials, into the intent; onCreateNew unpacks them, and the login
 * button sends the request. requestSuccess then does one of four things: it shows a fresh list,
 * sends the user to device verification, stops on a missing IM signature, or calls enterApp. The
 * button is disabled while a request runs and is re-enabled by either result callback.
 */
package com.bellenor.live.ui.login.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hn.library.base.BaseActivity
import com.hn.library.base.BaseRequestStateListener
import com.hn.library.control.HnUserControl
import com.hn.library.utils.HnPrefUtils
import com.hn.library.utils.HnToastUtils
import com.seldarel.model.HnLoginModel
import com.bellenor.live.HnMainActivity
import com.bellenor.live.R
import com.bellenor.live.biz.HnLoginBiz
import com.bellenor.live.ui.account.adapter.HnMultiAccountAdapter

/**
 * 一个手机号下有多个账号时选择要登录的账号：带上原来的账号/密码（或验证码、一键登录token）
 * 和所选账号的fast_login_token重新登录。
 */
class HnMultiAccountActivity : BaseActivity(), BaseRequestStateListener {

    /**
     * Built on first use in login, with this activity registered as its listener, so results come
     * back to requestSuccess and requestFail.
     */
    private val mLoginBiz: HnLoginBiz by lazy {
        HnLoginBiz(this).apply { setLoginListener(this@HnMultiAccountActivity) }
    }
    private val mAdapter = HnMultiAccountAdapter()
    private var mAccount: String? = null
    private var mPwd: String? = null
    /**
     * Chooses the request: TYPE_BY_PWD goes to loginByAccount, and any other value, null included,
     * goes to executeLogin with this type.
     */
    private var mType: String? = null
    private lateinit var mTvLogin: TextView

    override fun getContentViewId(): Int = R.layout.activity_multi_account

    override fun onCreateNew(savedInstanceState: Bundle?) {
        setShowTitleBar(false)
        setSwipeBackEnable(false)
        mAccount = intent.getStringExtra(EXTRA_ACCOUNT)
        mPwd = intent.getStringExtra(EXTRA_PWD)
        mType = intent.getStringExtra(EXTRA_TYPE)

        // The !! makes a layout that lacks these views fail at once with a NullPointerException.
        findViewById<View>(R.id.mIvMultiAccountBack)!!.setOnClickListener { onBackPressed() }
        val recyclerView = findViewById<RecyclerView>(R.id.mRvMultiAccount)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mAdapter
        // A tap only moves the highlight; nothing is sent until the login button is pressed.
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.selectPos = position
            mAdapter.notifyDataSetChanged()
        }
        mAdapter.setList(readList(intent.getStringExtra(EXTRA_LIST)))

        mTvLogin = findViewById(R.id.mTvMultiAccountLogin)!!
        mTvLogin.setOnClickListener { login() }
    }

    override fun getInitData() {
    }

    private fun login() {
        // When no item comes back for selectPos, the user is asked to choose and no request is
        // sent.
        val item = mAdapter.getItemOrNull(mAdapter.selectPos)
        if (item == null) {
            HnToastUtils.showCenterToast(getString(R.string.appstart_multi_account_choose))
            return
        }
        mTvLogin.isEnabled = false
        if (TYPE_BY_PWD == mType) {
            mLoginBiz.loginByAccount(mAccount, mPwd, item.fast_login_token)
        } else {
            mLoginBiz.executeLogin(mAccount, mPwd, mType, item.fast_login_token)
        }
    }

    override fun requesting() {
        showDoing("", null)
    }

    override fun requestSuccess(requestType: String?, response: String?, result: Any?) {
        // Skips a response that arrives after the page has begun closing.
        if (isFinishing) return
        done()
        // Re-enabled before the type check, so even an unrelated request type unlocks the button.
        mTvLogin.isEnabled = true
        // Only the two login request types are handled; other types from HnLoginBiz are ignored.
        if (mLoginBiz.LoginByAccount != requestType && mLoginBiz.LoginApp != requestType) return
        // A result that is not an HnLoginModel, or has no d, ends here with no message.
        val d = (result as? HnLoginModel)?.d ?: return
        when {
            // 仍返回账号列表：刷新列表重新选择
            d.account_list != null && d.account_list.isNotEmpty() -> {
                // Selection is reset to the first row because the old position may not exist in
                // the new list.
                mAdapter.selectPos = 0
                mAdapter.setList(d.account_list)
            }
            // 新设备：短信验证
            d.error_code == "10082" -> {
                if (TextUtils.isEmpty(d.user_phone)) {
                    HnToastUtils.showCenterToast("手机号不能为空")
                } else {
                    // Hands the account, password and returned phone to the verification page;
                    // this page stays open.
                    HnChangeDeviceVerifyActivity.actionStart(this, mAccount, mPwd, d.user_phone)
                }
            }
            // Entry is refused without an IM signature: a null user, a null tim or an empty sign
            // all land here.
            HnUserControl.getInstance().getUserInfo()?.tim == null
                    || TextUtils.isEmpty(HnUserControl.getInstance().getUserInfo().tim.sign) -> {
                HnToastUtils.showCenterToast(getString(R.string.appstart_im_sign_error))
            }
            else -> enterApp()
        }
    }

    override fun requestFail(requestType: String?, code: Int, msg: String?) {
        if (isFinishing) return
        done()
        mTvLogin.isEnabled = true
        msg?.let { HnToastUtils.showCenterToast(it) }
    }

    /**
     * Stores the IM signature, then routes by gender. A value of 0 opens
     * HnFirstEditMessageActivity with fromLogin true, and that page later closes this one through
     * finishLoginActivity. Any other value opens the main screen and finishes the login pages
     * here, this one included.
     */
    private fun enterApp() {
        // Reached only from the else branch above, after tim and sign were checked.
        HnPrefUtils.setString("userSig", HnUserControl.getInstance().getUserInfo().tim.sign)
        if (HnUserControl.getInstance().getUserSex() == 0) {
            HnFirstEditMessageActivity.luncher(this, true)
        } else {
            HnLocalPhoneUtil.getInstance().removeLocalPhoneListener()
            openActivity(HnMainActivity::class.java)
            finishLoginActivity()
            HnPrefUtils.removeValue("TIME_COUNT_STAMP")
            HnPrefUtils.removeValue("LOGIN_LAST_PHONE")
        }
    }

    companion object {
        private const val EXTRA_LIST = "accountList"
        private const val EXTRA_ACCOUNT = "account"
        private const val EXTRA_PWD = "pwd"
        private const val EXTRA_TYPE = "type"
        private const val TYPE_BY_PWD = "by_pwd"

        /**
         * A null list is sent as an empty JSON array.
         */
        fun start(activity: Activity, list: List<HnLoginModel.DBean.AccountListBean>?, account: String?,
                  pwd: String?, type: String?) {
            activity.startActivity(Intent(activity, HnMultiAccountActivity::class.java)
                .putExtra(EXTRA_LIST, Gson().toJson(list ?: emptyList<HnLoginModel.DBean.AccountListBean>()))
                .putExtra(EXTRA_ACCOUNT, account)
                .putExtra(EXTRA_PWD, pwd)
                .putExtra(EXTRA_TYPE, type))
        }

        /**
         * Null, empty or malformed JSON, and a literal JSON null, all yield an empty list rather
         * than an error, which leaves the page with nothing to choose.
         */
        private fun readList(json: String?): List<HnLoginModel.DBean.AccountListBean> {
            if (TextUtils.isEmpty(json)) return emptyList()
            return try {
                Gson().fromJson<List<HnLoginModel.DBean.AccountListBean>>(json,
                    object : TypeToken<List<HnLoginModel.DBean.AccountListBean>>() {}.type) ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        }
    }
}
