/*
 * Shows one dispatched order, passed in as a parcelable bean. bindViewData fills the views once
 * and starts a one-second ticker that rewrites the remaining-time label until the deadline passes.
 * The bean's countdown is treated as a deadline in epoch seconds and checked against the current
 * clock on each tick. The grab button accepts at most one tap per second. Results from HnSkillBiz
 * come back through the listener methods, and each is ignored once the activity is finishing.
 */
package com.bellenor.live.ui.skill.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView

import com.hn.library.base.BaseActivity
import com.hn.library.base.BaseRequestStateListener
import com.hn.library.ext.getLastClickTime
import com.hn.library.ext.getResColor
import com.hn.library.ext.putExtras
import com.hn.library.ext.setLastClickTime
import com.hn.library.ext.toast
import com.hn.library.ext.visible
import com.hn.library.fresco.setControllerDefUrl
import com.hn.library.fresco.FrescoImageView
import com.hn.library.utils.DateUtils
import com.seldarel.model.HnSkillOrderCenterModel
import com.bellenor.live.R
import com.bellenor.live.biz.HnSkillBiz

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class HnOrderMessageNewChildActivity : BaseActivity(), BaseRequestStateListener {
    override fun getContentViewId(): Int =  R.layout.adapter_order_message_new
    override fun getInitData() {
    }

    companion object {
        /**
         * The bean travels as a parcelable extra under PARAM_BEAN and is read back with
         * getParcelableExtra in onCreateNew.
         */
        fun actionStart(activity: BaseActivity, param: HnSkillOrderCenterModel.DBean.ListBean) {
            activity.startActivity(Intent(activity, HnOrderMessageNewChildActivity::class.java).
                    putExtras(PARAM_BEAN to param))
        }

        const val PARAM_BEAN = "PARAM_BEAN"
    }

    private var bean:HnSkillOrderCenterModel.DBean.ListBean?=null

    override fun onCreateNew(savedInstanceState: Bundle?) {

        setMainColorTitleBar()
        setTitle("派单中心")

        // Null if the extra is missing; bindViewData then skips every view but still starts the
        // ticker, whose ticks do nothing.
        bean = intent.getParcelableExtra(PARAM_BEAN)
        bindViewData()



        findViewById<TextView>(R.id.tvGetOrder)?.apply {
            setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    //防止重复点击
                    val current = System.currentTimeMillis()
                    // A tap within 1000 ms of the last accepted one is dropped, unless the view is
                    // Checkable, which always passes. E.g. last accepted at 5000 ms and a tap at
                    // 5800 ms: 800 is not > 1000, so the tap is ignored.
                    if (current - getLastClickTime() > 1000 || this@apply is Checkable) {
                        setLastClickTime(current)
                        showDoing("",null)
                    }
                }
            })
        }

    }

    private fun bindViewData() {
        bean?.let {
            findViewById<TextView>(R.id.tvCountDown).apply {
                //剩余倒计时
                var countTime = it.countdown - System.currentTimeMillis()/1000
                this.text = if (countTime <= 0) {
                    this.setTextColor(getResColor(this@HnOrderMessageNewChildActivity,R.color.comm_text_color_black_s))
                    it.status
                } else {
                    this.setTextColor(getResColor(this@HnOrderMessageNewChildActivity,R.color.comm_text_color_black))
                   "用户确认中 ${DateUtils.secondToTime(countTime)}"
                }
            }

            findViewById<FrescoImageView>(R.id.ivHeader).apply {
                this.setControllerDefUrl(it.user_avatar)
            }

            findViewById<TextView>(R.id.tvName).apply {
                this.text = it.user_nickname
            }
            findViewById<TextView>(R.id.tvSkillProject).apply {
                this.text = it.skill_name
            }
            findViewById<TextView>(R.id.tvSkillType).apply {
                this.text = it.accompany_type
            }
            findViewById<TextView>(R.id.tvSkillTime).apply {
                this.text = it.skill_unit
            }
            findViewById<TextView>(R.id.tvSkillPrice).apply {
                this.text = it.order_coin
            }
            findViewById<TextView>(R.id.tvSkillExpect).apply {
                this.text = it.wish_desc
            }
            findViewById<TextView>(R.id.tvGetOrder).apply {
                // Visibility follows whether the bean's countdown field is positive, not the
                // remaining seconds.
                visible(it.countdown > 0)
                // Only "acceptable" leaves the button selected; any other or null status clears
                // the text.
                when (it.accept_status) {
                    "acceptable" -> {
                        this.text = "抢单"
                        this.isSelected = true
                    }
                    "accepted" -> {
                        this.text = "已抢单"
                        this.isSelected = false
                    }
                    else -> {
                        this.text = ""
                        this.isSelected = false
                    }
                }
            }
        }

        startTimeCount()

    }

    private var disposable : Disposable?=null
    private fun startTimeCount() {
        // Disposing the previous subscription first keeps a single ticker if bindViewData runs
        // again.
        disposable?.dispose()
        //启动倒计时
        disposable = Observable.interval(0,1,TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Skips the view updates while the activity is closing.
                    if (isFinishing) return@doOnNext

                    bean?.let {
                        findViewById<TextView>(R.id.tvCountDown).apply {
                            //剩余倒计时
                            var countTime = it.countdown - System.currentTimeMillis()/1000
                            this.text = if (countTime <= 0) {
                                // Stops the ticker on the first tick at or past the deadline, so
                                // the status text stays in place.
                                disposable?.dispose()
                                this.setTextColor(getResColor(this@HnOrderMessageNewChildActivity,R.color.comm_text_color_black_s))
                                it.status
                            } else {
                                this.setTextColor(getResColor(this@HnOrderMessageNewChildActivity,R.color.comm_text_color_black))
                                "用户确认中 ${DateUtils.secondToTime(countTime)}"
                            }
                        }

                        findViewById<TextView>(R.id.tvGetOrder).apply {
                            visible(it.countdown > 0)
                        }
                    }

                }.subscribe()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the ticker together with the activity, so it does not keep updating views after
        // onDestroy.
        disposable?.dispose()
    }
    override fun requesting() {
    }

    /**
     * Built on first access, with this activity as its result listener; reading SkillAcceptOrder
     * in requestSuccess is enough to create it.
     */
    private val mSkillBiz: HnSkillBiz by lazy {
        val hnSkillBiz = HnSkillBiz(this)
        hnSkillBiz.setListener(this)
        hnSkillBiz
    }


    override fun requestSuccess(type: String?, response: String?, obj: Any?) {
        if (isFinishing) return
        // done() runs for every success before the type is examined.
        done()

        when (type) {
            mSkillBiz.SkillAcceptOrder -> {
                //不做处理
            }
        }
    }

    override fun requestFail(type: String?, code: Int, msg: String?) {
        if (isFinishing) return
        done()
        // The server message, when present, is shown as a toast.
        msg?.toast()

    }
}
