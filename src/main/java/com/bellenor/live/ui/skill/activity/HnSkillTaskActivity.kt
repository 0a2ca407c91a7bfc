/*
 * Shows the daily task and sign-in rewards. getInitData loads taskDetail and puts the streak total
 * and today's score into the header through a format string, then adds one row per signin_config
 * entry showing day count and score, for example "3: +10". A missing payload shows the no-data
 * text in the header, and a failed request only shows a toast.
 */
package com.bellenor.live.ui.skill.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.bellenor.live.R
import com.hn.library.base.BaseActivity
import com.hn.library.config.NetConstant
import com.hn.library.okgocallback.JsonCallback
import com.hn.library.utils.HnToastUtils
import com.lzy.okgo.OkGo
import com.seldarel.model.HnSignDetailModel

/**
 * 技能任务：大神每日任务的进度与奖励（按天列出任务配置与可得积分）。
 */
class HnSkillTaskActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun actionStart(activity: Activity) {
            activity.startActivity(Intent(activity, HnSkillTaskActivity::class.java))
        }
    }

    /**
     * Both views are assigned in onCreateNew. The request callback reads them, so they have to be
     * set before any response arrives.
     */
    private lateinit var mTvHeader: TextView
    private lateinit var mLlList: LinearLayout

    override fun getContentViewId(): Int = R.layout.activity_mineb_list

    override fun onCreateNew(savedInstanceState: Bundle?) {
        setMainColorTitleBar()
        setTitle(R.string.mineB_skill_task_title)
        mTvHeader = findViewById(R.id.mineBTvHeader)
        mLlList = findViewById(R.id.mineBLlList)
    }

    override fun getInitData() {
        OkGo.post<HnSignDetailModel>(NetConstant.setHttpUrl("/technician/task/taskDetail"))
                .execute(object : JsonCallback<HnSignDetailModel>() {
                    override fun onRequestSuccess(model: HnSignDetailModel?, response: String?) {
                        if (isFinishing) return
                        val d = model?.d
                        // Rows are cleared before the null check, so a reload that returns no data
                        // also removes the earlier rows.
                        mLlList.removeAllViews()
                        if (d == null) {
                            mTvHeader.setText(R.string.mineB_no_data)
                            return
                        }
                        mTvHeader.text = getString(R.string.mineB_sign_serial, d.user_signin_serial_total, d.today_score)
                        // A null config list adds no rows but the header is still filled.
                        d.signin_config?.forEach { day ->
                            mLlList.addView(TextView(this@HnSkillTaskActivity).apply {
                                setPadding(0, 24, 0, 24)
                                text = "${day.user_signin_serial_total}: +${day.user_signin_score}"
                            })
                        }
                    }

                    override fun onRequestFailure(code: Int, msg: String?) {
                        if (!isFinishing) HnToastUtils.showCenterToast(msg)
                    }
                })
    }
}
