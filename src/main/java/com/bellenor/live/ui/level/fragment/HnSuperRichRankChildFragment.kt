/*
 * Shows one tab of a ranking list. The fragment requests entries of one type and puts the first
 * three into a fixed podium header. Any further entries go into a RecyclerView adapter.
 * onViewCreated binds the views, sets the loading state, attaches the header and starts the
 * request. Results come back to this fragment as listener, through requestSuccess or requestFail.
 * The biz object, adapter, header view and type are lazy fields that live as long as the fragment
 * and are shared by those callbacks. The lateinit views must be bound before any callback arrives.
 */
package com.bellenor.live.ui.level.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hn.library.base.BaseRequestStateListener
import com.hn.library.ext.getLastClickTime
import com.hn.library.ext.setLastClickTime
import com.hn.library.ext.visible
import com.hn.library.fresco.FrescoImageView
import com.hn.library.fresco.setControllerDefRes
import com.hn.library.fresco.setControllerDefUrlNoPlace
import com.hn.library.fresco.setGlideGif
import com.hn.library.loadstate.HnLoadingLayout
import com.hn.library.recycler.HnLinearLayoutManager
import com.seldarel.model.HnSuperRichRankModel
import com.bellenor.live.R
import com.bellenor.live.base.fragment.BaseScollFragment
import com.bellenor.live.biz.HnSuperRichBiz
import com.bellenor.live.ui.level.activity.HnSuperRichRankActivity
import com.bellenor.live.ui.level.adapter.HnSuperRichRankChildAdapter
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity

import kotlin.LazyThreadSafetyMode

/**
 * 富豪榜
 * 子fragment
 */
class HnSuperRichRankChildFragment : BaseScollFragment(), BaseRequestStateListener {

    private lateinit var mRvRank: RecyclerView
    private lateinit var mLoadingLayout: HnLoadingLayout
    /**
     * Created on first use in onViewCreated. Registering this fragment as listener routes every
     * result of the request to requestSuccess and requestFail below.
     */
    private val mBiz: HnSuperRichBiz by lazy(LazyThreadSafetyMode.NONE) {
        HnSuperRichBiz().apply {
            setListener(this@HnSuperRichRankChildFragment)
        }
    }
    private val mAdapter: HnSuperRichRankChildAdapter by lazy(LazyThreadSafetyMode.NONE) {
        HnSuperRichRankChildAdapter().also {
            // Handles clicks on child views of list rows. The position is checked against the data
            // size and the activity must still be alive before any indexing. Only mIvHead reacts,
            // opening that user's home page when user_id is present.
            it.setOnItemChildClickListener { _, view, position ->
                if (position < 0 || position >= it.data.size || mActivity == null || mActivity.isFinishing) return@setOnItemChildClickListener
                val data = it.data[position]
                when (view.id) {
                    R.id.mIvHead -> {
                        if (!data.user_id.isNullOrEmpty())
                        HnUserHomeActivity.luncher(mActivity, data.user_id)
                    }
                }
            }
        }
    }
    //头部的itemView
    private val mHeaderView: View by lazy(LazyThreadSafetyMode.NONE) {
        // Inflated with no parent, once per fragment instance. It stays alive across view
        // recreation, which is why initRv checks its parent before adding it.
        LayoutInflater.from(mActivity).inflate(R.layout.header_super_rich_rank, null)
    }

    //排行类型，默认"now"
    private val mType: String by lazy(LazyThreadSafetyMode.NONE) {
        // Falls back to "now" both when there are no arguments and when the key is absent.
        arguments?.getString("type", "now") ?: "now"
    }

    /**
     * Hands the RecyclerView to the base class as its scrollable view. Because the field is
     * lateinit, calling this before onViewCreated throws.
     */
    override fun getScrollableView(): View {
        return mRvRank
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_hn_super_rich_child_rank
    }

    /**
     * Left empty; view lookups happen in onViewCreated once the inflated view exists.
     */
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
    }

    /**
     * The order matters: bind the views, show the loading state, set up the list, then fire the
     * request. The callbacks use mLoadingLayout and need the adapter already attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRvRank = view.findViewById(R.id.mRvRank)
        // This id comes from a different R class than the rest of the file.
        mLoadingLayout = view.findViewById(com.dalriro.R.id.mLoadingLayout)
        // Keeps the loading layout in state 4 until a response arrives; showEmptyView later
        // switches it to 0.
        mLoadingLayout.setLoadViewState(4, mLoadingLayout)
        initRv()
        // Sends the type and 20 to the biz object. The answer comes back asynchronously through
        // requestSuccess or requestFail.
        mBiz.getSuperRichRankList(mType, 20)
    }

    private fun initRv() {
        mRvRank.layoutManager = HnLinearLayoutManager(mActivity)
        // mHeaderView and mAdapter outlive the view, so when the view is created again the header
        // may still have a parent. Adding a view that already has a parent would throw.
        if (mHeaderView.parent == null) mAdapter.addHeaderView(mHeaderView)
        mRvRank.adapter = mAdapter
    }


    /**
     * Empty; loading is started from onViewCreated instead.
     */
    override fun fetchData() {
    }

    /**
     * Nothing changes when a request starts; the loading state is set in onViewCreated.
     */
    override fun requesting() {
    }

    /**
     * Drops results once the activity is finishing or gone, and ignores responses for other
     * request types. Example: with 10 entries, the header gets indices 0 to 2 and the adapter gets
     * the 7 entries at 3 to 9. With 3 entries, only the header is filled.
     */
    override fun requestSuccess(type: String?, response: String?, `object`: Any?) {
        if (mActivity == null || mActivity.isFinishing) return
            if (mBiz.RichRankList == type) {
                // A response of an unexpected type returns silently, leaving the loading layout in
                // its current state.
                val bean = `object` as? HnSuperRichRankModel ?: return
                if (!bean.d?.list.isNullOrEmpty()) {
                    val list = bean.d?.list ?: return
                    // With three or fewer entries, setList is not called and the adapter keeps
                    // whatever data it already had.
                    if (list.size > 3) {
                        initHeaderView(list.subList(0, 3))
                        mAdapter.setList(list.subList(3, list.size))
                    } else {
                        initHeaderView(list)
                    }
                    // Runs after setList, so the empty check sees the new rows. With 1 to 3
                    // entries the adapter is usually empty, and the empty block shows under the
                    // podium.
                    showEmptyView()
                    // Only the "now" tab pushes the response's user and rule link up to the host
                    // activity. Other types never update it.
                    if (mActivity is HnSuperRichRankActivity && "now" == mType) {
                        //type为"now"时更新底部的用户信息
                        (mActivity as HnSuperRichRankActivity).updateMineInfo(bean.d?.user, bean.d?.rule_url)
                    }
                } else {
                    // An empty or missing list shows the empty block and resets all three podium
                    // slots to placeholders.
                    showEmptyView()
                    initHeaderView(null)
                }
            }
    }

    /**
     * Ends the loading state and shows the empty block based only on the adapter rows, not on the
     * podium. The empty block lives inside the header, so it appears just under the top three.
     */
    private fun showEmptyView() {
        mLoadingLayout.setLoadViewState(0, mLoadingLayout)
        mHeaderView.findViewById<View>(R.id.llEmptyRoot).visible(mAdapter.data.isEmpty())
        if (mAdapter.data.isEmpty()) {
            val emptyImg = mHeaderView.findViewById<ImageView>(R.id.empty_img)
            emptyImg.setGlideGif(R.drawable.icon_def_empty)
        }
    }

    /**
     * A failed request for this type is treated the same as an empty result.
     */
    override fun requestFail(type: String?, code: Int, msg: String?) {
        if (mActivity == null || mActivity.isFinishing) return
        if (mBiz.RichRankList == type) {
            showEmptyView()
            initHeaderView(null)
        }
    }

    /**
     * Fills the three podium slots from the list's first entries. A null or empty list shows
     * placeholders everywhere. A size of 1, 2 or 3 fills that many slots and resets the rest. A
     * larger list matches no branch and changes nothing, but requestSuccess never passes more than
     * three.
     */
    private fun initHeaderView(list: MutableList<HnSuperRichRankModel.DBean.ListBean>?) {
        val mIvHeadFirst = mHeaderView.findViewById<FrescoImageView>(R.id.mIvHeadFirst)
        val tvNameFirst = mHeaderView.findViewById<TextView>(R.id.tvNameFirst)
        val tvScoreFirst = mHeaderView.findViewById<TextView>(R.id.tvScoreFirst)
        val mIvHeadSecond = mHeaderView.findViewById<FrescoImageView>(R.id.mIvHeadSecond)
        val tvNameSecond = mHeaderView.findViewById<TextView>(R.id.tvNameSecond)
        val tvScoreSecond = mHeaderView.findViewById<TextView>(R.id.tvScoreSecond)
        val mIvHeadThird = mHeaderView.findViewById<FrescoImageView>(R.id.mIvHeadThird)
        val tvNameThird = mHeaderView.findViewById<TextView>(R.id.tvNameThird)
        val tvScoreThird = mHeaderView.findViewById<TextView>(R.id.tvScoreThird)
        if (list.isNullOrEmpty()) {
            mIvHeadFirst.setControllerDefRes(R.drawable.icon_def_head_max)
            mIvHeadSecond.setControllerDefRes(R.drawable.icon_def_head_max)
            mIvHeadThird.setControllerDefRes(R.drawable.icon_def_head_max)
            tvNameFirst.text = "虚位以待~"
            tvNameSecond.text = "虚位以待~"
            tvNameThird.text = "虚位以待~"
            tvScoreFirst.text = "-"
            tvScoreSecond.text = "-"
            tvScoreThird.text = "-"
        } else {
            when (list.size) {
                1 -> {
                    // Loads the avatar from its URL, passing 120f to the image helper.
                    mIvHeadFirst.setControllerDefUrlNoPlace(list[0].user_avatar, 120f)
                    // The time of each accepted click is stored on the view itself. A click within
                    // 1000 ms of that time is dropped unless the view is Checkable. Example: an
                    // accepted click at t=0 ms causes one at t=600 ms to be dropped, while one at
                    // t=1200 ms is accepted.
                    mIvHeadFirst.setOnClickListener {
                        //1秒内的重复点击不处理
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - mIvHeadFirst.getLastClickTime() > 1000L || mIvHeadFirst is Checkable) {
                            mIvHeadFirst.setLastClickTime(currentTimeMillis)
                            if (mActivity == null || mActivity.isFinishing) return@setOnClickListener
                            // A missing user_id ends the click after the time was already
                            // recorded, so the next second of taps is still dropped.
                            if (list[0].user_id.isNullOrEmpty())return@setOnClickListener
                            HnUserHomeActivity.luncher(mActivity, list[0].user_id)
                        }
                    }
                    tvNameFirst.text = list[0].user_nickname
                    tvScoreFirst.text = list[0].score

                    mIvHeadSecond.setControllerDefRes(R.drawable.icon_def_head_max)
                    mIvHeadThird.setControllerDefRes(R.drawable.icon_def_head_max)
                    tvNameSecond.text = "虚位以待~"
                    tvNameThird.text = "虚位以待~"
                    tvScoreSecond.text = "-"
                    tvScoreThird.text = "-"
                }
                // Two entries: the first two slots get the same avatar, debounced click and text
                // handling as the single-entry case, and the third gets the placeholder.
                2 -> {
                    mIvHeadFirst.setControllerDefUrlNoPlace(list[0].user_avatar, 120f)
                    mIvHeadFirst.setOnClickListener {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - mIvHeadFirst.getLastClickTime() > 1000L || mIvHeadFirst is Checkable) {
                            mIvHeadFirst.setLastClickTime(currentTimeMillis)
                            if (mActivity == null || mActivity.isFinishing) return@setOnClickListener
                            if (list[0].user_id.isNullOrEmpty())return@setOnClickListener
                            HnUserHomeActivity.luncher(mActivity, list[0].user_id)
                        }
                    }
                    tvNameFirst.text = list[0].user_nickname
                    tvScoreFirst.text = list[0].score

                    mIvHeadSecond.setControllerDefUrlNoPlace(list[1].user_avatar, 120f)
                    mIvHeadSecond.setOnClickListener {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - mIvHeadSecond.getLastClickTime() > 1000L || mIvHeadSecond is Checkable) {
                            mIvHeadSecond.setLastClickTime(currentTimeMillis)
                            if (mActivity == null || mActivity.isFinishing) return@setOnClickListener
                            if (list[1].user_id.isNullOrEmpty())return@setOnClickListener
                            HnUserHomeActivity.luncher(mActivity, list[1].user_id)
                        }
                    }
                    tvNameSecond.text = list[1].user_nickname
                    tvScoreSecond.text = list[1].score

                    mIvHeadThird.setControllerDefRes(R.drawable.icon_def_head_max)
                    tvNameThird.text = "虚位以待~"
                    tvScoreThird.text = "-"
                }
                // Three entries: every slot is filled from the matching index, each with its own
                // debounce time kept on its own view.
                3 -> {
                    mIvHeadFirst.setControllerDefUrlNoPlace(list[0].user_avatar, 120f)
                    mIvHeadFirst.setOnClickListener {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - mIvHeadFirst.getLastClickTime() > 1000L || mIvHeadFirst is Checkable) {
                            mIvHeadFirst.setLastClickTime(currentTimeMillis)
                            if (mActivity == null || mActivity.isFinishing) return@setOnClickListener
                            if (list[0].user_id.isNullOrEmpty())return@setOnClickListener
                            HnUserHomeActivity.luncher(mActivity, list[0].user_id)
                        }
                    }
                    tvNameFirst.text = list[0].user_nickname
                    tvScoreFirst.text = list[0].score

                    mIvHeadSecond.setControllerDefUrlNoPlace(list[1].user_avatar, 120f)
                    mIvHeadSecond.setOnClickListener {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - mIvHeadSecond.getLastClickTime() > 1000L || mIvHeadSecond is Checkable) {
                            mIvHeadSecond.setLastClickTime(currentTimeMillis)
                            if (mActivity == null || mActivity.isFinishing) return@setOnClickListener
                            if (list[1].user_id.isNullOrEmpty())return@setOnClickListener
                            HnUserHomeActivity.luncher(mActivity, list[1].user_id)
                        }
                    }
                    tvNameSecond.text = list[1].user_nickname
                    tvScoreSecond.text = list[1].score

                    mIvHeadThird.setControllerDefUrlNoPlace(list[2].user_avatar, 120f)
                    mIvHeadThird.setOnClickListener {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - mIvHeadThird.getLastClickTime() > 1000L || mIvHeadThird is Checkable) {
                            mIvHeadThird.setLastClickTime(currentTimeMillis)
                            if (mActivity == null || mActivity.isFinishing) return@setOnClickListener
                            if (list[2].user_id.isNullOrEmpty())return@setOnClickListener
                            HnUserHomeActivity.luncher(mActivity, list[2].user_id)
                        }
                    }
                    tvNameThird.text = list[2].user_nickname
                    tvScoreThird.text = list[2].score
                }
            }
        }
    }



    /**
     * Empty; this fragment does nothing extra when the base class finishes a refresh.
     */
    override fun refreshComplete() {
    }


    /**
     * Empty; pull-to-refresh does not re-send the request, so the list only loads in
     * onViewCreated.
     */
    override fun pullToRefresh() {
    }


}
