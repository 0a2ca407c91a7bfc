/*
 * Runs face verification in three steps. startRealName makes sure ZIMFacade is installed and sends
 * the device meta info through realNameInit. With the returned certify_id it starts
 * ZIMFacadeBuilder.verify. When verify reports back, checkResult asks realNameResult for the
 * verdict, and only a passing verdict closes the page; any other outcome leaves it open with a
 * toast.
 */
package com.bellenor.live.ui.setting.activity

import com.alibaba.android.arouter.facade.annotation.Route

import android.os.Bundle
import android.widget.TextView
import com.aliyun.aliyunface.api.ZIMFacade
import com.aliyun.aliyunface.api.ZIMFacadeBuilder
import com.bellenor.live.HnApplication
import com.bellenor.live.R
import com.bellenor.live.biz.HnRealNameBiz
import com.hn.library.base.BaseActivity
import com.hn.library.base.BaseRequestStateListener
import com.hn.library.utils.HnToastUtils
import com.seldarel.model.HnAliMetaInfoModel
import com.seldarel.model.HnAliResultModel
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * 实名认证：人脸核身（阿里云 ZIM）。先把设备 meta 信息交给服务端换 certify_id，
 * 核身结束后由服务端按 certify_id/order_id 判定是否通过（check_flg = Y）。
 */
@Route(path = "/main/HnRealNameActivity", group = "app")
class HnRealNameActivity : BaseActivity() {

    private val mRealNameBiz = HnRealNameBiz()

    override fun getContentViewId(): Int = R.layout.activity_real_name

    override fun onCreateNew(savedInstanceState: Bundle?) {
        setTitle(R.string.real_name_authentication)
        setShowBack(true)
        findViewById<TextView>(R.id.mTvRealNameStart).setOnClickListener { startRealName() }
    }

    override fun getInitData() {
    }

    private fun startRealName() {
        // aliFaceInitStatus lives on HnApplication, so install runs once per process, not once per
        // page opening.
        if (!HnApplication.aliFaceInitStatus) {
            ZIMFacade.install(this)
            HnApplication.aliFaceInitStatus = true
        }
        val metaInfos = ZIMFacade.getMetaInfos(this)
        mRealNameBiz.realNameInit(object : BaseRequestStateListener {
            override fun requesting() {
                showDoing(getString(R.string.real_name_authentication), null)
            }

            override fun requestSuccess(type: String?, response: String?, obj: Any?) {
                // done runs before the finishing check, so the progress view opened in requesting
                // is closed even when the page is going away.
                done()
                if (isFinishing) return
                (obj as? HnAliMetaInfoModel)?.d?.run {
                    // Inside run, this is the d object, so certify_id and order_id are its fields
                    // and the activity has to be named as this@HnRealNameActivity. verify is
                    // started from an io-scheduler thread rather than from the callback's thread.
                    Observable.just(this)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe {
                            ZIMFacadeBuilder.create(this@HnRealNameActivity).verify(certify_id, true) {
                                // The value passed to this callback is not read; the server's
                                // answer in checkResult decides the outcome, and the callback
                                // returns true.
                                checkResult(certify_id, order_id)
                                true
                            }
                        }
                }
            }

            override fun requestFail(type: String?, code: Int, msg: String?) {
                done()
                if (isFinishing) return
                HnToastUtils.showToastShort(msg)
            }
        }, metaInfos)
    }

    private fun checkResult(certifyId: String?, orderId: String?) {
        mRealNameBiz.realNameResult(object : BaseRequestStateListener {
            override fun requesting() {
            }

            override fun requestSuccess(type: String?, response: String?, obj: Any?) {
                if (isFinishing) return
                (obj as? HnAliResultModel)?.let {
                    // Any check_flg other than Y, including a missing d, counts as not passed.
                    if ("Y" == it.d?.check_flg) {
                        HnToastUtils.showToastShort(it.m)
                        finish()
                    } else {
                        HnToastUtils.showToastShort("认证未通过~")
                    }
                }
            }

            override fun requestFail(type: String?, code: Int, msg: String?) {
                if (isFinishing) return
                HnToastUtils.showToastShort(msg)
            }
        }, certifyId, orderId)
    }
}
