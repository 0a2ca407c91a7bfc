/*
 * Shows the guild's join applications as a paged list, where tapping an avatar opens that user's
 * home page and tapping a button accepts or refuses a pending application. Every load goes through
 * getData, which calls mBiz.joinLog with mPage. The first load comes from fetchData, reloads come
 * from pull-to-refresh or the loading layout's reload action, and further pages come from the
 * adapter's load-more. mBiz has this fragment as its listener, so list results come back in
 * requestSuccess and requestFail, which fill the adapter or undo the page step. Accept and refuse
 * use their own callbacks and update only the tapped row.
 */
package com.bellenor.live.ui.guild.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hn.library.base.BaseRequestStateListener
import com.hn.library.base.HnViewPagerBaseFragment
import com.hn.library.ext.toast
import com.hn.library.loadstate.HnLoadingLayout
import com.hn.library.recycler.HnLinearLayoutManager
import com.hn.library.refresh.PtrClassicFrameLayout
import com.hn.library.refresh.PtrDefaultHandler
import com.hn.library.refresh.PtrFrameLayout
import com.hn.library.utils.HnUiUtils
import com.hn.library.view.CustomLoadMoreView
import com.seldarel.model.HnGuildJoinLogModel
import com.bellenor.live.R
import com.bellenor.live.biz.HnGuildBiz
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity

/**
 * 消息列表
 */
class HnGuildMessageJoinFragment : HnViewPagerBaseFragment() ,BaseRequestStateListener{

    /**
     * Page sent with the next joinLog request. It is reset to 1 on refresh or reload, raised
     * before a load-more and lowered again if that load-more fails.
     */
    private var mPage = 1
    /**
     * Built on first access from initRv, with no lazy synchronization, and kept for the fragment's
     * lifetime.
     */
    private val mAdapter by lazy(LazyThreadSafetyMode.NONE) { HnGuildMessageJoinAdapter().apply {
        loadMoreModule.run {
            loadMoreView= CustomLoadMoreView()
            // Load-more starts once the list scrolls within 6 items of its end.
            preLoadNumber=6
            setOnLoadMoreListener {
                mPage++
                getData()
            }
        }
        setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (position < 0 || position >= data.size) {
                return@setOnItemChildClickListener
            }
            val dBean = data[position]
            // The avatar opens the user's home page whatever the application's status.
            if (view.id == R.id.mIvHead) {
                mActivity?.let {
                    HnUserHomeActivity.luncher(it, data[position].user_id)
                }
                return@setOnItemChildClickListener
            }
            // Only pending applications can be accepted or refused
            if (dBean.status== "checking"){
                when(view.id){
                    // On success the row is marked "pass" locally and redrawn, without reloading
                    // the page from the server.
                    R.id.tvPass->mBiz.agree(dBean.log_id, object : BaseRequestStateListener{
                        override fun requestSuccess(type: String?, response: String?, obj: Any?) {
                            // Skips UI updates when the hosting activity is gone or finishing.
                            if (mActivity == null || mActivity.isFinishing) {
                                return
                            }
                            data[position].status = "pass"
                            notifyItemChanged(position)
                        }

                        override fun requestFail(type: String?, code: Int, msg: String?) {
                            if (mActivity == null || mActivity.isFinishing) {
                                return
                            }
                            if (msg != null) {
                                msg.toast()
                            }
                        }

                        override fun requesting() {
                        }

                    })
                    // Same flow as accepting, but it marks the row "not_pass".
                    R.id.tvRefruse->mBiz.refuse(dBean.log_id, object : BaseRequestStateListener{
                        override fun requestSuccess(type: String?, response: String?, obj: Any?) {
                            if (mActivity == null || mActivity.isFinishing) {
                                return
                            }
                            data[position].status = "not_pass"
                            notifyItemChanged(position)
                        }

                        override fun requestFail(type: String?, code: Int, msg: String?) {
                            if (mActivity == null || mActivity.isFinishing) {
                                return
                            }
                            if (msg != null) {
                                msg.toast()
                            }
                        }

                        override fun requesting() {
                        }

                    })
                }
            }
        }
    } }

    /**
     * Registers the fragment as listener, so joinLog results arrive in requestSuccess and
     * requestFail below.
     */
    private val mBiz:HnGuildBiz by lazy { HnGuildBiz().apply {
        setListener(this@HnGuildMessageJoinFragment)
    } }

    private lateinit var mLoadLayout:HnLoadingLayout
    private lateinit var mRefresh:PtrClassicFrameLayout
    private lateinit var recyclerview:RecyclerView

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
    }
    /**
     * The lateinit views must be assigned before initRefresh and initRv, because both use them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mLoadLayout=view.findViewById(com.hn.library.R.id.loading)
        mRefresh=view.findViewById(com.wanyou.chat.app.R.id.ptr_refresh)
        recyclerview=view.findViewById(com.wanyou.chat.app.R.id.recyclerview)
        mLoadLayout.setLoadViewState(4,mLoadLayout)
        initRefresh()
        initRv()
    }
    private fun initRv() {
        recyclerview.layoutManager = HnLinearLayoutManager(mActivity)
        recyclerview.adapter = mAdapter
    }

    private fun initRefresh() {
        // The refresh layout handles only pull-to-refresh, and the adapter's load-more module
        // fetches later pages.
        mRefresh.mode = PtrFrameLayout.Mode.REFRESH
        mRefresh.ptrHandler = object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                mPage=1
                getData()
            }
        }
        mLoadLayout.setOnReloadListener{
            mPage=1
            getData()
        }
    }

    private fun getData() {
        mBiz.joinLog(mPage);
    }

    override fun fetchData() {
        getData()
    }

    override fun requestSuccess(type: String?, response: String?, obj: Any?) {
        if (mActivity == null || mActivity.isFinishing) {
            return
        }
        // Only join-log responses change the list, and any other type is ignored.
        if (type==mBiz.GuildjOinLog){
            mRefresh.refreshComplete()
            // If obj is not a HnGuildJoinLogModel or its d is null, nothing changes, not even the
            // loading state.
            var joinLogModel = obj as? HnGuildJoinLogModel
            joinLogModel?.d?.let {
                // Page 1 replaces the list and later pages append. For example, 20 rows from page
                // 1 plus 5 from page 2 leave 25 rows.
                if (mPage==1)mAdapter.data.clear()
                mAdapter.addData(it.list)
                // HnUiUtils.setRefreshMode gets the current page, a page size of 20 and the total
                // row count.
                HnUiUtils.setRefreshMode(mAdapter,mPage,20,mAdapter.data.size)
                // State 1 is used when the list ends up empty and state 0 otherwise; a failure
                // on the first page sets state 2.
                if (mAdapter.data.isEmpty()) {
                    mLoadLayout.setLoadViewState(1,mLoadLayout)
                } else {
                    mLoadLayout.setLoadViewState(0,mLoadLayout)
                }
            }
        }
    }

    override fun requestFail(type: String?, code: Int, msg: String?) {
        if (mActivity == null || mActivity.isFinishing) {
            return
        }
        if (msg != null) {
            msg.toast()
        }
        mRefresh.refreshComplete()
        // Example: if loading page 3 fails, mPage goes back to 2 and load-more shows its failure
        // state, so the next attempt asks for page 3 again. If page 1 fails, any rows already
        // shown stay.
        if (mPage > 1) {
            mPage--
            mAdapter.loadMoreModule.loadMoreFail()
        } else {
            mLoadLayout.setLoadViewState(2,mLoadLayout)
        }
    }

    override fun requesting() {
    }

    /**
     * Layout that must contain the loading, ptr_refresh and recyclerview ids looked up in
     * onViewCreated.
     */
    override fun getContentViewId(): Int {
       return R.layout.fragment_guild_msg_join
    }
}
