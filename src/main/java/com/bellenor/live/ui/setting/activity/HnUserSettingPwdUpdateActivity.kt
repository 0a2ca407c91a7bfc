/*
 * Validates the old and new password fields and hands them to HnUserBiz.updatePassword. This
 * activity is the biz's listener, so the reply comes back through requestSuccess or requestFail,
 * and both close the progress view opened before the call.
 */
package com.bellenor.live.ui.setting.activity

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import com.bellenor.live.R
import com.bellenor.live.biz.HnUserBiz
import com.hn.library.base.BaseActivity
import com.hn.library.base.BaseRequestStateListener
import com.hn.library.utils.HnToastUtils

/**
 * 修改密码：原密码 + 新密码（至少 6 位）；“忘记密码”进入找回密码页。
 */
class HnUserSettingPwdUpdateActivity : BaseActivity(), BaseRequestStateListener {
    /**
     * Built lazily on the first confirm tap, with this activity set as its listener at creation.
     */
    private val mUserBiz by lazy { HnUserBiz(this).apply { setListener(this@HnUserSettingPwdUpdateActivity) } }

    override fun getContentViewId(): Int = R.layout.activity_user_setting_pwd_update

    override fun onCreateNew(savedInstanceState: Bundle?) {
        setShowBack(true)
        setTitle(R.string.pwd_update_title)
        findViewById<android.view.View>(R.id.tvPwdForget).setOnClickListener {
            startActivity(Intent(this, HnUserSettingPwdForgetActivity::class.java))
        }
        findViewById<android.view.View>(R.id.tvPwdUpdateSure).setOnClickListener {
            // Values are taken as typed, without trimming, unlike the password-setting page.
            val old = findViewById<EditText>(R.id.etOldPwd).text.toString()
            val pwd = findViewById<EditText>(R.id.etNewPwd).text.toString()
            when {
                old.isEmpty() -> HnToastUtils.showBottomToast("请输入原密码")
                pwd.isEmpty() -> HnToastUtils.showBottomToast("请输入新密码")
                // For example, a new password of 12345 stops here; the old password gets no length
                // check.
                pwd.length < 6 -> HnToastUtils.showBottomToast("密码最少输入6位")
                else -> {
                    showDoing("", null)
                    mUserBiz.updatePassword(old, pwd)
                }
            }
        }
    }

    override fun getInitData() {
    }

    override fun requesting() {
    }

    override fun requestSuccess(type: String?, response: String?, obj: Any?) {
        if (isFinishing) return
        done()
        HnToastUtils.showBottomToast("密码修改成功")
        finish()
    }

    override fun requestFail(type: String?, code: Int, msg: String?) {
        if (isFinishing) return
        done()
        // A null or empty message shows no toast.
        if (!msg.isNullOrEmpty()) HnToastUtils.showBottomToast(msg)
    }
}
