/*
 * Shows a paged, searchable list of shared music tracks inside a view pager, with pull-to-refresh
 * and load-more. onViewCreated binds the views, sets up refresh and the list, then requests page
 * 1. Every request goes through mMusicBiz, which reports back to this fragment through
 * requestSuccess or requestFail, keyed by request type. mPage and mKeyword are shared state:
 * getData resets to page 1 with a new keyword, load-more increments mPage and reuses the keyword,
 * and a failed later page steps mPage back. Adding a track marks its row as added and, when the
 * parent is HnMusicHomeDialog, forwards it to that dialog.
 */
package com.bellenor.live.ui.music.fragment

import android.content.Context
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
import com.seldarel.model.HnMusicListUserModel
import com.bellenor.live.R
import com.bellenor.live.biz.HnMusicBiz
import com.bellenor.live.ui.music.adapter.HnMusicSheetBothAdapter
import com.bellenor.live.ui.music.dialog.HnMusicHomeDialog
import com.bellenor.live.ui.music.dialog.HnMusicReportDialog

class HnMusicBothFragment : HnViewPagerBaseFragment(), BaseRequestStateListener {

    private lateinit var loadingLayout: HnLoadingLayout
    private lateinit var mRefresh: PtrClassicFrameLayout
    private lateinit var rv: RecyclerView

    /**
     * Built on first access in initRv. Load-more fires when 6 items remain, and it increments
     * mPage before requesting so that requestFail can undo the step.
     */
    private val mAdapter: HnMusicSheetBothAdapter by lazy {
        HnMusicSheetBothAdapter().apply {
            loadMoreModule.loadMoreView = CustomLoadMoreView()
            loadMoreModule.preLoadNumber = 6
            loadMoreModule.setOnLoadMoreListener {
                mPage++
                loadMoreData()
            }
            setOnChildClickListener {
                // The adapter position travels with the add request so that the success callback
                // can find the row again without searching.
                onAddClickFun { position, item ->
                    mMusicBiz.musicAddOrDelete(position, item.music_source_id, mMusicBiz.MUSIC_ADD)
                }
                onReportClickFun { position, item ->
                    if (mActivity != null && !mActivity.isFinishing) {
                        HnMusicReportDialog.getInstance(item.music_source_id)
                            .show(childFragmentManager)
                    }
                }
            }
        }

    }

    private var mPage = 1
    private var mKeyword = ""

    /**
     * The listener is set once, at creation, so that every result for both list and add requests
     * arrives in requestSuccess or requestFail here.
     */
    internal val mMusicBiz: HnMusicBiz by lazy {
        HnMusicBiz(mActivity as Context).apply {
            setListener(this@HnMusicBothFragment)
        }
    }


    override fun fetchData() {

    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {

    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_music_my
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingLayout = view.findViewById(R.id.loadingLayout)
        mRefresh = view.findViewById(com.hn.library.R.id.mRefresh)
        rv = view.findViewById(R.id.rv)
        initRefresh()
        initRv()
        getData()
    }

    private fun initRefresh() {
        mRefresh.mode = PtrFrameLayout.Mode.REFRESH
        mRefresh.ptrHandler = object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                // Refresh clears the parent's search text and reloads with the default empty
                // keyword, so the search field and the list stay in step.
                if (parentFragment != null && parentFragment is HnMusicHomeDialog) {
                    (parentFragment as HnMusicHomeDialog).clearSearchText()
                }
                getData()
            }
        }

        setLoadViewState(4, loadingLayout)
        loadingLayout.setOnReloadListener(View.OnClickListener { getData() })

    }

    /**
     * Resets paging to 1. The page-1 result replaces the adapter data in requestSuccess instead of
     * appending to it.
     */
    fun getData(keyword: String = "") {
        mKeyword = keyword
        mPage = 1
        mMusicBiz.getMusicCommonList(mPage, mKeyword)
    }

    /**
     * Keeps the current keyword, so later pages continue the same search.
     */
    private fun loadMoreData() {
        mMusicBiz.getMusicCommonList(mPage, mKeyword)
    }

    private fun initRv() {
        rv.layoutManager = HnLinearLayoutManager(rv.context)
        rv.adapter = mAdapter
    }

    override fun requesting() {

    }

    override fun requestFail(type: String?, code: Int, msg: String?) {
        if (mActivity != null && !mActivity.isFinishing) {
            when (type) {
                mMusicBiz.MusicListCommon -> {
                    refreshFinish()
                    showEmptyView()
                    // A failed later page is stepped back so that the next scroll retries it. For
                    // example, page 3 fails, mPage becomes 2, and the next load-more increments it
                    // to 3 again.
                    if (mPage > 1) {
                        mPage--
                        mAdapter.loadMoreModule.loadMoreFail()
                    } else {
                        // Called with a page size of 20 and the current item count, as in the
                        // success path.
                        HnUiUtils.setRefreshMode(mAdapter, mPage, 20, mAdapter.data.size)
                    }
                }
                else -> msg?.toast()

            }
        }
    }

    override fun requestSuccess(type: String?, response: String?, obj: Any?) {
        if (mActivity != null && !mActivity.isFinishing) {
            when (type) {
                mMusicBiz.MusicListCommon -> {
                    refreshFinish()
                    val model = obj as HnMusicListUserModel?
                    model?.let {
                        // A null list counts as empty: on page 1 it clears the rows, and on later
                        // pages it adds nothing.
                        val list = it.d?.list ?: emptyList()
                        if (mPage == 1) mAdapter.setList(list)
                        else if (list.isNotEmpty()) mAdapter.addData(list)
                        showEmptyView()
                    }
                    HnUiUtils.setRefreshMode(mAdapter, mPage, 20, mAdapter.data.size)
                }
                mMusicBiz.MusicAdd -> {
                    // the response holds the adapter position of the added item
                    response?.let {
                        val position: Int = it.toInt()
                        mAdapter.let {
                            // A refresh may have replaced or shrunk the list after the request was
                            // sent, so an out-of-range position is ignored.
                            if (position in 0 until it.data.size) {
                                it.data[position].added = "Y"
                                it.notifyItemChanged(position)
                                if (parentFragment != null && parentFragment is HnMusicHomeDialog) {
                                    (parentFragment as HnMusicHomeDialog).musicAddToMySheet(it.data[position])
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun refreshFinish() {
        mRefresh.refreshComplete()
    }

    /**
     * Picks state 1 when the adapter has no rows, and state 0 otherwise.
     */
    @Synchronized
    fun showEmptyView() {
        if (mAdapter.data.isEmpty()) {
            loadingLayout.setLoadViewState(1, loadingLayout)
        } else {
            loadingLayout.setLoadViewState(0, loadingLayout)
        }
        setNetwork(loadingLayout)
    }
}
