/*
 * Shows a guild's home page: it asks HnGuildBiz for the guild detail, and the result comes back
 * through this fragment's requestSuccess or requestFail callbacks. On success it fills a strip of
 * member avatars and a room list, and sets the member title. It also stores two flags, mStatus and
 * status, which the adapters' click handlers read later, so taps made before the first response
 * see false. Bus events "GUILD_REFRESH" and "GUILD_EXIT" request the detail again or close the
 * host activity. The guild id comes from the "roomId" argument, or else from the logged-in user.
 */
package com.bellenor.live.ui.guild.fragment

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hn.library.base.BaseFragment
import com.hn.library.base.BaseRequestStateListener
import com.hn.library.control.HnUserControl
import com.hn.library.ext.getLastClickTime
import com.hn.library.ext.setLastClickTime
import com.hn.library.ext.toast
import com.hn.library.livedatabus.LiveDataBus
import com.hn.library.recycler.HnLinearLayoutManager
import com.seldarel.model.HnGuildDetailModel
import com.bellenor.live.R
import com.bellenor.live.biz.HnGuildBiz
import com.bellenor.live.room.activity.HnRoomEnterActivity
import com.bellenor.live.ui.guild.activity.HnGuildActivity
import com.bellenor.live.ui.guild.activity.HnGuildMemberActivity
import com.bellenor.live.ui.guild.activity.HnGuildRoomRewardActivity

/**
 * 公会首页页面
 */
class HnGuildChildFragment : BaseFragment(), BaseRequestStateListener {

    /**
     * A tap on any avatar opens the member screen, but only after a response with apply_for_status
     * "joined" has set status to true; the tapped position is ignored.
     */
    private val mHeaderAdapter by lazy(LazyThreadSafetyMode.NONE) {
        HnGuildHeaderAdapter().apply {
            setOnItemClickListener { _, _, _ ->
                //进入公会成员界面
                if (status) {
                    mActivity?.let {
                        HnGuildMemberActivity.start(it as Activity)
                    }
                }
            }
        }
    }

    private val mRoomAdapter by lazy(LazyThreadSafetyMode.NONE) {
        HnGuildRoomAdapter().apply {
            // The position is checked against data so a stale tap does nothing. When mStatus is
            // true, the tap opens the reward screen with that room's id, name, number and cover;
            // otherwise it enters the room, passing whether room_auth_flg is "Y".
            setOnItemClickListener { _, _, position ->
                if (position < 0 || position >= data.size)
                    return@setOnItemClickListener
                if (mStatus) {
                    HnGuildRoomRewardActivity.start(
                        mActivity as Activity,
                        data[position].room_id,
                        data.get(position).room_name,
                        data.get(position).room_number,
                        data.get(position).room_cover
                    )
                } else {
                    HnRoomEnterActivity.luncher(
                        mActivity, data[position].room_id,
                        data[position].room_auth_flg == "Y", "", ""
                    )
                }
            }
        }
    }

    /**
     * The biz object is created on the first getData call and registers this fragment as its
     * listener, so its results arrive in requestSuccess and requestFail.
     */
    private val mBiz by lazy(LazyThreadSafetyMode.NONE) {
        HnGuildBiz().apply {
            setListener(this@HnGuildChildFragment)
        }
    }

    /**
     * True when the current user isMe the guild's organization_user_id; stays false until a detail
     * response arrives.
     */
    private var mStatus = false

    /**
     * An empty string here, when the argument is missing, makes getData fall back to the user's
     * own organization id.
     */
    private val mRoomId by lazy {
        arguments?.getString("roomId") ?: ""
    }

    private lateinit var rvHeader: RecyclerView
    private lateinit var rvRoom: RecyclerView
    private lateinit var tvGuildtitle: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvHeader = view.findViewById(R.id.rvHeader)
        rvRoom = view.findViewById(R.id.rvRoom)
        tvGuildtitle = view.findViewById(R.id.tvGuildtitle)
        // Views are bound and observers registered before getData runs last, because
        // requestSuccess writes into tvGuildtitle and both adapters.
        initObservable()

        initRvHeader()
        initRvRoom()
        getData()
    }


    /**
     * 注册广播事件
     */
    private fun initObservable() {
        LiveDataBus.with("GUILD_EXIT").observeStick(this,
            Observer {
                // Only the posted value "0" acts; any other value is ignored.
                if ("0" == it) {
                    mActivity?.finish()
                }
            })
        LiveDataBus.with("GUILD_REFRESH").observeStick(this,
            Observer {
                if ("0" == it) {
                    // A refresh repeats the same lookup, so a guild id cached in userInfo after
                    // joining is picked up here.
                    getData()
                }
            })
    }

    private fun getData() {
        // For example, with no "roomId" argument, mRoomId is "" and the user's
        // user_organization_id is requested; if userInfo is null, no request is made and the lists
        // stay empty.
        if (TextUtils.isEmpty(mRoomId)) {
            val userInfo = HnUserControl.getInstance().userInfo
            userInfo?.let {
                mBiz.getGuildDetail(userInfo.user_organization_id)
            }
        } else {
            mBiz.getGuildDetail(mRoomId)
        }
    }

    private fun initRvRoom() {
        // Only horizontal scrolling is turned off for the room list.
        rvRoom.layoutManager = object : HnLinearLayoutManager(mActivity) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        rvRoom.adapter = mRoomAdapter
    }


    /**
     * 公会头像横向展示
     */
    private fun initRvHeader() {
        // Both scroll directions are off, so the strip stays fixed; requestSuccess caps it at six
        // avatars.
        rvHeader.layoutManager = object : HnLinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }

            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        rvHeader.adapter = mHeaderAdapter

    }


    /**
     * This layout must contain rvHeader, rvRoom and tvGuildtitle, which are looked up in
     * onViewCreated.
     */
    override fun getContentViewId(): Int {
        return R.layout.fragment_guild_content
    }

    override fun initView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?) {

    }

    override fun initData() {
    }

    /**
     * No loading state is shown while the request is pending.
     */
    override fun requesting() {

    }

    /**
     * True after a response with a non-null member list and apply_for_status "joined"; it gates
     * taps on the avatar strip.
     */
    private var status = false
    override fun requestSuccess(type: String?, response: String?, obj: Any?) {
        // Results are dropped once the host is gone or finishing, since the views and the host
        // cast below need a live activity.
        if (mActivity == null || mActivity.isFinishing) return
        when (type) {
            mBiz.GuildDetail -> {
                val model = obj as? HnGuildDetailModel

                model?.apply {
                    d?.apply {
                        // mStatus is set before the adapters are filled, so room taps after this
                        // point use the new value.
                        mStatus = HnUserControl.getInstance().isMe(organization_user_id)
                        // The host must be HnGuildActivity; any other host makes this cast throw.
                        mActivity?.let {
                            (it as HnGuildActivity).updateGuildInfo(this)
                        }
                        //head
                        try {
                            organization_user_list?.let {
                                if (it.isNotEmpty()) {
                                    // For example, 9 members gives subList(0, 6), the first six; 4
                                    // members shows all four. An empty or null list leaves the
                                    // previous avatars in place.
                                    if (organization_user_list.size > 6) {
                                        mHeaderAdapter.setList(organization_user_list.subList(0, 6))
                                    }else{
                                        mHeaderAdapter.setList(organization_user_list)
                                    }
                                }
                            }
                        } catch (e: Exception) {

                        }

                        //room
                        organization_room_list?.let {
                            // An empty room list leaves the previously shown rooms unchanged.
                            if (it.isNotEmpty()) {
                                mRoomAdapter.setList(it)
                            }
                        }
                        //公会成员
                        organization_user_list?.let {
                            // The title is only changed when the member list is non-null. For
                            // joined users the guild id is saved into the cached userInfo, so
                            // later lookups without "roomId" request this guild.
                            if (apply_for_status == "joined") {
                                try {
                                    (HnUserControl.getInstance().userInfo)!!.user_organization_id = organization_id
                                } catch (e: Exception) {
                                }
                                status = true
                                // The count is the full list size, for example "公会成员（9）" even when
                                // only six avatars are shown.
                                tvGuildtitle.text = "公会成员（" + organization_user_list.size +"）"
                                tvGuildtitle.setCompoundDrawablesWithIntrinsicBounds(
                                    0,
                                    0,
                                    R.drawable.icon_arrow_end_gray,
                                    0
                                )
                                tvGuildtitle.setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(v: View) {
                                        val currentTime = System.currentTimeMillis()
                                        // Taps within 1000 ms of the last accepted one are
                                        // ignored; the timestamp is kept on the view through the
                                        // extension helpers.
                                        if (((currentTime - tvGuildtitle.getLastClickTime()) > 1000) || tvGuildtitle is Checkable) {
                                            tvGuildtitle.setLastClickTime(currentTime)
                                            if(mActivity != null){
                                                HnGuildMemberActivity.start(mActivity as Activity)
                                            }
                                        }
                                    }
                                })
                            } else {
                                // For users who have not joined, the title has no count, no arrow
                                // and no click, and the avatar strip does nothing when tapped.
                                status = false
                                tvGuildtitle.text = "公会成员"
                                tvGuildtitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                tvGuildtitle.setOnClickListener(null);
                            }
                        }
                    }
                }
            }
        }
    }

    override fun requestFail(type: String?, code: Int, msg: String?) {
        if (mActivity == null || mActivity.isFinishing) return
        // The failure message is shown as a toast only when it is non-null.
        msg?.toast()
    }
}
