/*
 * Shows a prompt about real-name verification with a left button that always closes the page and a
 * right button whose action depends on the integer type extra. Type 0 closes the page. Type 1
 * routes by ARouter to one of two real-name pages, chosen by the user's certification flag, and
 * then closes. Type 2 runs face verification in three steps: startRealName installs the face SDK
 * once, sends the device meta info to the backend init call, and runs verify with the returned
 * certify_id. setAliResultSuccess then reports the outcome, and the page closes only when the
 * backend answers with check_flg "Y".
 */
package com.bellenor.live.ui.transparent

import android.os.Bundle
import android.widget.Checkable
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.aliyun.aliyunface.api.ZIMFacade
import com.aliyun.aliyunface.api.ZIMFacadeBuilder
import com.alibaba.android.arouter.launcher.ARouter
import com.hn.library.base.BaseRequestStateListener
import com.hn.library.control.HnUserControl
import com.hn.library.ext.lastClickTime
import com.hn.library.ext.toast
import com.seldarel.model.HnAliMetaInfoModel
import com.seldarel.model.HnAliResultModel
import com.bellenor.live.HnApplication
import com.bellenor.live.R
import com.bellenor.live.biz.HnRealNameBiz
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlin.LazyThreadSafetyMode

class HnTransparentHintActivity : AppCompatActivity() {

    /**
     * Created on first use without thread synchronization, and shared by the init request and the
     * later result report.
     */
    private val mRealNameBiz : HnRealNameBiz  by lazy(LazyThreadSafetyMode.NONE) {
        HnRealNameBiz()
    }

    private lateinit var mTvHintContent: TextView
    private lateinit var mTvRight: TextView
    private lateinit var mTvLeft: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hn_transparent_hint)
        mTvHintContent = findViewById(R.id.mTvHintContent)
        mTvRight = findViewById(R.id.mTvRight)
        mTvLeft = findViewById(R.id.mTvLeft)

        // 1秒内的重复点击不响应
        mTvLeft.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Taps within 1000 ms of the last accepted tap are ignored, and a Checkable view skips
            // this check. For example, a tap at 1400 ms after one accepted at 1000 ms has a gap of
            // 400 and is dropped.
            if (currentTimeMillis - mTvLeft.lastClickTime > 1000L || mTvLeft is Checkable) {
                mTvLeft.lastClickTime = currentTimeMillis
                killMySelf()
            }
        }
        intent?.run {
            mTvLeft.text = "稍后再去"
            // Type 1 picks need_real_name_to_hint, while 0, 2 and every other value show
            // need_real_name_hint, so the content extra is never read here.
            when(getIntExtra(PARAM_TRA_CONFIRM_TYPE,0)) {
                1->{
                    mTvHintContent.text = getString(R.string.need_real_name_to_hint)
                }
                else->{
                    mTvHintContent.text = getString(R.string.need_real_name_hint)
                }
            }
            // A missing extra yields null, which toString turns into the literal text "null".
            mTvRight.text = getStringExtra(PARAM_TRA_RIGHT_TEXT).toString()
            // 1秒内的重复点击不响应
            mTvRight.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - mTvRight.lastClickTime > 1000L || mTvRight is Checkable) {
                    mTvRight.lastClickTime = currentTimeMillis
                    // The type is read again from the intent at tap time, and values other than 0,
                    // 1 and 2 make the tap do nothing.
                    when(getIntExtra(PARAM_TRA_CONFIRM_TYPE,0)) {
                        0->{
                            killMySelf()
                        }
                        1->{
                            try {
                                // Flags "R" and "C" open the state page, and anything else opens
                                // the entry page. The finally block closes this page even if
                                // reading user info or navigating throws, and that exception is
                                // dropped.
                                if ("R".equals(HnUserControl.getInstance().userInfo.user_certification_flg)
                                    || "C".equals(HnUserControl.getInstance().userInfo.user_certification_flg)) {
                                    ARouter.getInstance().build("/main/HnRealNameStateActivity","app")
                                        .navigation()
                                } else {
                                    ARouter.getInstance().build("/main/HnRealNameActivity","app")
                                        .navigation()
                                }
                            } catch (e: Exception) {
                            } finally {
                                killMySelf()
                            }
                        }
                        2->{
                            // The page stays open here and closes only after a passing result
                            // comes back.
                            startRealName()
                        }
                    }
                }
            }
        }
    }

    fun startRealName() {
        // The HnApplication flag makes install run once, and later calls skip it while the flag
        // stays true.
        if (!HnApplication.aliFaceInitStatus) {
            ZIMFacade.install(this)
            HnApplication.aliFaceInitStatus = true
        }
        val metaInfos = ZIMFacade.getMetaInfos(this)
        mRealNameBiz.realNameInit(object :BaseRequestStateListener{
            override fun requestFail(type: String?, code: Int, msg: String?) {
                // Replies that arrive after finish() are dropped without a toast.
                if (isFinishing) {
                    return
                }
                msg?.toast()
            }

            override fun requestSuccess(type: String?, response: String?, obj: Any?) {
                if (isFinishing) {
                    return
                }
                obj?.run {
                    (obj as HnAliMetaInfoModel).d?.run {
                        // verify is started on an IO scheduler thread, and its callback forwards
                        // certify_id and order_id to the backend result call.
                        Observable.just(this)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe {
                                ZIMFacadeBuilder.create(this@HnTransparentHintActivity).
                                verify(certify_id, true) {
                                    setAliResultSuccess(certify_id,order_id)
                                    true
                                }
                            }
                    }
                }
            }

            override fun requesting() {
            }
        },metaInfos)
    }

    private fun setAliResultSuccess(certifyId:String?,orderId:String?) {
        mRealNameBiz.realNameResult(object :BaseRequestStateListener{
            override fun requestFail(type: String?, code: Int, msg: String?) {
                if (isFinishing) {
                    return
                }
                msg?.toast()
            }

            override fun requestSuccess(type: String?, response: String?, obj: Any?) {
                if (isFinishing) {
                    return
                }
                obj?.run {
                    (this as HnAliResultModel).let {
                        val message = it.m
                        it.d?.run {
                            // Only "Y" shows the server message m and closes the page. Any other
                            // flag shows a toast and leaves the page open, so the right button can
                            // start verification again.
                            if ("Y" == check_flg) {
                                message?.toast()
                                killMySelf()
                            } else {
                                "认证未通过~".toast()
                            }
                        }
                    }
                }
            }

            override fun requesting() {
            }
        },certifyId,orderId)
    }

    fun killMySelf() {
        finish()
    }
}
