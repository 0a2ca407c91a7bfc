/*
 * Shows one user's fans group ranking as a pull-to-refresh, paged list, with a three-slot podium
 * header above the rows. getData asks HnFansGroupBiz for a page, and the biz reports back through
 * requestSuccess and requestFail, because the fragment registers itself as the biz listener. The
 * shared page counter mPage drives this flow: pull-to-refresh resets it to 1, load-more increments
 * it, and a failed later page rolls it back. On page 1 the first three entries fill the podium and
 * the rest go to the adapter. onViewCreated must bind views and inflate the header before initRv,
 * which attaches that header to the adapter.
 */
package com.bellenor.live.ui.fansgroup.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hn.library.base.BaseRequestStateListener
import com.hn.library.base.HnViewPagerBaseFragment
import com.hn.library.ext.lastClickTime
import com.hn.library.ext.visible
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerDefRes
import com.hn.library.fresco.setControllerDefUrlNoPlace
import com.hn.library.recycler.HnLinearLayoutManager
import com.hn.library.refresh.PtrClassicFrameLayout
import com.hn.library.refresh.PtrDefaultHandler
import com.hn.library.refresh.PtrFrameLayout
import com.hn.library.utils.HnLevelUtil
import com.hn.library.utils.HnLogUtils
import com.hn.library.utils.HnToastUtils
import com.hn.library.utils.HnUiUtils
import com.hn.library.view.CustomLoadMoreView
import com.seldarel.model.HnFansGroupRankModel
import com.bellenor.live.R
import com.bellenor.live.biz.HnFansGroupBiz
import com.bellenor.live.ui.fansgroup.HnFansGroupRankActivity
import com.bellenor.live.ui.fansgroup.adapter.HnFansGroupRoomRankChildAdapter
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity

/**
 * Acts as the request listener for its own biz object, so it receives both success and failure
 * callbacks for every rank request it issues.
 */
class HnFansGroupRankChildFragment : HnViewPagerBaseFragment(), BaseRequestStateListener {

    /**
     * Lazily created on the first getData call, and it registers this fragment as its listener at
     * that moment, so callbacks arrive from the first request onward.
     */
    private val mFansBiz by lazy { HnFansGroupBiz(mActivity).also { it.setListener(this) } }
    /**
     * Assigned in onViewCreated, as are the two fields below; touching any of them earlier throws
     * because they are lateinit.
     */
    private lateinit var mRefresh: PtrClassicFrameLayout
    private lateinit var rvFansList: RecyclerView
    private lateinit var tvFansGroupHide: TextView
    /**
     * Inflated in initHeaderView; the podium views below are looked up from it and stay null until
     * then, so every ?. call on them is skipped before inflation.
     */
    private var mHeaderView: View? = null
    private var ivHead1: FrescoImageView? = null
    private var tvName1: TextView? = null
    private var tvHeart1: TextView? = null
    private var ivHead2: FrescoImageView? = null
    private var tvName2: TextView? = null
    private var tvHeart2: TextView? = null
    private var ivHead3: FrescoImageView? = null
    private var tvName3: TextView? = null
    private var tvHeart3: TextView? = null
    private var llEmptyView: LinearLayout? = null

    private var rlRank1: RelativeLayout? = null
    private var rlRank2: RelativeLayout? = null
    private var rlRank3: RelativeLayout? = null
    private var rlFans1: RelativeLayout? = null
    private var rlFans2: RelativeLayout? = null
    private var rlFans3: RelativeLayout? = null
    private var tvFansName1: TextView? = null
    private var tvFansName2: TextView? = null
    private var tvFansName3: TextView? = null
    private var tvFansLevel1: TextView? = null
    private var tvFansLevel2: TextView? = null
    private var tvFansLevel3: TextView? = null

    /**
     * Page numbers start at 1. Load-more raises the counter before requesting, refresh resets it
     * to 1, and requestFail lowers it again when a page above 1 fails, so the same page is
     * requested next time.
     */
    private var mPage = 1
    /**
     * Read from the fragment arguments written by getInstance; falls back to "0" when no arguments
     * or no value were given.
     */
    private val mUserId by lazy { arguments?.getString(USER_ID) ?: "0" }
    private val mAdapter by lazy {
        HnFansGroupRoomRankChildAdapter().apply {
            // Opens the tapped user's home page. The host activity must be present and the
            // position must fall inside the adapter's data list.
            setOnItemClickListener { _, _, position ->
                if (mActivity != null && position < data.size) {
                    HnUserHomeActivity.luncher(
                        mActivity,
                        (data[position] as HnFansGroupRankModel.DBean.ListBean).user_id
                    )
                }
            }
            // Configures paging through the adapter's load-more module, with a custom footer view
            // and a preload count of 6.
            loadMoreModule.apply {
                loadMoreView = CustomLoadMoreView()
                preLoadNumber = 6
                setOnLoadMoreListener {
                    // The counter is raised before the request so that getData sends the next page
                    // number.
                    mPage++
                    getData()
                }
            }
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_fans_group_rank
    }

    /**
     * Left empty; views are bound in onViewCreated instead.
     */
    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRefresh = view.findViewById(com.hn.library.R.id.mRefresh)
        rvFansList = view.findViewById(R.id.rvFansList)
        tvFansGroupHide = view.findViewById(R.id.tvFansGroupHide)

        initRefresh()
        // Must run before initRv, because initRv attaches mHeaderView only if it is already
        // non-null.
        initHeaderView()
        initRv()
        // Loads page 1 straight away, since mPage starts at 1.
        getData()
    }

    /**
     * Empty; loading starts from onViewCreated, and requesting is likewise a no-op.
     */
    override fun fetchData() {
    }

    override fun requesting() {
    }

    fun getData() {
        // Always requests the "all" range for the argument user id and the current page.
        mFansBiz.getFansGroupRankList(mUserId, "all", mPage)
    }

    override fun requestSuccess(type: String?, response: String?, obj: Any?) {
        // Returns when the activity is null or finishing, because `!= false` is true for both null
        // and true.
        if (mActivity?.isFinishing != false) return

        when (type) {
            // Only the rank request type is handled; other types are ignored.
            mFansBiz.FansGroupRank -> {
                // Stops the refresh spinner before the model is checked, so it ends even when the
                // response has no model or no d.
                mRefresh.refreshComplete()
                (obj as HnFansGroupRankModel?)?.run {
                    d?.apply {
                        HnLogUtils.e("", "粉丝团排行 --- 返回结果：${list.size}")
                        // The flag "Y" shows the refreshable list; any other value hides it and
                        // shows the hidden-group text instead.
                        tvFansGroupHide.visible("Y" != fans_group_show)
                        mRefresh.visible("Y" == fans_group_show)
                        // On page 1 with more than three entries, the first three fill the header
                        // podium and only the remainder goes to the adapter. Later pages are appended
                        // whole.
                        if (mPage > 1) mAdapter.addData(list) else if (list.size > 3) {
                            // The empty view sits inside the header, so it is hidden whenever the
                            // podium has data.
                            llEmptyView?.visible(false)

                            // 榜单排行
                            loadHeaderData(list.subList(0, 3), group_name)
                            if (mPage == 1) {
                                mAdapter.setList(list.subList(3, list.size))
                            } else mAdapter.addData(list)
                        } else {
                            // With three or fewer entries on page 1 the adapter is cleared and the
                            // empty view shows only when the list has no entries at all.
                            llEmptyView?.visible(list.size <= 0)
                            // 榜单排行
                            loadHeaderData(list, group_name)
                            // Clears the list rows, because all of the entries (at most three) are
                            // already shown in the podium.
                            mAdapter.setList(null)
                        }

                        // 分页
                        HnLogUtils.e("", "粉丝团排行 --- mPage：$mPage")
                        // Page 1 passes 17 where later pages pass 20, together with the page
                        // number and the adapter's current row count, to decide the load-more
                        // state.
                        if (mPage == 1) {
                            HnUiUtils.setRefreshMode(
                                mAdapter,
                                mPage,
                                17,
                                mAdapter.data.size
                            )
                        } else HnUiUtils.setRefreshMode(
                            mAdapter,
                            mPage,
                            20,
                            mAdapter.data.size
                        )
                        HnLogUtils.e("", "粉丝团排行 --- mAdapter.size：${mAdapter.data.size}")

                        // 自己信息
                        (mActivity as HnFansGroupRankActivity).updateMineData(this)
                    }
                }
            }
        }
    }

    /**
     * Handles a failed request: it stops the spinner, rolls back the page for later pages and
     * shows any error message.
     */
    override fun requestFail(type: String?, code: Int, msg: String?) {
        if (mActivity?.isFinishing != false) return

        // Runs for every request type, so the refresh spinner never stays spinning after a
        // failure.
        mRefresh.refreshComplete()

        if (mFansBiz.FansGroupRank == type) {
            // Only later pages roll back the counter and mark load-more as failed; a failed page 1
            // keeps mPage at 1.
            if (mPage > 1) {
                mPage--
                mAdapter.loadMoreModule.loadMoreFail()
            }
            (mActivity as HnFansGroupRankActivity).hideEyes()
        }
        // Shows the server message only when it is neither null nor empty.
        if (!TextUtils.isEmpty(msg)) {
            HnToastUtils.showBottomToast(msg)
        }
    }

    /**
     * Fills podium slots 1 to 3 from up to three entries. Slots with no entry get their rank
     * drawable, placeholder name text, "-" as the value, and a hidden fans badge. Lists longer
     * than three only hide the empty view and leave the slots unchanged.
     */
    private fun loadHeaderData(dataList: MutableList<HnFansGroupRankModel.DBean.ListBean>, group_name: String) {
        // Does nothing when the activity is null; act is captured by the avatar click listeners.
        mActivity?.let { act ->
            when (dataList.size) {
                0 -> {
                    // An empty slot shows the fixed rank drawable instead of an avatar.
                    ivHead1?.also { iv ->
                        iv.setControllerDefRes(R.drawable.icon_fans_group_rank_no_1)
                    }
                    tvName1?.text = "虚位以待"
                    tvHeart1?.text = "-"
                    // Hides the fans-group badge, since an empty slot has no group level.
                    rlFans1?.visible(false)

                    ivHead2?.also { iv ->
                        iv.setControllerDefRes(R.drawable.icon_fans_group_rank_no_2)
                    }
                    tvName2?.text = "虚位以待"
                    tvHeart2?.text = "-"
                    rlFans2?.visible(false)

                    ivHead3?.also { iv ->
                        iv.setControllerDefRes(R.drawable.icon_fans_group_rank_no_3)
                    }
                    tvName3?.text = "虚位以待"
                    tvHeart3?.text = "-"
                    rlFans3?.visible(false)
                }
                1 -> {
                    ivHead1?.also { iv ->
                        iv.setControllerDefUrlNoPlace(dataList[0].user_avatar)
                        // 防止重复点击，间隔 1000ms
                        iv.setOnClickListener {
                            val currentTimeMillis = System.currentTimeMillis()
                            // Ignores a tap that comes within 1000 ms of the last accepted tap,
                            // unless the view is Checkable; the time of the last accepted tap is
                            // stored on the view itself through lastClickTime.
                            if (currentTimeMillis - iv.lastClickTime > 1000L || iv is Checkable) {
                                iv.lastClickTime = currentTimeMillis
                                HnUserHomeActivity.luncher(act, dataList[0].user_id)
                            }
                        }
                    }
                    tvName1?.text = dataList[0].user_nickname
                    tvHeart1?.text = dataList[0].fans_value
                    // Every filled slot shows the same group name, passed in from the response.
                    tvFansName1?.text = group_name
                    rlFans1?.apply {
                        // Styles the badge background and the level text view according to the
                        // user's group level.
                        HnLevelUtil.setFansGroupBg(this, tvFansLevel1, dataList[0].user_group_level)
                    }
                    // Writes the level number into the badge text, which uses the typeface set in
                    // initHeaderView.
                    tvFansLevel1?.text = dataList[0].user_group_level.toString()

                    ivHead2?.also { iv ->
                        iv.setControllerDefRes(R.drawable.icon_fans_group_rank_no_2)
                    }
                    tvName2?.text = "虚位以待"
                    tvHeart2?.text = "-"
                    rlFans2?.visible(false)

                    ivHead3?.also { iv ->
                        iv.setControllerDefRes(R.drawable.icon_fans_group_rank_no_3)
                    }
                    tvName3?.text = "虚位以待"
                    tvHeart3?.text = "-"
                    rlFans3?.visible(false)
                }
                2 -> {
                    ivHead1?.also { iv ->
                        iv.setControllerDefUrlNoPlace(dataList[0].user_avatar)
                        iv.setOnClickListener {
                            val currentTimeMillis = System.currentTimeMillis()
                            if (currentTimeMillis - iv.lastClickTime > 1000L || iv is Checkable) {
                                iv.lastClickTime = currentTimeMillis
                                HnUserHomeActivity.luncher(act, dataList[0].user_id)
                            }
                        }
                    }
                    tvName1?.text = dataList[0].user_nickname
                    tvHeart1?.text = dataList[0].fans_value
                    tvFansName1?.text = group_name
                    rlFans1?.apply {
                        HnLevelUtil.setFansGroupBg(this, tvFansLevel1, dataList[0].user_group_level)
                    }
                    tvFansLevel1?.text = dataList[0].user_group_level.toString()

                    // With two entries, slot 2 gets the second entry and only slot 3 stays a
                    // placeholder.
                    ivHead2?.also { iv ->
                        iv.setControllerDefUrlNoPlace(dataList[1].user_avatar)
                        iv.setOnClickListener {
                            val currentTimeMillis = System.currentTimeMillis()
                            if (currentTimeMillis - iv.lastClickTime > 1000L || iv is Checkable) {
                                iv.lastClickTime = currentTimeMillis
                                HnUserHomeActivity.luncher(act, dataList[1].user_id)
                            }
                        }
                    }
                    tvName2?.text = dataList[1].user_nickname
                    tvHeart2?.text = dataList[1].fans_value
                    tvFansName2?.text = group_name
                    rlFans2?.apply {
                        HnLevelUtil.setFansGroupBg(this, tvFansLevel2, dataList[1].user_group_level)
                    }
                    tvFansLevel2?.text = dataList[1].user_group_level.toString()

                    ivHead3?.also { iv ->
                        iv.setControllerDefRes(R.drawable.icon_fans_group_rank_no_3)
                    }
                    tvName3?.text = "虚位以待"
                    tvHeart3?.text = "-"
                    rlFans3?.visible(false)
                }
                3 -> {
                    ivHead1?.also { iv ->
                        iv.setControllerDefUrlNoPlace(dataList[0].user_avatar)
                        iv.setOnClickListener {
                            val currentTimeMillis = System.currentTimeMillis()
                            if (currentTimeMillis - iv.lastClickTime > 1000L || iv is Checkable) {
                                iv.lastClickTime = currentTimeMillis
                                HnUserHomeActivity.luncher(act, dataList[0].user_id)
                            }
                        }
                    }
                    tvName1?.text = dataList[0].user_nickname
                    tvHeart1?.text = dataList[0].fans_value
                    tvFansName1?.text = group_name
                    rlFans1?.apply {
                        HnLevelUtil.setFansGroupBg(this, tvFansLevel1, dataList[0].user_group_level)
                    }
                    tvFansLevel1?.text = dataList[0].user_group_level.toString()

                    ivHead2?.also { iv ->
                        iv.setControllerDefUrlNoPlace(dataList[1].user_avatar)
                        iv.setOnClickListener {
                            val currentTimeMillis = System.currentTimeMillis()
                            if (currentTimeMillis - iv.lastClickTime > 1000L || iv is Checkable) {
                                iv.lastClickTime = currentTimeMillis
                                HnUserHomeActivity.luncher(act, dataList[1].user_id)
                            }
                        }
                    }
                    tvName2?.text = dataList[1].user_nickname
                    tvHeart2?.text = dataList[1].fans_value
                    tvFansName2?.text = group_name
                    rlFans2?.apply {
                        HnLevelUtil.setFansGroupBg(this, tvFansLevel2, dataList[1].user_group_level)
                    }
                    tvFansLevel2?.text = dataList[1].user_group_level.toString()

                    // Only a list of exactly three entries fills the third slot.
                    ivHead3?.also { iv ->
                        iv.setControllerDefUrlNoPlace(dataList[2].user_avatar)
                        iv.setOnClickListener {
                            val currentTimeMillis = System.currentTimeMillis()
                            if (currentTimeMillis - iv.lastClickTime > 1000L || iv is Checkable) {
                                iv.lastClickTime = currentTimeMillis
                                HnUserHomeActivity.luncher(act, dataList[2].user_id)
                            }
                        }
                    }
                    tvName3?.text = dataList[2].user_nickname
                    tvHeart3?.text = dataList[2].fans_value
                    tvFansName3?.text = group_name
                    rlFans3?.apply {
                        HnLevelUtil.setFansGroupBg(this, tvFansLevel3, dataList[2].user_group_level)
                    }
                    tvFansLevel3?.text = dataList[2].user_group_level.toString()
                }
                else -> llEmptyView?.visible(false)
            }
        }
    }

    private fun initRv() {
        rvFansList.apply {
            // Rows are laid out in a single vertical list that is not reversed.
            layoutManager = HnLinearLayoutManager(context, RecyclerView.VERTICAL, false)
            val adapter = mAdapter
            // Attaches the podium header ahead of the ranking rows, so the empty view inside it
            // shows above the (possibly empty) list.
            mHeaderView?.let { adapter.addHeaderView(it) }
            setAdapter(adapter)
        }
    }

    private fun initRefresh() {
        mRefresh.apply {
            // Allows pull-to-refresh only; paging is done by the adapter's load-more module.
            setMode(PtrFrameLayout.Mode.REFRESH)
            setPtrHandler(object : PtrDefaultHandler() {
                override fun onRefreshBegin(frame: PtrFrameLayout?) {
                    // A refresh always restarts from page 1, which makes requestSuccess replace
                    // the podium and the rows instead of appending.
                    mPage = 1
                    getData()
                }
            })
        }
    }

    private fun initHeaderView() {
        // Inflated with no parent, because the adapter attaches it as a header afterward.
        mHeaderView = LayoutInflater.from(mActivity)
            .inflate(R.layout.adapter_fans_group_header_3_item, null)
        rlRank1 = mHeaderView?.findViewById(R.id.rlRank1)
        ivHead1 = mHeaderView?.findViewById(R.id.ivHead1)
        tvName1 = mHeaderView?.findViewById(R.id.tvName1)
        tvHeart1 = mHeaderView?.findViewById(R.id.tvHeart1)
        rlFans1 = mHeaderView?.findViewById(R.id.rlFans1)
        tvFansName1 = mHeaderView?.findViewById(R.id.tvFansName1)
        tvFansLevel1 = mHeaderView?.findViewById(R.id.tvFansLevel1)

        rlRank2 = mHeaderView?.findViewById(R.id.rlRank2)
        ivHead2 = mHeaderView?.findViewById(R.id.ivHead2)
        tvName2 = mHeaderView?.findViewById(R.id.tvName2)
        tvHeart2 = mHeaderView?.findViewById(R.id.tvHeart2)
        rlFans2 = mHeaderView?.findViewById(R.id.rlFans2)
        tvFansName2 = mHeaderView?.findViewById(R.id.tvFansName2)
        tvFansLevel2 = mHeaderView?.findViewById(R.id.tvFansLevel2)

        rlRank3 = mHeaderView?.findViewById(R.id.rlRank3)
        ivHead3 = mHeaderView?.findViewById(R.id.ivHead3)
        tvName3 = mHeaderView?.findViewById(R.id.tvName3)
        tvHeart3 = mHeaderView?.findViewById(R.id.tvHeart3)
        rlFans3 = mHeaderView?.findViewById(R.id.rlFans3)
        tvFansName3 = mHeaderView?.findViewById(R.id.tvFansName3)
        tvFansLevel3 = mHeaderView?.findViewById(R.id.tvFansLevel3)

        // The empty view lives in the header, so it can be toggled only after this lookup.
        llEmptyView = mHeaderView?.findViewById(R.id.llEmptyView)

        // 设置粉丝团等级字体
        tvFansLevel1?.typeface =
            Typeface.createFromAsset(mActivity.assets, "fonts/DIN_Alternate_Bold.ttf")
        // Each level view loads the same asset font separately with its own createFromAsset call.
        tvFansLevel2?.typeface =
            Typeface.createFromAsset(mActivity.assets, "fonts/DIN_Alternate_Bold.ttf")
        tvFansLevel3?.typeface =
            Typeface.createFromAsset(mActivity.assets, "fonts/DIN_Alternate_Bold.ttf")
    }

    companion object {
        /**
         * Argument key under which getInstance stores the user id and mUserId reads it.
         */
        const val USER_ID = "user_id"

        /**
         * Creates the fragment with the user id in its arguments, which mUserId reads on the first
         * request.
         */
        fun getInstance(userId: String): HnFansGroupRankChildFragment {
            val fragment = HnFansGroupRankChildFragment()
            val bundle = Bundle()
            bundle.putString(USER_ID, userId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
