/*
 * Shows the collected personal information items for one id, for a chosen time range. The time
 * ranges arrive as an intent extra. The first range loads on start, and picking another range in
 * TimeSelectorDialog loads that range instead. HnCollectInfoBiz reports back through the
 * BaseRequestStateListener callbacks. A "collect_info_list" success is turned into collapsed root
 * and child nodes on an io thread, then handed to the expandable adapter on the main thread. The
 * Rx subscription is kept so that onDestroy can dispose it.
 */
package com.bellenor.live.ui.setting.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.entity.node.BaseNode
import com.hn.library.base.BaseActivity
import com.hn.library.base.BaseRequestStateListener
import com.hn.library.ext.putExtras
import com.hn.library.recycler.HnLinearLayoutManager
import com.hn.library.utils.HnToastUtils
import com.seldarel.model.HnCollectInfoListModel
import com.bellenor.live.R
import com.bellenor.live.biz.HnCollectInfoBiz
import com.bellenor.live.ui.setting.adapter.ChildNode
import com.bellenor.live.ui.setting.adapter.HnExpandInfoListAdapter
import com.bellenor.live.ui.setting.adapter.RootNode
import com.bellenor.live.ui.setting.dialog.TimeSelectorDialog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class HnUserInfoCollectChildActivity: BaseActivity(), BaseRequestStateListener {

    private val mTimeRange by lazy { intent.getSerializableExtra(FIELD_TIME_RANGE) as ArrayList<String> }
    private val mId by lazy { intent.getStringExtra(FIELD_ID) }
    private val mContentUrl by lazy { intent.getStringExtra(CONTENT_URL) }
    /**
     * Created on first use with this activity registered as its listener, so requesting,
     * requestSuccess and requestFail below receive its results.
     */
    private val mCollectInfoBiz by lazy { HnCollectInfoBiz(this).apply { setListener(this@HnUserInfoCollectChildActivity) } }
    /**
     * Stays null when no content URL extra was given; the RecyclerView then has no adapter and the
     * setList call in requestSuccess is skipped.
     */
    private val mAdapter by lazy { mContentUrl?.let { HnExpandInfoListAdapter(it) } }
    private var mDisposable: Disposable? = null
    override fun onCreateNew(savedInstanceState: Bundle?) {
        setColorStatue(R.color.main_color, true)
        setToolbarColor(R.color.main_color)
        setContentLayoutColor(R.color.main_color)
        setShowTitleBar(true)
        setShowBack(true)
        setTitle("APP收集个人信息清单")
        findViewById<TextView>(R.id.tvTime).setOnClickListener {
            // Each selection updates the shown range label and requests the list for that same
            // range, so the label and the data stay in step.
            TimeSelectorDialog
                .newInstance(mTimeRange)
                .setOnSelectedListener { findViewById<TextView>(R.id.tvSelectedTime).text = it; requestCollectInfoList(it) }
                .show(supportFragmentManager, "TimeSelectorDialog")
        }
        findViewById<RecyclerView>(R.id.rvList).apply {
            layoutManager = HnLinearLayoutManager(this@HnUserInfoCollectChildActivity)
            // With no item animator, expanding or collapsing nodes redraws the rows without
            // animation.
            itemAnimator = null
            adapter = mAdapter
        }
    }

    override fun getContentViewId(): Int = R.layout.activity_user_info_collect_child

    override fun getInitData() {
        // With an empty range list nothing is requested, and the label keeps whatever the layout
        // sets.
        if (mTimeRange.isNotEmpty()) {
            findViewById<TextView>(R.id.tvSelectedTime).text = mTimeRange[0]
            requestCollectInfoList(mTimeRange[0])
        }
    }

    fun requestCollectInfoList(timeRangeStr: String) {
        mCollectInfoBiz.getCollectInfoList(mId, timeRangeStr)
    }


    override fun requesting() {
        showDoing("", null)
    }

    override fun requestSuccess(type: String?, response: String?, obj: Any?) {
        if (!isFinishing && !isDestroyed && mCollectInfoBiz != null) {
            when(type) {
                "collect_info_list" -> {
                    val model = obj as HnCollectInfoListModel?
                    model?.d?.let {
                        // The mapping runs on an io thread and the result is delivered on the main
                        // thread; a null list is treated as empty, which clears the adapter.
                        mDisposable = Observable.just(it.list.orEmpty())
                            .observeOn(Schedulers.io())
                            .map { infoList ->
                                val dataList = arrayListOf<BaseNode>()
                                // Each item becomes one collapsed RootNode holding a single
                                // ChildNode, and the child's flag is true only for the final item;
                                // with three items, only the third child gets true.
                                infoList.forEachIndexed { index, collectInfoModel ->
                                    val childItemList = arrayListOf<BaseNode>()
                                    childItemList.add(ChildNode(collectInfoModel, index == infoList.size - 1))
                                    dataList.add(RootNode(childItemList, collectInfoModel).apply { this.isExpanded = false })
                                }
                                dataList
                            }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                mAdapter?.setList(it)
                            }, { err ->
                                err.printStackTrace()
                            })
                    }
                    // Called right after subscribing, so the progress indicator closes before the
                    // list may have been built; it also runs when the model or its d is null.
                    done()
                }
            }
        }
    }

    override fun requestFail(type: String?, code: Int, msg: String?) {
        if (!isFinishing && !isDestroyed && mCollectInfoBiz != null) {
            // Hides the progress indicator, then shows the server message centred.
            done()
            HnToastUtils.showCenterToast(msg)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops a pending result from calling setList after the activity is gone.
        mDisposable?.dispose()
    }

    companion object {
        const val FIELD_ID = "id"
        const val FIELD_TIME_RANGE = "time_range"
        const val CONTENT_URL = "contentUrl"

        /**
         * The lazy fields read these same keys back, and mTimeRange casts the time range extra
         * back to ArrayList<String>.
         */
        @JvmStatic
        fun launch(context: Context, id: String, list: ArrayList<String>, contentUrl: String) {
            context.startActivity(
                Intent(context, HnUserInfoCollectChildActivity::class.java)
                    .putExtras(
                        FIELD_ID to id,
                        FIELD_TIME_RANGE to list,
                        CONTENT_URL to contentUrl
                    )
            )
        }
    }
}
