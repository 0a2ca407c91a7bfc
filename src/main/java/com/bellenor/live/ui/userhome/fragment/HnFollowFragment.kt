/*
 * Shows a paged list of the users that one user follows, fetched through HnUserBiz with the list
 * type "follow". onViewCreated binds the views, prepares the empty layout, pull-to-refresh and the
 * adapter, then asks for the first page. Results come back through the BaseRequestStateListener
 * callbacks: requestSuccess fills or extends mData, and requestFail rolls the page back. mPage is
 * shared by every trigger: refresh and reload set it to 1, and load-more raises it. Tapping a
 * row's follow button toggles its flag through HnUserControl.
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
import com.seldarel.model.HnUserListModel.DBean.ListBean
import com.bellenor.live.R
import com.bellenor.live.biz.HnUserBiz
import com.bellenor.live.ui.user.adapter.HnFollowAdapter
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity

class HnFollowFragment : HnViewPagerBaseFragment(), BaseRequestStateListener {
    override fun getContentViewId(): Int {
        return R.layout.common_layout
    }

    override fun initView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?) {}
    /**
     * The order matters because initViewId must assign the lateinit views before the other steps
     * read them, and getData relies on the adapter that initRv attaches.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewId(view)
        initEmptyView()
        initRefresh()
        initRv()
        getData()
    }

    /**
     * 空数据图片显示
     */
    private fun initEmptyView() {
        val inflater = LayoutInflater.from(mActivity)
        val viewGroup = mRecycler.parent as ViewGroup
        // The parent only supplies layout params here; the view stays detached until showEmptyView
        // hands it to the adapter.
        mEmptyLayout = inflater.inflate(R.layout.empty_data_layout, viewGroup,
                false)
        val mLoadLayout: HnLoadingLayout = mEmptyLayout!!.findViewById(com.wanyou.chat.app.R.id.mLoading)
        mLoadLayout.setEmptyText(HnUiUtils.getString(R.string.now_no_data))
        mLoadLayout.setStatus(1)
    }

    private fun initRefresh() {
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH)
        mRefresh.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                // Going back to page 1 makes requestSuccess clear mData before it adds the new
                // rows.
                mPage = 1
                getData()
            }
        })

        //设置加载状态
        mLoadLayout.setLoadViewState(4, mLoadLayout)
        //重新刷新的时候
        mLoadLayout.setOnReloadListener { mPage = 1
            getData()
        }
    }

    private fun initRv() {
        mRecycler.layoutManager = HnLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        mRecycler.setHasFixedSize(true)
        //设置适配器
        mRecycler.adapter = mAdapter
    }

    /**
     * Read from the arguments that getFollowInstance sets, falling back to an empty string when
     * the key is absent.
     */
    private val mUserId by lazy {
        arguments?.getString(PARAM_FANS_FOLLOW_USER_ID) ?: ""
    }

    private fun getData() {
        // The current mPage is sent with the request, and the answer arrives in requestSuccess or
        // requestFail tagged with mUserBiz.UserList.
        mUserBiz.getUserList("follow", null, mPage, null, mUserId)
    }

    private lateinit var mLoadLayout: HnLoadingLayout
    private lateinit var mRefresh: PtrClassicFrameLayout
    private lateinit var mRecycler: RecyclerView
    private var mEmptyLayout: View? = null

    /**
     * Built on the first getData call, with this fragment registered so that request results come
     * back to its callbacks.
     */
    private val mUserBiz: HnUserBiz by lazy {
        HnUserBiz(mActivity).apply {
            setListener(this@HnFollowFragment)
        }
    }

    /**
     * A 1-based page number: load-more raises it, refresh or reload set it to 1, and a failed
     * later page lowers it again.
     */
    private var mPage = 1

    /**
     * 初始化
     */
    private fun initViewId(view: View) {
        mLoadLayout = view.findViewById(com.hn.library.R.id.loading)
        mRefresh = view.findViewById(com.wanyou.chat.app.R.id.ptr_refresh)
        mRecycler = view.findViewById(com.wanyou.chat.app.R.id.recyclerview)
        mLoadLayout.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.main_line_bg))
    }

    override fun fetchData() {}
    override fun requesting() {}
    override fun requestSuccess(type: String?, response: String?, obj: Any?) {
        // The callback can arrive after the activity is finishing, so it returns before touching
        // any views.
        if (mActivity == null || mActivity.isFinishing) {
            return
        }
        mActivity.done()
        // Responses of other request types are ignored.
        if (mUserBiz.UserList == type) {
            refreshFinish()

            (obj as HnUserListModel?)?.apply {
                if (d?.list != null) {
                    // Page 1 replaces the rows and later pages append, so 20 rows followed by a
                    // page 2 of 7 rows gives 27.
                    if (mPage == 1) {
                        mData.clear()
                    }
                    mData.addAll(d?.list!!)
                    mAdapter.notifyDataSetChanged()
                    showEmptyView()
                } else {
                    showEmptyView()
                }
            } ?: showEmptyView()

            // Runs with a page size of 20 and the current row count, so the load-more state follows
            // what was fetched.
            HnUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size)
        }
    }

    override fun requestFail(type: String?, code: Int, msg: String?) {
        if (mActivity == null || mActivity.isFinishing) {
            return
        }
        mActivity.done()
        if (mUserBiz.UserList == type) {
            HnToastUtils.showCenterToast(msg)

            refreshFinish()
            showEmptyView()

            // A failure on page 1 has nothing to roll back, so only the refresh mode is updated.
            if (mPage > 1) {
                // The failed page is asked for again when the footer is tapped.
                mPage--
                mAdapter.loadMoreModule.loadMoreFail()
            } else {
                HnUiUtils.setRefreshMode(mAdapter, mPage, 20, mData.size)
            }
        }
    }

    /***添加空数据显示绘制*/
    @Synchronized
    fun showEmptyView() {
        // Runs under the fragment's lock and always resets the load state, but the empty layout is
        // attached only when mData has no rows.
        setLoadViewState(0, mLoadLayout)
        //添加空布局
        if (mData.size < 1) {
            if (null != mAdapter) {
                if (mEmptyLayout != null) {
                    // A view can have only one parent, so it is detached first before the adapter
                    // takes it again.
                    if (mEmptyLayout!!.parent != null) {
                        val parent = mEmptyLayout!!.parent as ViewGroup
                        parent.removeView(mEmptyLayout)
                    }
                    mAdapter.setEmptyView(mEmptyLayout!!)
                }
            }
        }
        setNetwork(mLoadLayout)
    }

    private fun refreshFinish() {
        mRefresh.refreshComplete()
    }

    /**
     * Wraps the same mData instance, so changes to the list appear once the adapter is notified.
     */
    private val mAdapter by lazy {
        HnFollowAdapter(mData).apply {
            //加载更多监听
            loadMoreModule.loadMoreView = CustomLoadMoreView()
            // Loading of the next page starts before the user reaches the last row.
            loadMoreModule.preLoadNumber = 6
            loadMoreModule.setOnLoadMoreListener {
                // The page is raised before the request, and requestFail lowers it again if this
                // page fails.
                mPage++
                getData()
            }

            setOnItemChildClickListener { adapter, view, position ->
                if (mActivity == null || position >= adapter.data.size
                        || adapter.data.size <= 0) {
                    return@setOnItemChildClickListener
                }

                val bean = adapter.data[position] as ListBean
                when (view.id) {
                    R.id.mIvHead -> HnUserHomeActivity.luncher(mActivity, bean.user_id)
                    //关注
                    R.id.mTvFollow -> {
                        // The current flag is sent along, and onSuccess gets it back as state,
                        // which is why the row stores the opposite value.
                        HnUserControl.getInstance().setFollowState(bean.user_id, bean.user_follow_flg, object : HnUserControl.OnUserFollowListener {
                            override fun onSuccess(uid: String, state: String, obj: Any) {
                                if (mActivity == null || mActivity.isFinishing) {
                                    return
                                }
                                // The user id is matched because the position was captured at
                                // click time.
                                if (bean.user_id == uid) {
                                    bean.user_follow_flg = if ("Y" == state) "N" else "Y"
                                    adapter.notifyItemChanged(position)
                                    // 关注后收藏直播间
                                    if ("N" == state) {
                                        // On this branch obj is expected to be an HnFollowModel
                                        // carrying the room fields.
                                        HnUserControl.getInstance().setCollectRoom(
                                                mActivity,
                                                (obj as HnFollowModel).d.room_collect_flg,
                                                obj.d.room_id)
                                    }
                                }
                            }

                            override fun onError(errCode: Int, msg: String) {
                                if (mActivity == null || mActivity.isFinishing) {
                                    return
                                }
                                HnToastUtils.showCenterToast(msg)
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Backing list shared by the adapter and the request callbacks.
     */
    private val mData = ArrayList<ListBean>()
}
