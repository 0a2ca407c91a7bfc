/*
 * Shows a paged list of users fetched with the "fans" request type for one user id, with
 * pull-to-refresh, reload, load-more and a follow toggle on each row. onViewCreated binds the
 * views, sets up refresh and the list, then requests page 1. HnUserBiz reports back through
 * requestSuccess and requestFail, which update mData, the page counter, the refresh indicator and
 * the empty view. mPage is the shared cursor: refresh and reload reset it to 1, load-more raises
 * it, and a failed load-more lowers it again.
 */
package com.bellenor.live.ui.userhome.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.hn.library.base.BaseRequestStateListener
import com.hn.library.base.HnViewPagerBaseFragment
import com.hn.library.control.HnUserControl
import com.hn.library.loadstate.HnLoadingLayout
import com.hn.library.recycler.HnLinearLayoutManager
import com.hn.library.refresh.PtrClassicFrameLayout
import com.hn.library.refresh.PtrDefaultHandler
import com.hn.library.refresh.PtrFrameLayout
import com.hn.library.utils.HnToastUtils
import com.hn.library.utils.HnUiUtils
import com.hn.library.view.CustomLoadMoreView
import com.seldarel.model.HnFollowModel
import com.seldarel.model.HnUserListModel
import com.bellenor.live.R
import com.bellenor.live.biz.HnUserBiz
import com.bellenor.live.ui.user.adapter.HnFollowAdapter
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity

/**
 * Stores the user id in the fragment arguments, where mUserId reads it lazily on first use.
 */
fun getFansInstance(userId: String): HnFansFragment {
    val fragment = HnFansFragment()
    val bundle = Bundle()
    bundle.putString(PARAM_FANS_USER_ID, userId)
    fragment.arguments = bundle
    return fragment
}

const val PARAM_FANS_USER_ID = "PARAM_FANS_USER_ID"

class HnFansFragment : HnViewPagerBaseFragment(), BaseRequestStateListener {

    /**
     * Created on first getData call and registered with this fragment as listener, so results
     * arrive in requestSuccess and requestFail.
     */
    private val mUserBiz by lazy {
        HnUserBiz(mActivity).apply {
            this.setListener(this@HnFansFragment)
        }
    }
    /**
     * Falls back to an empty string when the fragment was built without arguments or without the
     * id key.
     */
    private val mUserId by lazy { arguments?.getString(PARAM_FANS_USER_ID) ?: "" }
    private lateinit var mLoadLayout: HnLoadingLayout

    private lateinit var mRefresh: PtrClassicFrameLayout
    private lateinit var mRecycler: RecyclerView
    private var mPage = 1
    private var mEmptyLayout: View? = null
    /**
     * Built lazily on first access in initRv, after mData has been initialized, so passing mData
     * here is valid even though mData is declared below.
     */
    private val mAdapter: HnFollowAdapter by lazy {
        HnFollowAdapter(mData).apply {

            loadMoreModule.loadMoreView = CustomLoadMoreView()
            loadMoreModule.preLoadNumber = 6
            // Raises the page before requesting. If that request fails, requestFail lowers it
            // again, so the next load-more asks for the same page.
            loadMoreModule.setOnLoadMoreListener {
                ++mPage
                getData()
            }
            setOnItemChildClickListener { adapter, view, position ->
                if (mActivity == null) return@setOnItemChildClickListener
                // Skips clicks whose position no longer matches the current data, for example
                // after a refresh has replaced the list.
                if (position >= adapter.data.size || adapter.data.size <= 0) return@setOnItemChildClickListener
                val bean = adapter.data[position] as HnUserListModel.DBean.ListBean
                when (view.id) {
                    R.id.mIvHead -> HnUserHomeActivity.luncher(mActivity, bean.user_id)
                    R.id.mTvFollow -> {
                        HnUserControl.getInstance().setFollowState(bean.user_id, bean.user_follow_flg, object : HnUserControl.OnUserFollowListener {
                            override fun onSuccess(uid: String, state: String, obj: Any) {
                                if (mActivity == null || mActivity.isFinishing) return
                                // Ignores a callback that answers for a different user than the
                                // clicked row.
                                if (bean.user_id != uid) {
                                    return
                                }
                                // Flips the row's flag against the reported previous state. For
                                // example, state "Y" sets the flag to "N", and the row is redrawn.
                                if ("Y" == state) {
                                    bean.user_follow_flg = "N"
                                } else {
                                    bean.user_follow_flg = "Y"
                                }
                                adapter.notifyItemChanged(position)
                                if ("N" == state) {
                                    // Only on the "N" branch is the result read as a
                                    // HnFollowModel, and its room fields are passed on to
                                    // setCollectRoom.
                                    val model = obj as HnFollowModel
                                    HnUserControl.getInstance().setCollectRoom(mActivity, model.d.room_collect_flg, model.d.room_id)
                                }
                            }

                            override fun onError(errCode: Int, msg: String) {
                                if (mActivity == null || mActivity.isFinishing) return
                                HnToastUtils.showCenterToast(msg)
                            }

                        })
                    }
                }
            }
        }
    }
    private val mData = ArrayList<HnUserListModel.DBean.ListBean>()
    override fun getContentViewId(): Int {
        return R.layout.common_layout
    }

    override fun initView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the lateinit views must be bound before the other init steps read them,
        // or Kotlin throws UninitializedPropertyAccessException. initEmptyView also needs
        // mRecycler's parent.
        initViewId(view)
        initEmptyView()
        initRefresh()
        initRv()
        getData()
    }

    private fun initEmptyView() {
        val inflater = LayoutInflater.from(mActivity)
        // Uses the list's parent for layout params but does not attach, because the adapter hosts
        // the view later.
        mEmptyLayout = inflater.inflate(R.layout.empty_data_layout, mRecycler.parent as ViewGroup, false)
        val loading: HnLoadingLayout = mEmptyLayout!!.findViewById(com.wanyou.chat.app.R.id.mLoading)
        loading.setEmptyText(HnUiUtils.getString(R.string.now_no_data))
        loading.setStatus(1)
    }

    private fun initRefresh() {
        mRefresh.mode = PtrFrameLayout.Mode.REFRESH
        mRefresh.ptrHandler = object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                mPage = 1
                getData()
            }
        }
        mLoadLayout.setLoadViewState(4, mLoadLayout)
        mLoadLayout.setOnReloadListener {
            mPage = 1
            getData()
        }
    }

    private fun initRv() {
        mRecycler.layoutManager = HnLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        mRecycler.setHasFixedSize(true)
        mRecycler.adapter = mAdapter
    }

    private fun getData() {
        mUserBiz.getUserList("fans", null, mPage, null, mUserId)
    }

    override fun fetchData() {
    }

    override fun requesting() {
    }

    private fun initViewId(view: View) {
        mLoadLayout = view.findViewById(com.hn.library.R.id.loading)
        mRefresh = view.findViewById(com.wanyou.chat.app.R.id.ptr_refresh)
        mRecycler = view.findViewById(com.wanyou.chat.app.R.id.recyclerview)
        mLoadLayout.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.main_line_bg))
    }

    override fun requestSuccess(type: String, response: String, obj: Any?) {
        if (mActivity == null || mActivity.isFinishing) return
        mActivity.done()
        // Reacts only to the user-list request type. Other request types reaching this listener
        // are ignored.
        if (mUserBiz.UserList == type) {
            refreshFinish()
            val model = obj as HnUserListModel?
            if (model?.d != null && model.d.list != null) {
                // Page 1 replaces the list and later pages append. For example, loading page 2
                // adds its rows after the page 1 rows.
                if (mPage == 1) {
                    mData.clear()
                }
                mData.addAll(model.d.list!!)
                mAdapter.notifyDataSetChanged()
                showEmptyView()
            } else {
                showEmptyView()
            }
            HnUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size)
        }
    }

    override fun requestFail(type: String, code: Int, msg: String) {
        if (mActivity == null || mActivity.isFinishing) return
        mActivity.done()
        if (mUserBiz.UserList == type) {
            HnToastUtils.showCenterToast(msg)
            refreshFinish()
            showEmptyView()
            // On a failed page 3 the counter returns to 2 and the adapter shows the load-more
            // failure, so a retry requests page 3 again.
            if (mPage > 1) {
                --mPage
                mAdapter.loadMoreModule.loadMoreFail()
            } else {
                HnUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size)
            }
        }
    }


    @Synchronized
    fun showEmptyView() {
        setLoadViewState(0, mLoadLayout)
        // The empty view is handed to the adapter only when no rows are held.
        if (mData.size < 1 && mAdapter != null) {
            if (mEmptyLayout != null) {
                // A View can have only one parent, and adding one that is still attached throws
                // IllegalStateException. So it is detached before being set again.
                if (mEmptyLayout!!.parent != null) {//如果已经有 parent 了,先移除
                    (mEmptyLayout!!.parent as ViewGroup).removeView(mEmptyLayout)
                }
                mAdapter.setEmptyView(mEmptyLayout!!)
            }
        }
        setNetwork(mLoadLayout)
    }

    /**
     * 停止刷新
     */
    private fun refreshFinish() {
        // Ends the pull-to-refresh indicator. It is called on both success and failure of a list
        // request.
        mRefresh.refreshComplete()
    }


}
