/*
 * Shows a paged list of users from HnSkillBiz.getSkillGoldList, with a search header, a three-tab
 * filter bar, pull-to-refresh and load-more. Every list request goes through fetchData, which
 * reads the shared page counter mPage and the two filter slots in mSelectData. The biz object
 * reports back through requestSuccess and requestFail, which branch on the request type string.
 * Refresh, filter changes and the recommend tab set mPage back to 1, load-more increments it, and
 * a failed later page rolls it back. Tapping an item's greeting button sends a say-hi request, and
 * its successful reply is handed to the adapter.
 */
package com.bellenor.live.ui.skill.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.hn.library.control.HnUserControl
import com.hn.library.ext.getLastClickTime
import com.hn.library.ext.setLastClickTime
import com.hn.library.loadstate.HnLoadingLayout
import com.hn.library.recycler.HnLinearLayoutManager
import com.hn.library.refresh.PtrClassicFrameLayout
import com.hn.library.refresh.PtrFrameLayout
import com.hn.library.refresh.PtrHandler
import com.hn.library.utils.HnLogUtils
import com.hn.library.utils.HnToastUtils
import com.hn.library.utils.HnUiUtils
import com.hn.library.utils.HnUtils
import com.hn.library.view.CustomLoadMoreView
import com.hn.library.view.edit.HnDrawableRightCenterTextView
import com.hn.library.base.BaseRequestStateListener
import com.seldarel.model.HnSkillGoldModel
import com.seldarel.model.HnSkillSayHiToGoldModel
import com.bellenor.live.R
import com.bellenor.live.base.fragment.BaseScollFragment
import com.bellenor.live.biz.HnSkillBiz
import com.bellenor.live.floatingview.RedEnvelopeFloatingView
import com.bellenor.live.ui.home.fragment.HnHomePlayWithFragment
import com.bellenor.live.ui.search.activity.HnSearchActivity
import com.bellenor.live.ui.setting.activity.HnEditSayHelloActivity
import com.bellenor.live.ui.skill.adapter.HnSkillGoldChildAdapter
import com.bellenor.live.ui.skill.dialog.HnSkillGoldPop
import com.bellenor.live.ui.skill.dialog.HnSkillToAddSayHiDialog
import com.bellenor.live.ui.skill.model.HnSkillSimpleTextFilterModel
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity
import razerdp.basepopup.BasePopupWindow

class HnSkillGoldChildFragment : BaseScollFragment(), BaseRequestStateListener {
    companion object {
        const val POS = "POS"

        /**
         * Stores the int under POS so the lazy pos property can read it back when the adapter is
         * first built.
         */
        fun newInstance(param1: Int): HnSkillGoldChildFragment {
            var fragment = HnSkillGoldChildFragment()
            var args = Bundle()
            args.putInt(POS, param1)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mRecycler: RecyclerView

    /**
     * Built lazily on first use, and it registers this fragment as its listener, so every reply to
     * its requests arrives in requestSuccess or requestFail.
     */
    private val mSkillBiz: HnSkillBiz by lazy {
        HnSkillBiz(mActivity).apply {
            setListener(this@HnSkillGoldChildFragment)
        }
    }
    /**
     * Falls back to 0 when the fragment has no arguments.
     */
    private val pos: Int by lazy {
        arguments?.getInt(POS) ?: 0
    }
    /**
     * Constructed on first access, which is the adapter assignment in onViewCreated, so the header
     * view and all listeners are attached before the first data arrives.
     */
    private val mAdapter: HnSkillGoldChildAdapter by lazy {
        HnSkillGoldChildAdapter(pos).also {
            it.loadMoreModule.apply {
                loadMoreView = CustomLoadMoreView()
                // Makes the adapter ask for the next page while two items are still left below,
                // rather than only at the very end.
                preLoadNumber = 2
                setOnLoadMoreListener {
                    // The page is bumped before the request; requestFail decrements it again, so a
                    // failed load-more retries the same page next time.
                    ++mPage
                    fetchData()
                }
            }
            it.setOnItemChildClickListener { _, view, i ->
                if (i >= 0 && i < it.data.size) {
                    // Throttled by the fragment-wide showCanClickTouch, so greeting taps on
                    // different items within one second also block each other.
                    if (showCanClickTouch()) {
                        when (view.id) {
                            R.id.tvSayHello -> {
                                var bean: HnSkillGoldModel.DBean.ListBean = it.data[i]
                                // The item index is passed with the user fields; the request's
                                // reply arrives in requestSuccess under SkillSayHiToGold.
                                mSkillBiz.skillUserSayHi(bean.user_id, bean.user_avatar, bean.user_nickname, i)
                            }
                        }
                    }
                }
            }
            it.setOnItemClickListener { _, _, i ->
                if (i >= 0 && i < it.data.size) {
                    HnUserHomeActivity.luncher(mActivity, it.data[i].user_id)
                }
            }
            // 添加搜索
            var searchView: View = LayoutInflater.from(mActivity)
                .inflate(R.layout.include_search_dada, null)
            // The search header is 30dp tall with 12.5dp side margins and a 6dp top margin,
            // converted to pixels for the current screen.
            val params = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                HnUtils.dip2px(mActivity, 30f)
            )
            params.rightMargin = HnUtils.dip2px(mActivity, 12.5f)
            params.leftMargin = HnUtils.dip2px(mActivity, 12.5f)
            params.topMargin = HnUtils.dip2px(mActivity, 6f)
            searchView.layoutParams = params
            searchView.setOnClickListener {
                HnSearchActivity.actionStart(mActivity)
            }
            it.addHeaderView(searchView)
        }
    }
    /**
     * Current page of the list; 1 means the next reply replaces the adapter data instead of
     * appending to it.
     */
    private var mPage = 1

    // 筛选Pop
    private val mFilterPop: HnSkillGoldPop by lazy {
        // Created only when the sex or other tab is first tapped; it is a single popup reused for
        // both filter lists.
        HnSkillGoldPop(mActivity).also { pop ->
            pop.setAlignBackground(true)
            pop.setAlignBackgroundGravity(Gravity.TOP)
            pop.setOutSideDismiss(true)
            pop.mAdapter.setOnItemClickListener { _, _, positon ->
                if (positon < pop.mAdapter.data.size) {
                    pop.mAdapter.data.forEachIndexed { index, model ->
                        model.check = (positon == index)
                    }
                    pop.mAdapter.notifyDataSetChanged()
                    pop.dismiss()
                    var simpleTextFilterModel = pop.mAdapter.data[positon]
                    // 刷新
                    if (simpleTextFilterModel.type == 0) {
                        mSelectData[0] = simpleTextFilterModel
                        requireView().findViewById<HnDrawableRightCenterTextView>(R.id.mTvAccompanySex)?.let { textView ->
                            textView.text = simpleTextFilterModel.text
                        }
                    } else if (simpleTextFilterModel.type == 1) {
                        mSelectData[1] = simpleTextFilterModel
                        requireView().findViewById<HnDrawableRightCenterTextView>(R.id.mTvAccompanyOther)?.let { textView ->
                            textView.text = simpleTextFilterModel.text
                        }
                    }
                    mPage = 1
                    fetchData()
                }
            }
            // Dismissing clears the selected state of all three tabs, including recommend. It then
            // copies the popup's options, check flags included, back into mSexData or mOtherData
            // by the popup's current type, so the next show restores the last choice.
            pop.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    requireView().findViewById<TextView>(R.id.mTvAccompanyRecommend)?.apply {
                        isSelected = false
                    }
                    requireView().findViewById<HnDrawableRightCenterTextView>(R.id.mTvAccompanySex)?.apply {
                        isSelected = false
                    }
                    requireView().findViewById<HnDrawableRightCenterTextView>(R.id.mTvAccompanyOther)?.apply {
                        isSelected = false
                    }
                    // 刷新记录
                    when (pop.mCurrentType) {
                        0 -> {
                            mSexData.apply {
                                clear()
                                addAll(pop.mAdapter.data as MutableList<HnSkillSimpleTextFilterModel>)
                            }
                        }
                        1 -> {
                            mOtherData.apply {
                                clear()
                                addAll(pop.mAdapter.data as MutableList<HnSkillSimpleTextFilterModel>)
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Sex options; each has type 0 matching filter slot 0, and its last value is the flag sent to
     * the server.
     */
    val mSexData: ArrayList<HnSkillSimpleTextFilterModel> by lazy {
        arrayListOf<HnSkillSimpleTextFilterModel>(
            HnSkillSimpleTextFilterModel(0, "只看男生", false, 0, "male"),
            HnSkillSimpleTextFilterModel(1, "只看女生", false, 0, "female"),
            HnSkillSimpleTextFilterModel(2, "不限", false, 0, "all")
        )
    }

    /**
     * Online options; each has type 1, so a pick writes to filter slot 1.
     */
    val mOtherData: ArrayList<HnSkillSimpleTextFilterModel> by lazy {
        arrayListOf<HnSkillSimpleTextFilterModel>(
            HnSkillSimpleTextFilterModel(0, "只看在线", false, 1, "online"),
            HnSkillSimpleTextFilterModel(1, "不限", false, 1, "all")
        )
    }

    /**
     * Active filters, with index 0 for sex and index 1 for the other filter; both start as "all"
     * and fetchData reads their flags on every request.
     */
    val mSelectData: ArrayList<HnSkillSimpleTextFilterModel> = arrayListOf<HnSkillSimpleTextFilterModel>(
        HnSkillSimpleTextFilterModel(0, "不限", false, 0, "all"),
        HnSkillSimpleTextFilterModel(1, "不限", false, 1, "all")
    )

    override fun getContentViewId(): Int {
        return R.layout.fragment_skill_gold_child
    }

    /**
     * Left empty; all view setup happens in onViewCreated, once the view exists for requireView.
     */
    override fun initView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This RecyclerView id comes from the shared library's resources, not the app's R.
        mRecycler = view.findViewById(com.hn.library.R.id.mRecycler)
        // The recommend tab starts selected, matching the unfiltered first request.
        requireView().findViewById<TextView>(R.id.mTvAccompanyRecommend)?.apply {
            isSelected = true
        }
        // 监听推荐、性别、其他
        initListener()
        // 列表
        mRecycler.layoutManager =
            HnLinearLayoutManager(mActivity, HnLinearLayoutManager.VERTICAL, false)
        (mRecycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // This first access to mAdapter creates it, so its header and load-more listener exist
        // from here on.
        mRecycler.adapter = mAdapter
        // 刷新
        initRefresh()
        // The first request uses page 1 and the default "all" filters.
        fetchData()
    }

    /**
     * 监听推荐、性别、其他
     */
    private fun initListener() {
        // Recommend clears both filters: it restores the tab labels and resets both slots to
        // "all", then reloads from page 1.
        requireView().findViewById<TextView>(R.id.mTvAccompanyRecommend)?.apply {
            this.setOnClickListener {
                // 防抖：1000ms 内的重复点击忽略，Checkable 的 View 不做限制
                val currentTime = System.currentTimeMillis()
                val lastClickTime: Long = getLastClickTime(this)
                // For example, taps at 0 ms and 600 ms: the second is dropped; a tap at 1200 ms
                // passes and becomes the new reference time.
                if (currentTime - lastClickTime > 1000 || this is Checkable) {
                    setLastClickTime(this, currentTime)
                } else {
                    return@setOnClickListener
                }
                isSelected = true
                requireView().findViewById<HnDrawableRightCenterTextView>(R.id.mTvAccompanySex)?.apply {
                    isSelected = false
                }
                requireView().findViewById<HnDrawableRightCenterTextView>(R.id.mTvAccompanyOther)?.apply {
                    isSelected = false
                }
                requireView().findViewById<HnDrawableRightCenterTextView>(R.id.mTvAccompanySex)?.apply {
                    this.text = "性别"
                }
                requireView().findViewById<HnDrawableRightCenterTextView>(R.id.mTvAccompanyOther)?.apply {
                    this.text = "其他"
                }
                // list is the same object as mSelectData, so clearing it resets the live filters;
                // the check flags kept in mSexData and mOtherData are not touched.
                var list = mSelectData
                list.clear()
                list.add(HnSkillSimpleTextFilterModel(0, "不限", false, 0, "all"))
                list.add(HnSkillSimpleTextFilterModel(1, "不限", false, 1, "all"))
                mPage = 1
                fetchData()
            }
        }
        requireView().findViewById<HnDrawableRightCenterTextView>(R.id.mTvAccompanySex)?.apply {
            this.setOnClickListener {
                // 防抖：1000ms 内的重复点击忽略，Checkable 的 View 不做限制
                val currentTime = System.currentTimeMillis()
                val lastClickTime: Long = getLastClickTime(this)
                if (currentTime - lastClickTime > 1000 || this is Checkable) {
                    setLastClickTime(this, currentTime)
                } else {
                    return@setOnClickListener
                }
                isSelected = true
                requireView().findViewById<TextView>(R.id.mTvAccompanyRecommend)?.apply {
                    isSelected = false
                }
                requireView().findViewById<HnDrawableRightCenterTextView>(R.id.mTvAccompanyOther)?.apply {
                    isSelected = false
                }
                // A tap while the popup is already open does nothing; otherwise the popup opens as
                // type 0 with the saved sex options.
                if (!mFilterPop.isShowing) {
                    mFilterPop.show(this, 0, mSexData)
                }
            }
        }
        requireView().findViewById<HnDrawableRightCenterTextView>(R.id.mTvAccompanyOther)?.apply {
            this.setOnClickListener {
                // 防抖：1000ms 内的重复点击忽略，Checkable 的 View 不做限制
                val currentTime = System.currentTimeMillis()
                val lastClickTime: Long = getLastClickTime(this)
                if (currentTime - lastClickTime > 1000 || this is Checkable) {
                    setLastClickTime(this, currentTime)
                } else {
                    return@setOnClickListener
                }
                isSelected = true
                requireView().findViewById<TextView>(R.id.mTvAccompanyRecommend)?.apply {
                    isSelected = false
                }
                requireView().findViewById<HnDrawableRightCenterTextView>(R.id.mTvAccompanySex)?.apply {
                    isSelected = false
                }
                // Same as the sex tab, but the popup opens as type 1 with the online options.
                if (!mFilterPop.isShowing) {
                    mFilterPop.show(this, 1, mOtherData)
                }
            }
        }
    }

    private fun initRefresh() {
        requireView().findViewById<HnLoadingLayout>(R.id.mLoadingLayout)
            ?.apply {
                this.setStatus(4)
                // Reload keeps the current mPage, so a retry asks for the same page that failed.
                this.setOnReloadListener {
                    this.setStatus(4)
                    fetchData()
                }
            }
        // 刷新
        requireView().findViewById<PtrClassicFrameLayout>(R.id.mRefresh)?.apply {
            this.setMode(PtrFrameLayout.Mode.REFRESH)
            this.setPtrHandler(object : PtrHandler {
                // Pull-to-refresh restarts at page 1 and also reloads the floating red-envelope
                // list.
                override fun onRefreshBegin(frame: PtrFrameLayout?) {
                    mPage = 1
                    fetchData()
                    // 刷新红包列表
                    RedEnvelopeFloatingView.getInstance().refreshRedEnvelopeList()
                }

                // Pulling is allowed when the list cannot scroll up at all. When it can, pulling
                // is allowed only if item 0 is fully visible, or if item 0 is the first visible
                // one and its top is not above the list. For example, item 0 first visible with
                // top at -15px returns false, and any other layout manager also returns false.
                override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {
                    return if (mRecycler.canScrollVertically(-1)) {
                        // 列表还能向上滚动时，看是否已到顶部
                        val layoutManager = mRecycler.layoutManager
                        if (layoutManager is HnLinearLayoutManager) {
                            // 第一个完全可见条目的索引
                            if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                                return true
                            }
                            // 第一个可见条目索引
                            if (layoutManager.findFirstVisibleItemPosition() == 0) {
                                val firstChildView: View? = layoutManager.findViewByPosition(0)
                                return if (firstChildView != null && firstChildView.top < 0) {
                                    false
                                } else {
                                    true
                                }
                            }
                            return false
                        } else {
                            false
                        }
                    } else {
                        true
                    }
                }
            })
        }
    }

    /**
     * The second filter slot's flag is passed before the sex slot's flag, with the fixed scene
     * "home".
     */
    override fun fetchData() {
        HnLogUtils.e(
            "",
            "当前筛选条件：${mSelectData[0].flg},${mSelectData[1].flg}"
        )
        mSkillBiz.getSkillGoldList(mPage, mSelectData[1].flg, mSelectData[0].flg, "home")
    }

    override fun requestSuccess(type: String?, response: String?, obj: Any?) {
        // Replies that arrive after the activity has gone or is finishing are ignored, so no views
        // are touched.
        if (mActivity == null || mActivity.isFinishing) {
            return
        }
        when (type) {
            mSkillBiz.SkillGoldList -> {
                // The loading layout and the refresh header are closed first, so they stop even
                // when the reply has no list.
                requireView().findViewById<HnLoadingLayout>(R.id.mLoadingLayout)
                    .setLoadViewState(
                        0,
                        requireView().findViewById<HnLoadingLayout>(R.id.mLoadingLayout)
                    )
                requireView().findViewById<PtrClassicFrameLayout>(R.id.mRefresh)
                    ?.refreshComplete()// 关闭刷新
                val model = obj as HnSkillGoldModel
                if (model.d != null && model.d.list != null) {
                    mAdapter.apply {
                        // 刷新
                        if (mPage == 1) {
                            setList(model.d.list)
                        } else {
                            addData(model.d.list)
                        }
                        // 刷新完判断空
                        if (data.size <= 0) {
                            var emptyView: View =
                                layoutInflater.inflate(R.layout.layout_empty_page, null)
                            setEmptyView(emptyView)
                        }
                    }
                } else {
                    // 无数据时判断空
                    var adapter: HnSkillGoldChildAdapter = mAdapter
                    if (adapter.data.size <= 0) {
                        var emptyView: View =
                            layoutInflater.inflate(R.layout.layout_empty_page, null)
                        adapter.setEmptyView(emptyView)
                    }
                }
                // LoadMore
                HnUiUtils.setRefreshMode(
                    mAdapter,
                    mPage,
                    20,
                    mAdapter.data.size
                )
            }
            // A successful greeting is forwarded to the adapter unless its target is the current
            // user.
            mSkillBiz.SkillSayHiToGold -> {
                (obj as HnSkillSayHiToGoldModel).d?.let {
                    if (!HnUserControl.getInstance().isMe(it.toUserId)) {
                        mAdapter.sendSayHiMessage(it)
                    }
                }
            }
        }
    }

    override fun requestFail(type: String?, code: Int, msg: String?) {
        if (mActivity == null || mActivity.isFinishing) {
            return
        }
        // Only list failures close the loading and refresh indicators.
        if (mSkillBiz.SkillGoldList == type) {
            if (msg != "") {
                HnToastUtils.showBottomToast(msg)
            }
            requireView().findViewById<HnLoadingLayout>(R.id.mLoadingLayout)
                ?.setLoadViewState(
                    0,
                    requireView().findViewById<HnLoadingLayout>(R.id.mLoadingLayout)
                )
            requireView().findViewById<PtrClassicFrameLayout>(R.id.mRefresh)?.refreshComplete()// 关闭刷新
            // Undoes the load-more increment. For example, if page 3 fails, mPage goes back to 2,
            // so the next load-more requests page 3 again.
            if (mPage > 1) {
                mPage--
                mAdapter.loadMoreModule.loadMoreFail()
            }
        }
        // Checked for every request type, so this code opens the dialog whichever request failed;
        // the dialog's action opens the greeting editor.
        if (code == 10079) {// 提示去添加打招呼内容
            HnSkillToAddSayHiDialog(mActivity, msg) {
                mActivity?.let {
                    HnEditSayHelloActivity.actionStart(mActivity)
                }
            }.show()
        }
        // Greeting failures only show the server message.
        if (mSkillBiz.SkillSayHiToGold == type) {
            if (msg != "") {
                HnToastUtils.showBottomToast(msg)
            }
        }
    }

    /**
     * Exposes the refresh container as this fragment's scrollable view for the base class.
     */
    override fun getScrollableView(): View {
        return requireView().findViewById<PtrClassicFrameLayout>(R.id.mRefresh)
    }

    // 下拉刷新数据
    override fun pullToRefresh() {
        // Same restart as a manual pull: the page resets and the current filters are kept.
        mPage = 1
        fetchData()
    }

    override fun refreshComplete() {
        if (mActivity == null) {
            return
        }
        // Completion is passed on only when this fragment sits inside HnHomePlayWithFragment.
        if (parentFragment != null && parentFragment is HnHomePlayWithFragment) {
            (parentFragment as HnHomePlayWithFragment).refreshComplete()
        }
    }

    override fun requesting() {
    }

    private var mClickTime: Long = 0
    /**
     * Fragment-wide one-second throttle: a call at 0 ms passes, one at 400 ms fails without moving
     * the stamp, and one at 1000 ms passes and resets it.
     */
    private fun showCanClickTouch(): Boolean {
        if (System.currentTimeMillis() - mClickTime < 1000) {
            return false
        }
        mClickTime = System.currentTimeMillis()
        return true
    }
}
