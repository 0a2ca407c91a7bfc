/*
 * Shows the members of the current user's guild and lets the owner manage them or lets a member
 * leave. getInitData asks HnGuildBiz for the guild detail. HnGuildBiz reports back through
 * requestSuccess and requestFail, which branch on the request type string. The detail response
 * fills mAllData and the adapter and stores the exit rules. A debounced search box swaps the
 * adapter between mAllData and the filtered mSearchData. Row actions open
 * HnGuildMemberManageDialog, whose callbacks start requests that carry the row position. That
 * position comes back as the response string and is used to update the row and the matching
 * mAllData entry.
 */
package com.bellenor.live.ui.guild.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Checkable
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hn.library.base.BaseActivity
import com.hn.library.base.BaseRequestStateListener
import com.hn.library.control.HnAppConfigUtil
import com.hn.library.control.HnUserControl
import com.hn.library.dialog.CommDialog
import com.hn.library.ext.getResColor
import com.hn.library.ext.getValue
import com.hn.library.ext.lastClickTime
import com.hn.library.ext.viewId
import com.hn.library.ext.visible
import com.hn.library.livedatabus.LiveDataBus
import com.hn.library.loadstate.HnLoadingLayout
import com.hn.library.pop.SmartPopupWindow
import com.hn.library.recycler.HnLinearLayoutManager
import com.hn.library.view.edit.HnEditText
import com.jakewharton.rxbinding2.widget.RxTextView
import com.seldarel.model.HnGuildDetailModel
import com.bellenor.live.R
import com.bellenor.live.biz.HnGuildBiz
import com.bellenor.live.ui.guild.dialog.HnGuildMemberManageDialog
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * 描述：公会成员页
 */
class HnGuildMemberActivity : BaseActivity(), BaseRequestStateListener {

    /**
     * Coin cost of leaving, copied from exit_pay_coin. Any value above 0 sends the exit button to
     * the paid-exit popup instead of a plain confirmation, and it is the text shown in
     * mTvExitCoin.
     */
    internal var exitNeedPay = 0
    /**
     * Manage mode flag, flipped by the subtitle button and pushed into the adapter. It is false
     * when onCreateNew runs, so the subtitle starts hidden.
     */
    var mIdentityManager: Boolean = false //判断是否点击了管理
    /**
     * Assigned only when a row's mTvAdminNew is tapped. The remove, admin and red-envelope
     * responses dismiss it, and those requests are started only from this dialog's callbacks, so
     * it is set by the time they return.
     */
    private lateinit var manageDialog: HnGuildMemberManageDialog

    /**
     * Full member list from the last detail response. Edits find their entry here by user_id
     * rather than by position, because the adapter may be showing the filtered mSearchData, whose
     * positions differ.
     */
    private val mAllData = ArrayList<HnGuildDetailModel.DBean.OrganizationUserListBean>()
    /**
     * Reused buffer for search hits. It is cleared and refilled on every non-blank search.
     */
    private val mSearchData = ArrayList<HnGuildDetailModel.DBean.OrganizationUserListBean>()
    /**
     * When non-empty, the exit button only shows this text and never leaves the guild. It is
     * overwritten only by a non-empty exit_day_desc, so a later empty value does not clear it.
     */
    internal var exitDayDesc = ""
    /**
     * Explanation shown in the paid-exit popup. It is set only when exit_pay_coin is above 0.
     */
    private var exitNeedExplain = ""
    internal var mOrganizationId = ""

    /**
     * The id of this view comes from a different R class than the other views.
     */
    internal val mEtSearch: HnEditText by viewId(com.wanyou.chat.app.R.id.mEtSearch)
    private val mRlSearch: RelativeLayout by viewId(R.id.mRlSearch)
    private val loadingLayout: HnLoadingLayout by viewId(R.id.loadingLayout)
    private val mTvCancel: TextView by viewId(R.id.mTvCancel)
    private val rvMember: RecyclerView by viewId(R.id.rvMember)

    //是否显示升任公会管理员
    private var isShowAdminRole: String = ""

    /**
     * Created without locking, so it must only be touched from the main thread. Item-child clicks
     * are handled here for the avatar and the manage button.
     */
    private val mAdapter by lazy(LazyThreadSafetyMode.NONE) {
        HnGuildMemberAdapter().apply {
            setOnItemChildClickListener { adapter, view, pos ->
                if ((if (pos in 0 until defItemCount) this else null) == null) return@setOnItemChildClickListener
                when (view.id) {
                    R.id.mIvHead -> {
                        // The avatar opens the tapped member's home page.
                        HnUserHomeActivity.luncher(this@HnGuildMemberActivity, getItem(pos).user_id)
                    }
                    R.id.mTvAdminNew -> {
                        // A new dialog is built on each tap with the row's current admin and
                        // red-envelope flags. The row's nickname and isShowAdminRole go in
                        // alongside them.
                        manageDialog =
                            HnGuildMemberManageDialog.newInstance(
                                getItem(pos).isAdmin,
                                getItem(pos).user_nickname,
                                getItem(pos).isRedEnvelopeRight,
                                this@HnGuildMemberActivity.isShowAdminRole,
                                getItem(pos).is_show_red_envelope_role
                            )
                        // Every callback captures pos. That position travels through the request
                        // and is what requestSuccess uses to find the row again.
                        manageDialog.setOnClickListener(object :
                            HnGuildMemberManageDialog.OnClickListener {
                            //设置或取消管理员
                            override fun setAdminOrCancel() {
                                // Asks for confirmation before toggling the admin role. The
                                // current isAdmin value decides whether the request sets or
                                // cancels it.
                                popMemberAdminDialog(
                                    getItem(pos).isAdmin,
                                    getItem(pos).user_id, pos
                                )
                            }

                            //设置或取消红包
                            override fun setRedEnvelopeOrCancel() {
                                // Toggles the red-envelope right straight away, with no
                                // confirmation dialog.
                                setGuildMemberRedRights(
                                    this@HnGuildMemberActivity.mOrganizationId,
                                    getItem(pos).user_id,
                                    getItem(pos).isRedEnvelopeRight, pos
                                )
                            }

                            //移出公会
                            override fun removeClick() {
                                // Asks for confirmation, then removes the member.
                                popRemoveMemberDialog(getItem(pos).user_id, pos)
                            }

                        })
                        // Shown with an empty tag.
                        manageDialog.show(supportFragmentManager, "")
                    }
                }
            }
        }
    }

    private val tvExitGuild: TextView by viewId(R.id.tvExitGuild)

    /**
     * Business helper that reports every result to this activity as a BaseRequestStateListener.
     * Its GuildDetail, GuildExit, GuildRMOVE, GuildSetAdmin and GuildRedEnvelope names are the
     * type values matched in requestSuccess.
     */
    private val mBiz by lazy(LazyThreadSafetyMode.NONE) {
        HnGuildBiz().apply {
            setListener(this@HnGuildMemberActivity)
        }
    } //业务类

    /**
     * Paid-exit popup, built on its first show. initView fills the description, cost and balance
     * texts at that moment, once.
     */
    private val mPopForceQuitGuild by lazy {
        val view = View.inflate(this, R.layout.pop_force_quit_the_guild, null)?.apply {
            initView(
                findViewById<TextView>(R.id.mTvExitDesc),
                findViewById<TextView>(R.id.mTvExitCoin),
                findViewById<TextView>(R.id.mTvUserCoin)
            )
            onViewClickEvent(
                findViewById<TextView>(R.id.mTvDetermine),
                findViewById<TextView>(R.id.mIvCancel)
            )
        }
        // Spans the screen width with a height of -2, which is WRAP_CONTENT. It dims the
        // background to 0.5 and closes on an outside touch.
        SmartPopupWindow.Builder.build(this, view)
            .setAlpha(0.5f)
            .setSize(windowManager.defaultDisplay.width, -2)
            .setOutsideTouchDismiss(true)
            .setAnimationStyle(R.style.AnimBottom)
            .createPopupWindow()
    }

    /**
     * Fills each text view that matches a known id; views with any other id are left untouched.
     */
    private fun initView(vararg viewIds: TextView) {
        viewIds.forEach {
            when (it.id) {
                R.id.mTvExitDesc -> {
                    it.text = exitNeedExplain
                }
                R.id.mTvUserCoin -> {
                    // Shows the user's current coin balance and the configured coin name through
                    // the this_now_coin_num format string.
                    val format = String.format(
                        getString(R.string.this_now_coin_num),
                        HnUserControl.getInstance().userCoin,
                        HnAppConfigUtil.getCoinName()
                    )
                    it.text = format
                }
                R.id.mTvExitCoin -> {
                    it.text = "$exitNeedPay"
                }
            }
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_guild_member
    }

    override fun onCreateNew(savedInstanceState: Bundle?) {
        setMainColorTitleBar()
        setShowBack(true)
        setShowSubTitle(mIdentityManager)
        // The loading layout is set to state 4 until the first response arrives.
        loadingLayout.setLoadViewState(4, loadingLayout)
        setTitle("公会成员")
        tvExitGuild.setOnClickListener {
            // 1 秒内的重复点击忽略
            val currentTimeMillis = System.currentTimeMillis()
            // Clicks less than 1000 ms after the previous one are ignored. A Checkable view always
            // passes this check.
            if (currentTimeMillis - tvExitGuild.lastClickTime > 1000L || tvExitGuild is Checkable) {
                tvExitGuild.lastClickTime = currentTimeMillis
                //退出公会
                if (!TextUtils.isEmpty(exitDayDesc)) {
                    CommDialog.newInstance(this)
                        .setContent(exitDayDesc)
                        .setClickOneListener(object : CommDialog.OneSelDialog {
                            override fun sureClick() {}
                        })
                        .showDialog()
                } else {
                    if (exitNeedPay > 0) {
                        mPopForceQuitGuild.showAtLocation(
                            tvExitGuild,
                            Gravity.BOTTOM,
                            0,
                            0
                        )
                    } else {
                        CommDialog.newInstance(this)
                            .setContent("是否确认退出公会？")
                            .setClickTwoListener(object : CommDialog.TwoSelDialog {
                                override fun rightClick() {
                                    // A successful exit comes back as GuildExit in requestSuccess.
                                    mBiz.exit()
                                }

                                override fun leftClick() {}
                            })
                            .showDialog()
                    }
                }
            }
        }
        mTvCancel.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - mTvCancel.lastClickTime > 1000L || mTvCancel is Checkable) {
                mTvCancel.lastClickTime = currentTimeMillis
                // Clearing the text goes through the search stream below, which puts the full list
                // back.
                mEtSearch.setText("")
            }
        }
        initRv()
        // RxTextView emits the current text on subscribe and then each change. debounce waits 300
        // ms of quiet on a background scheduler, so results are moved back to the main thread
        // before touching the adapter.
        RxTextView.textChanges(mEtSearch)
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { key ->
                if (mAllData.isEmpty()) return@subscribe
                // Blank or whitespace-only input shows the full list.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(key.trim())) {
                    mSearchData.clear()
                    mAllData.forEach {
                        //搜索到
                        if (it.user_nickname.contains(key) || (it.user_number.equals(key.trim().toString()))) {
                            mSearchData.add(it)
                        }
                    }
                    mAdapter.setList(mSearchData)
                } else {
                    mAdapter.setList(mAllData)
                }
            }
    }

    private fun initRv() {
        rvMember.apply {
            layoutManager = HnLinearLayoutManager(this@HnGuildMemberActivity)
            adapter = mAdapter
        }
    }

    /**
     * Requests the detail for the logged-in user's organization. If userInfo is null, no request
     * is made and the loading state stays at 4.
     */
    override fun getInitData() {
        HnUserControl.getInstance().userInfo?.apply {
            mBiz.getGuildDetail(user_organization_id)
        }
    }

    override fun requestSuccess(type: String?, response: String?, obj: Any?) {
        // Responses that arrive while the activity is finishing are dropped.
        if (isFinishing) return
        done()
        if (type == mBiz.GuildDetail) {
            (obj as? HnGuildDetailModel)?.d?.apply {
                // organization_id and is_show_admin_role fall back to "" when null.
                mOrganizationId = organization_id ?: ""
                exitNeedPay = exit_pay_coin
                isShowAdminRole = is_show_admin_role ?: ""
                if (!TextUtils.isEmpty(exit_day_desc)) {
                    exitDayDesc = exit_day_desc
                }
                if (exit_pay_coin > 0) {
                    exitNeedExplain = exit_desc
                }
                // mAllData is always cleared, but the adapter only receives a new list when the
                // response list is non-empty.
                mAllData.clear()
                if (organization_user_list != null && organization_user_list.isNotEmpty()) {
                    mAllData.addAll(organization_user_list)
                    mAdapter.setList(organization_user_list)
                }
                // Only the guild owner gets the search bar and no exit button. Everyone else gets
                // the opposite.
                if (HnUserControl.getInstance().isMe(organization_user_id)) {
                    mRlSearch.visible(true)
                    tvExitGuild.visible(false)
                    // The subtitle is given its "管理" text and toggle listener but is kept hidden
                    // here.
                    mSubtitle?.apply {
                        visible(false)
                        setTextColor(getResColor(R.color.comm_text_color_main))
                        text = "管理"
                        setOnClickListener {
                            val currentTimeMillis = System.currentTimeMillis()
                            if (currentTimeMillis - lastClickTime > 1000L || this is Checkable) {
                                lastClickTime = currentTimeMillis
                                // Each tap flips manage mode, swaps the text between "完成" and
                                // "管理", and redraws every row so the adapter applies the mode.
                                mIdentityManager = !mIdentityManager
                                text = if (mIdentityManager) {
                                    "完成"
                                } else {
                                    "管理"
                                }
                                mAdapter.setMIdentityManager(mIdentityManager)
                                mAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                } else {
                    mRlSearch.visible(false)
                    tvExitGuild.visible(true)
                }
            }
            // The loading state is chosen from what the adapter holds: 1 when empty and 0
            // otherwise.
            if (mAdapter.data.isEmpty()) {
                loadingLayout.setLoadViewState(1, loadingLayout)
            } else {
                loadingLayout.setLoadViewState(0, loadingLayout)
            }
        } else if (type == mBiz.GuildExit) {
            try {
                // Marks the user as guild-less with "0". Any exception here, such as a null
                // userInfo, is ignored.
                HnUserControl.getInstance().userInfo.user_organization_id =
                    "0"
            } catch (e: Exception) {
            }
            // Posted as sticky, so observers of "GUILD_EXIT" that register later still get it.
            LiveDataBus.with("GUILD_EXIT").postStickData("0")
            // Shows the success tip and closes the page when it finishes, unless the page is
            // already finishing.
            setTipDialog("支付成功，已退出公会", 2) {
                if (!isFinishing) {
                    finish()
                }
            }
        } else if (type == mBiz.GuildRMOVE) {
            // The response holds the removed row's position as text.
            response?.toInt()?.let {
                // The mAllData entry is removed by user_id before removeAt, because getItem(it)
                // must still return that member while matching.
                if (it in 0 until mAdapter.defItemCount) {
                    for (data in mAllData) {
                        if (data.user_id.equals(mAdapter.getItem(it).user_id)) {
                            mAllData.remove(data)
                            break
                        }
                    }
                    mAdapter.removeAt(it)
                }
                // Dismissed even when the position is out of range.
                manageDialog.dismiss()
            }
        } else if (type == mBiz.GuildSetAdmin) {
            // The response holds the row position, and obj is "Y" when the member is now an admin.
            if (response != null) {
                val pos = response.toInt()
                if (pos in 0 until mAdapter.defItemCount) {
                    // Both the shown row and its mAllData entry, matched by user_id, get the new
                    // state. Row 2 of a search result may be index 7 in mAllData, so the match is
                    // by user_id, not by position.
                    mAdapter.getItem(pos).setAdminState("Y" == obj)
                    for (data in mAllData) {
                        if (data.user_id.equals(mAdapter.getItem(pos).user_id)) {
                            data.setAdminState("Y" == obj)
                            break
                        }
                    }
                    mAdapter.notifyItemChanged(pos)
                    // The dialog is refreshed with the updated row, then closed.
                    manageDialog.updateData(mAdapter.getItem(pos))
                    manageDialog.dismiss()
                }
            }
        } else if (type == mBiz.GuildRedEnvelope) {
            // The response holds the row position, and obj is the new flag string.
            if (response != null) {
                val pos = response.toInt()
                if (pos in 0 until mAdapter.defItemCount) {
                    for (data in mAllData) {
                        if (data.user_id.equals(mAdapter.getItem(pos).user_id)) {
                            // The flag is written to the mAllData entry matched by user_id, then
                            // row pos is redrawn.
                            data.organization_red_envelope_flag = obj as String
                            break
                        }
                    }
                    mAdapter.notifyItemChanged(pos)
                    manageDialog.updateData(mAdapter.getItem(pos))
                    manageDialog.dismiss()
                }
            }

        }
    }

    /**
     * Failures are also dropped while finishing. A failed detail load sets the loading state to 1.
     */
    override fun requestFail(type: String?, code: Int, msg: String?) {
        if (isFinishing) return
        done()
        if (type == mBiz.GuildDetail) {
            loadingLayout.setLoadViewState(1, loadingLayout)
        }
        // The error text is shown unless it is null or "-1".
        if (msg != null && msg != "-1") {
            CommDialog.newInstance(this)
                .setContent(msg)
                .setTitleShow(false)
                .setRightText(R.string.i_know)
                .setClickListen { }
                .showDialog()
        }
    }

    /**
     * Nothing happens when a request starts.
     */
    override fun requesting() {

    }

    /**
     * 移除成员提示弹窗封装
     *
     * @param to_user_id 成员id
     */
    fun popRemoveMemberDialog(to_user_id: String, pos: Int) {
        // On confirm, a progress indicator is shown and pos goes out with the request so the
        // response can find the row.
        CommDialog.newInstance(this)
            .setContent("是否将该成员移出公会？")
            .setClickTwoListener(object : CommDialog.TwoSelDialog {
                override fun rightClick() {
                    showDoing("", null)
                    mBiz.remove(to_user_id, pos)
                }

                override fun leftClick() {}
            })
            .showDialog()
    }

    /**
     * 设置/取消管理员
     *    @param isAdmin  true 当前是管理员，false，当前不是管理员
     */
    fun popMemberAdminDialog(isAdmin: Boolean, user_id: String, pos: Int) {
        // The prompt depends on isAdmin, which is also sent so the request knows whether to set or
        // cancel the role.
        CommDialog.newInstance(this)
            .setContent(if (isAdmin) "是否取消该成员管理员？" else "是否设置该成员为管理员？")
            .setClickTwoListener(object : CommDialog.TwoSelDialog {
                override fun rightClick() {
                    showDoing("", null)
                    mBiz.setAndCancelAdmin(mOrganizationId, user_id, pos, isAdmin)
                }

                override fun leftClick() {}
            })
            .showDialog()
    }

    /**
     * 设置公会红包权限
     *
     * @param user_id            对方ID
     * @param isRedEnvelopeRight true：当前有权限，提交 "0" 取消；false：提交 "1" 设置
     */
    fun setGuildMemberRedRights(
        mOrganizationId: String, user_id: String,
        isRedEnvelopeRight: Boolean, pos: Int
    ) {
        // The current right is inverted: true sends "0" to revoke it, and false sends "1" to grant
        // it.
        val str = if (isRedEnvelopeRight) {
            "0"
        } else
            "1"
        mBiz.setGuildMemberRedRights(mOrganizationId, user_id, str, pos)
    }

    /**
     * 点击弹起的弹框事件
     */
    private fun onViewClickEvent(vararg viewIds: View) {
        // Every popup button first closes the popup. Only mTvDetermine then asks once more before
        // calling exit, so mIvCancel just closes it.
        viewIds.forEach { view ->
            view.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - view.lastClickTime > 1000L || view is Checkable) {
                    view.lastClickTime = currentTimeMillis
                    mPopForceQuitGuild.dismiss()
                    if (view.id == R.id.mTvDetermine) {
                        //确定退出
                        CommDialog.newInstance(this)
                            .setClickTwoListener(object : CommDialog.TwoSelDialog {
                                override fun rightClick() {
                                    mBiz.exit()
                                }

                                override fun leftClick() {}
                            })
                            .setContent("是否确定退出该公会")
                            .showDialog()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Opens this page from any Activity with no extras. It loads its data from the logged-in
         * user.
         */
        fun start(context: Activity) {
            val intent = Intent(context, HnGuildMemberActivity::class.java)
            context.startActivity(intent)
        }
    }
}
