/*
 * Shows guild exit records page by page in a RecyclerView with pull-to-refresh and load-more,
 * fetched through HnGuildBiz.exitLog. mPage is the shared state: refresh and reload reset it to 1,
 * load-more increments it, and each change is followed by getData. Results return through the
 * BaseRequestStateListener callbacks, which close the refresh header, replace or extend the
 * adapter rows and switch the loading layout between states.
 */
package com.bellenor.live.ui.guild.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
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

import kotlin.LazyThreadSafetyMode

/**
 * 描述:退会记录
 *
 */
class HnGuildMessageExitFragment : HnViewPagerBaseFragment(), BaseRequestStateListener {

    private lateinit var mLoadLayout: HnLoadingLayout
    private lateinit var mRefresh: PtrClassicFrameLayout
    private lateinit var recyclerview: RecyclerView
    /**
     * Page sent to exitLog; when it is 1, a successful response replaces the whole list instead of
     * appending.
     */
    private var mPage: Int = 1
    /**
     * Created on first access in initRv; NONE gives no synchronization, which holds only while all
     * access stays on the main thread.
     */
    private val mAdapter: HnGuildMessageExitAdapter by lazy(LazyThreadSafetyMode.NONE) {
        HnGuildMessageExitAdapter().apply {
            loadMoreModule.apply {
                loadMoreView = CustomLoadMoreView()
                preLoadNumber = 6
                // Load-more moves to the next page before fetching, e.g. after page 1 the next
                // call requests page 2, and its rows are appended to the existing ones.
                setOnLoadMoreListener {
                    mPage++
                    getData()
                }
            }
            setOnItemChildClickListener { _, _, position ->
                if (!(position < 0 || position > this.data.size)) {
                    mActivity?.let { HnUserHomeActivity.luncher(it, this.data[position].user_id) }
                }
            }
        }
    }

    /**
     * Lazily built on the first getData, registering this fragment so exitLog results arrive in
     * requestSuccess and requestFail.
     */
    private val mBiz: HnGuildBiz by lazy {
        HnGuildBiz().apply {
            setListener(this@HnGuildMessageExitFragment)
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_guild_msg_exit
    }

    override fun initView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mLoadLayout = view.findViewById(com.hn.library.R.id.loading)
        mRefresh = view.findViewById(com.wanyou.chat.app.R.id.ptr_refresh)
        recyclerview = view.findViewById(com.wanyou.chat.app.R.id.recyclerview)

        mLoadLayout.setLoadViewState(4, mLoadLayout)
        initRefresh()
        initRv()

    }

    private fun initRv() {
        recyclerview.layoutManager = HnLinearLayoutManager(mActivity)
        recyclerview.adapter = mAdapter
    }

    private fun initRefresh() {
        mRefresh.mode = PtrFrameLayout.Mode.REFRESH
        mRefresh.ptrHandler = object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                // Resetting to page 1 makes requestSuccess clear the old rows before adding the
                // new ones.
                mPage = 1
                getData()
            }
        }

        mLoadLayout.setOnReloadListener { mPage = 1;getData() }
    }

    private fun getData() {
        mBiz.exitLog(mPage)
    }

    override fun fetchData() {
        getData()
    }

    override fun requesting() {

    }

    override fun requestSuccess(type: String?, response: String?, obj: Any?) {
        // Drops the response once the activity is gone or finishing, so no views are touched after
        // that.
        if (mActivity == null || mActivity!!.isFinishing) {
            return
        }

        HnUiUtils.closeRefresh(mRefresh)
        // Only the exit-log request is handled here; a response of any other type only closes the
        // refresh header.
        if (type == mBiz.GuildExitLog) {
            (obj as? HnGuildJoinLogModel)?.d?.let {
                if (mPage == 1) {
                    mAdapter.data.clear()
                }
                mAdapter.addData(it.list)
                HnUiUtils.setRefreshMode(mAdapter, mPage, 20, mAdapter.data.size)
                // Checked after the append, so a later page that returns no rows still leaves the
                // earlier rows visible.
                if (mAdapter.data.isEmpty()) {
                    mLoadLayout.setLoadViewState(1, mLoadLayout)
                } else {
                    mLoadLayout.setLoadViewState(0, mLoadLayout)
                }
            }
        }
    }

    override fun requestFail(type: String?, code: Int, msg: String?) {
        if (mActivity == null || mActivity!!.isFinishing) {
            return
        }
        HnUiUtils.closeRefresh(mRefresh)

        //重置刷新控制器
        HnUiUtils.setRefreshMode(mAdapter, mPage, 20, mAdapter.data.size)
        msg?.toast()

        // On failure the rows are left as they were; the empty state shows only if nothing had
        // been loaded before.
        if (mAdapter.data.isEmpty()) {
            mLoadLayout.setLoadViewState(1, mLoadLayout)
        } else {
            mLoadLayout.setLoadViewState(0, mLoadLayout)
        }

    }
}
