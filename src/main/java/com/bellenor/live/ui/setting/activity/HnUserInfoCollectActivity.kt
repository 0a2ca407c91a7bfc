/*
 * Shows the list of personal-information categories the app collects, loaded through
 * HnCollectInfoBiz. The biz reports back through the BaseRequestStateListener callbacks, which
 * switch the loading layout and fill the list. Tapping a row opens HnUserInfoCollectChildActivity
 * with that row's id plus the time range and content URL from the same response. A tap therefore
 * does something only after a successful load has set mTimeRange.
 */
package com.bellenor.live.ui.setting.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.hn.library.base.BaseActivity
import com.hn.library.base.BaseRequestStateListener
import com.hn.library.base.adapter.BaseViewHolder
import com.hn.library.base.adapter.CommRecyclerAdapter
import com.hn.library.loadstate.HnLoadingLayout
import com.hn.library.recycler.HnLinearLayoutManager
import com.hn.library.utils.HnToastUtils
import com.seldarel.model.HnCollectInfoCategoryModel
import com.bellenor.live.R
import com.bellenor.live.biz.HnCollectInfoBiz

class HnUserInfoCollectActivity : BaseActivity(), BaseRequestStateListener {

    /**
     * 起始时间
     */
    private var mTimeRange: ArrayList<String>? = null

    companion object {

        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    HnUserInfoCollectActivity::class.java
                ))

        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_user_info_collect
    }

    /**
     * Created on first use in getInitData, and it registers this activity as the listener at that
     * point, so all request results arrive in the three callbacks below.
     */
    private val mCollectInfoBiz by lazy {
        HnCollectInfoBiz(this).apply {
            setListener(this@HnUserInfoCollectActivity)
        }
    }

    private val mLoadLayout: HnLoadingLayout by lazy {
        findViewById<HnLoadingLayout>(com.hn.library.R.id.loading).apply {
            // Reload repeats getInitData, which sends the request again and reassigns the same
            // click handler.
            setOnReloadListener {
                getInitData()
            }
        }
    }

    private val mDatas = ArrayList<HnCollectInfoCategoryModel.CollectInfo>()

    private val mAdapter by lazy {
        object : CommRecyclerAdapter() {
            override fun getItemCount(): Int {
                return mDatas.size
            }

            override fun onBindView(holder: BaseViewHolder?, position: Int) {
                holder?.apply {
                    setTextViewText(R.id.tv_name, mDatas[position].collect_info_title)
                    // Whether the row's divider is shown depends on whether the row is the last
                    // one, so the final row is treated differently from the rest.
                    setGone(R.id.view_line, adapterPosition != getItemCount() - 1)
                }
            }

            override fun getLayoutID(position: Int): Int {
                return R.layout.adapter_user_info_collect_list
            }

        }
    }

    /**
     * Stays empty until a response with a non-null d arrives.
     */
    private var mContentUrl = ""
    override fun onCreateNew(savedInstanceState: Bundle?) {
        setColorStatue(R.color.main_color, true)
        setToolbarColor(R.color.main_color)
        setContentLayoutColor(R.color.main_color)

        setShowTitleBar(true)
        setShowBack(true)
        title = "APP收集个人信息清单"
        findViewById<RecyclerView>(R.id.rvList).apply {
            layoutManager = HnLinearLayoutManager(this@HnUserInfoCollectActivity)
            setHasFixedSize(true)
            itemAnimator = null
            adapter = mAdapter
        }

    }

    override fun getInitData() {
        mCollectInfoBiz.getCollectInfoCategory()

        mAdapter.setOnItemClickListener {
            // Before a successful load, or when the response had no list, mTimeRange is null and a
            // tap is ignored.
            if (mTimeRange != null) {
                HnUserInfoCollectChildActivity.launch(
                    this,
                    mDatas[it].collect_info_id,
                    mTimeRange!!,
                    mContentUrl
                )
            }

        }
    }

    override fun requesting() {
        setLoadViewState(4, mLoadLayout)
    }

    override fun requestSuccess(type: String?, response: String?, obj: Any?) {
        // Results can arrive after the screen has started closing, so nothing is touched once it
        // is finishing or destroyed.
        if (!isFinishing && !isDestroyed) {
            setLoadViewState(0, mLoadLayout)
            // Only the category response is handled; any other type is ignored apart from the
            // loading-state change above.
            if ("collect_info_category" == type) {
                val data = (obj as HnCollectInfoCategoryModel)
                mDatas.clear()
                // The content URL is taken even when the list turns out to be empty.
                if (data.d != null)mContentUrl = data.d.content_url
                if (data.d != null && data.d.list != null && data.d.list.size > 0) {
                    mDatas.addAll(data.d.list)
                    mAdapter.notifyDataSetChanged()
                    // The time range is stored only when the list is non-empty, which is what
                    // enables the tap handling.
                    mTimeRange = data.d.time_range as ArrayList<String>?
                } else {
                    setLoadViewState(1, mLoadLayout)
                }
            }

        }
    }

    override fun requestFail(type: String?, code: Int, msg: String?) {
        if (!isFinishing && !isDestroyed) {
            setLoadViewState(2, mLoadLayout)
            // The server message is shown as a centred toast after the layout switches to its
            // failure state.
            HnToastUtils.showCenterToast(msg)
        }
    }
}
