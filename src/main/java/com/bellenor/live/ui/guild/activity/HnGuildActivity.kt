/*
 * Shows a guild's profile header above HnGuildChildFragment and lets the user apply to join. The
 * child fragment gets the guild id under the same extra key and later calls updateGuildInfo, which
 * stores the server's guild id and apply status. onApplyClick reads both, so applying works only
 * once an id came with the intent or that call has set one. Applying goes through the join-rules
 * dialog unless the policy preference is already true, then through HnGuildBiz.applyJoin.
 */
package com.bellenor.live.ui.guild.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import com.bellenor.live.R
import com.bellenor.live.biz.HnGuildBiz
import com.bellenor.live.ui.guild.dialog.HnGuildJoinRuleDialog
import com.bellenor.live.ui.guild.fragment.HnGuildChildFragment
import com.hn.library.base.BaseActivity
import com.hn.library.base.BaseRequestStateListener
import com.hn.library.config.HnUrl
import com.hn.library.control.HnUserControl
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerDefUrl
import com.hn.library.livedatabus.LiveDataBus
import com.hn.library.utils.HnPrefUtils
import com.hn.library.utils.HnToastUtils
import com.seldarel.model.HnGuildDetailModel

/**
 * 公会主页：顶部是公会资料（封面、名称、ID、等级、宣言），下面是 [HnGuildChildFragment]（成员头像与公会房间）。
 * 详情由子页请求后通过 [updateGuildInfo] 回传；未加入的用户可申请加入（首次先看签约须知）。
 * 打开时不带公会 id 则展示自己所在的公会。
 */
class HnGuildActivity : BaseActivity() {

    companion object {
        /**
         * The key is shared by the activity's intent extra and the child fragment's argument.
         */
        private const val GUILD_ID = "roomId"

        @JvmStatic
        fun start(activity: Activity?, guildId: String?) {
            activity ?: return
            val intent = Intent(activity, HnGuildActivity::class.java)
            // A null guildId becomes an empty string, the same value onCreateNew falls back to.
            intent.putExtra(GUILD_ID, guildId ?: "")
            activity.startActivity(intent)
        }
    }

    private val mBiz by lazy(LazyThreadSafetyMode.NONE) { HnGuildBiz() }

    private var mGuildId = ""
    private var mApplyStatus = ""

    override fun getContentViewId(): Int = R.layout.activity_guild

    override fun onCreateNew(savedInstanceState: Bundle?) {
        setMainColorTitleBar()
        setShowBack(true)
        setTitle("公会")
        mGuildId = intent.getStringExtra(GUILD_ID) ?: ""
        // 「退出公会」的粘性消息只关闭当时打开的公会页；新打开的公会页先清掉它
        LiveDataBus.with("GUILD_EXIT").postStickData("")
        // On recreation the fragment manager restores the child fragment, so adding it again would
        // leave two instances.
        if (savedInstanceState == null) {
            val fragment = HnGuildChildFragment()
            fragment.arguments = Bundle().apply { putString(GUILD_ID, mGuildId) }
            supportFragmentManager.beginTransaction().replace(R.id.mFlGuildContent, fragment).commitAllowingStateLoss()
        }
        findViewById<TextView>(R.id.mTvGuildApply).setOnClickListener { onApplyClick() }
    }

    override fun getInitData() {
    }

    /**
     * 子页拿到公会详情后调用：刷新顶部资料和「申请加入」按钮状态。
     */
    fun updateGuildInfo(d: HnGuildDetailModel.DBean) {
        if (isFinishing) return
        // An empty id from the server keeps the id already held, so an id passed at opening is not
        // wiped.
        if (!TextUtils.isEmpty(d.organization_id)) {
            mGuildId = d.organization_id
        }
        // A null status is treated like any status other than joined or checking, which leaves the
        // apply button enabled.
        mApplyStatus = d.apply_for_status ?: ""
        setTitle(d.organization_name ?: "公会")
        findViewById<FrescoImageView>(R.id.mIvGuildCover).setControllerDefUrl(d.organization_cover)
        findViewById<FrescoImageView>(R.id.mIvGuildLevel).setControllerDefUrl(d.organization_level_icon)
        findViewById<TextView>(R.id.mTvGuildName).text = d.organization_name
        findViewById<TextView>(R.id.mTvGuildId).text = "ID:${d.organization_id ?: ""}"
        findViewById<TextView>(R.id.mTvGuildLevel).text = d.organization_level
        findViewById<TextView>(R.id.mTvGuildManifesto).text =
            if (TextUtils.isEmpty(d.organization_manifesto)) "暂无公会宣言" else d.organization_manifesto
        // 会长从右上角进入公会消息（入会申请 / 退会记录）
        val owner = HnUserControl.getInstance().isMe(d.organization_user_id)
        // The subtitle's click listener is set only for the owner; for everyone else the subtitle
        // is hidden.
        setShowSubTitle(owner)
        if (owner) {
            mSubtitle?.text = "公会消息"
            mSubtitle?.setOnClickListener { HnGuildMessageActivity.start(this) }
        }
        val applyTv = findViewById<TextView>(R.id.mTvGuildApply)
        // For example, "checking" shows a disabled 审核中 button, "joined" hides it, and an empty or
        // unknown status shows the enabled apply text.
        when (mApplyStatus) {
            "joined" -> applyTv.visibility = android.view.View.GONE
            "checking" -> {
                applyTv.visibility = android.view.View.VISIBLE
                applyTv.text = "审核中"
                applyTv.isEnabled = false
            }
            else -> {
                applyTv.visibility = android.view.View.VISIBLE
                applyTv.text = getString(R.string.apply_join_org)
                applyTv.isEnabled = true
            }
        }
    }

    private fun onApplyClick() {
        // Ignores the tap until a guild id is known, and while the user is already in or waiting;
        // this repeats the button state as a guard.
        if (TextUtils.isEmpty(mGuildId) || "joined" == mApplyStatus || "checking" == mApplyStatus) return
        if (HnPrefUtils.getBoolean("policy", false)) {
            applyJoin()
        } else {
            // Any callback from the rules dialog leads to applyJoin; its three arguments are
            // ignored.
            HnGuildJoinRuleDialog.newInstance(HnUrl.JOIN_ORG_HINT_URL)
                .setCallBack { _, _, _ -> applyJoin() }
                .show(supportFragmentManager)
        }
    }

    private fun applyJoin() {
        mBiz.applyJoin(mGuildId, object : BaseRequestStateListener {
            override fun requesting() {
                // Both result paths call done after this showDoing.
                showDoing("", null)
            }

            override fun requestSuccess(type: String?, response: String?, obj: Any?) {
                // A finished activity skips done and the toast.
                if (isFinishing) return
                done()
                HnToastUtils.showCenterToast("申请已提交，请等待审核")
                // mApplyStatus is not changed here, so the button changes only when
                // updateGuildInfo runs again. The sticky GUILD_REFRESH value "0" stays for any
                // page observing it.
                LiveDataBus.with("GUILD_REFRESH").postStickData("0")
            }

            override fun requestFail(type: String?, code: Int, msg: String?) {
                if (isFinishing) return
                done()
                if (!TextUtils.isEmpty(msg)) HnToastUtils.showCenterToast(msg)
            }
        })
    }
}
