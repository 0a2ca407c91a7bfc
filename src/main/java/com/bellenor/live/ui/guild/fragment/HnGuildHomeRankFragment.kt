/*
 * Loads a guild ranking through HnGuildBiz, shows it in a RecyclerView and filters the loaded rows
 * locally as the user types. fetchData starts the request, and the biz reports back through
 * requestSuccess or requestFail. A successful GuildRank reply fills mAllData and the adapter, and
 * stores three URLs that the showRule methods open in HnWebActivity. The debounced search
 * subscription, set up in onViewCreated, rebuilds the adapter's list from mAllData. showEmpty then
 * picks the loading-layout state from whatever the adapter now holds.
 */
package com.bellenor.live.ui.guild.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hn.library.base.BaseRequestStateListener
import com.hn.library.ext.toast
import com.hn.library.loadstate.HnLoadingLayout
import com.hn.library.recycler.HnLinearLayoutManager
import com.hn.library.view.edit.HnEditText
import com.jakewharton.rxbinding2.widget.RxTextView
import com.seldarel.model.HnGuildRankModel
import com.bellenor.live.R
import com.bellenor.live.base.fragment.BaseScollFragment
import com.bellenor.live.biz.HnGuildBiz
import com.bellenor.live.ui.guild.activity.HnGuildActivity
import com.bellenor.live.ui.guild.adapter.HnGuildHomeRankAdapter
import com.bellenor.live.ui.web.HnWebActivity

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

class HnGuildHomeRankFragment : BaseScollFragment(), BaseRequestStateListener {

    private lateinit var mRvRank: RecyclerView
    private lateinit var mLoadingLayout: HnLoadingLayout
    private lateinit var mEtSearch: HnEditText
    /**
     * Full list from the last successful GuildRank reply; every search reads from here, so the
     * adapter can show a subset without losing rows.
     */
    private val mAllData = ArrayList<HnGuildRankModel.DBean.ListBean>()
    /**
     * Reused buffer for search results, cleared before each non-blank query.
     */
    private val mSearchData = ArrayList<HnGuildRankModel.DBean.ListBean>()

    /**
     * Falls back to "1" when there are no arguments or no "type" key; fetchData turns it into a
     * boolean.
     */
    private val mType: String by lazy {
        arguments?.getString("type") ?: "1"
    }

    private val mAdapter: HnGuildHomeRankAdapter by lazy(LazyThreadSafetyMode.NONE) {
        HnGuildHomeRankAdapter().apply {
            setOnItemClickListener { _, _, position ->
                if (position < 0 || position >= data.size) return@setOnItemClickListener
                val guildId = data[position].organization_id
                HnGuildActivity.start(mActivity, guildId)
            }
        }
    }

    /**
     * Created on first use, which also registers this fragment as the listener, so any request
     * made through it calls back here.
     */
    private val mBiz: HnGuildBiz by lazy {
        HnGuildBiz().apply { setListener(this@HnGuildHomeRankFragment) }
    }

    private var mPage: Int = 1

    override fun getContentViewId(): Int = R.layout.fragment_guild_home_rank

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
    }

    override fun pullToRefresh() {

    }

    /**
     * These stay empty until a GuildRank reply arrives; until then, or without an activity, the
     * showRule methods do nothing.
     */
    private var mRule1 = ""
    private var mRule2 = ""
    private var mRule3 = ""

    fun showRule1() {
        mActivity?.let {
            if (mRule1.isNotEmpty()) {
                HnWebActivity.luncher(it, "", mRule1, "carousel")
            }
        }
    }

    fun showRule2() {
        mActivity?.let {
            if (mRule2.isNotEmpty()) {
                HnWebActivity.luncher(it, "", mRule2, "carousel")
            }
        }
    }

    fun showRule3() {
        mActivity?.let {
            if (mRule3.isNotEmpty()) {
                HnWebActivity.luncher(it, "", mRule3, "carousel")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRvRank = view.findViewById(R.id.mRvRank)
        mLoadingLayout = view.findViewById(com.dalriro.R.id.mLoadingLayout)
        mEtSearch = view.findViewById(com.wanyou.chat.app.R.id.mEtSearch)
        // Clearing the text goes through the debounced subscription below, which restores the full
        // list.
        view.findViewById<TextView>(R.id.mTvCancel).setOnClickListener {
            mEtSearch.setText("")
        }
        mLoadingLayout.setLoadViewState(4, mLoadingLayout)
        initRv()
        // Filter the loaded list locally by guild name or exact guild id
        RxTextView.textChanges(mEtSearch).debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe { sequence ->
                if (mAllData.isEmpty()) return@subscribe
                // Typing does nothing until data has loaded, because the subscription returns
                // early while mAllData is empty.
                if (!sequence.isNullOrEmpty()) {
                    // A query of only spaces counts as empty and restores the full list.
                    if (!TextUtils.isEmpty(sequence.trim())) {
                        mSearchData.clear()
                        // Match by substring of the name or by the whole id. For example, "12"
                        // matches a guild named "Team12" and one with id "12", but not one with id
                        // "123".
                        mAllData.forEach { bean ->
                            if (bean.organization_name.contains(sequence) || bean.organization_id == sequence.toString()) {
                                mSearchData.add(bean)
                            }
                        }
                        mAdapter.setList(mSearchData)
                    } else {
                        mAdapter.setList(mAllData)
                    }
                } else {
                    mAdapter.setList(mAllData)
                }
                // Runs after every change, so a query with no matches switches to the empty state.
                showEmpty()
            }
    }

    private fun initRv() {
        mRvRank.layoutManager = HnLinearLayoutManager(mActivity)
        mRvRank.adapter = mAdapter
    }

    override fun getScrollableView(): View = mRvRank

    override fun requesting() {
    }

    override fun requestSuccess(type: String?, response: String?, obj: Any?) {
        // Replies that arrive after the activity is gone or finishing are dropped.
        if (mActivity == null || mActivity.isFinishing) return
        // Replies for any other request type are ignored.
        if (type == mBiz.GuildRank) {
            (obj as? HnGuildRankModel)?.d?.let {
                mAllData.clear()
                if (!it.list.isNullOrEmpty()) {
                    mAllData.addAll(it.list)
                    mAdapter.setList(it.list)
                }
                mRule1 = it.apply_for_create_url
                mRule2 = it.organization_power_url
                mRule3 = it.organization_boot_url
            }
            showEmpty()
        }
    }

    /**
     * Judges by the adapter's current list, so a filtered result with no rows shows the empty
     * state even when mAllData has rows.
     */
    fun showEmpty() {
        if (mAdapter.data.isEmpty()) {
            mLoadingLayout.setLoadViewState(1, mLoadingLayout)
        } else {
            mLoadingLayout.setLoadViewState(0, mLoadingLayout)
        }
    }

    override fun requestFail(type: String?, code: Int, msg: String?) {
        if (mActivity == null || mActivity.isFinishing) return
        mLoadingLayout.setLoadViewState(2, mLoadingLayout)
        msg?.toast()
    }

    override fun refreshComplete() {
    }

    override fun fetchData() {
        // Only the type "1" asks for true; any other value asks for false.
        mBiz.getGuildRank("1" == mType)
    }

}
