/*
 * Sets up a music search screen whose views are bound by id through the viewId delegate. A
 * business object, built on first use, reports request results back to this activity through the
 * BaseRequestStateListener callbacks. The adapter's child clicks send add actions to that business
 * object and open a report dialog for report actions. Other screens open it through actionStart,
 * which passes topHeight as an Intent extra.
 */
package com.bellenor.live.ui.music

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.hn.library.base.BaseRequestStateListener
import com.hn.library.ext.getValue
import com.hn.library.ext.viewId
import com.hn.library.loadstate.HnLoadingLayout
import com.hn.library.refresh.PtrClassicFrameLayout
import com.hn.library.view.CustomLoadMoreView
import com.hn.library.view.edit.HnEditText
import com.bellenor.live.biz.HnMusicBiz
import com.bellenor.live.ui.music.adapter.HnMusicSheetBothAdapter
import com.bellenor.live.ui.music.dialog.HnMusicReportDialog
import kotlin.LazyThreadSafetyMode

/**
 * 音乐搜索界面
 */
class HnMusicSearchActivity : AppCompatActivity(), BaseRequestStateListener {
    private val rlPkDialogTop: RelativeLayout by viewId(com.wanyou.chat.app.R.id.rlPkDialogTop)
    private val ivBack: ImageView by viewId(com.wanyou.chat.app.R.id.ivBack)
    private val mEtSearch: HnEditText by viewId(com.wanyou.chat.app.R.id.mEtSearch)
    private val loading: HnLoadingLayout by viewId(com.hn.library.R.id.loading)

    private val ptr_refresh: PtrClassicFrameLayout by viewId(com.wanyou.chat.app.R.id.ptr_refresh)
    private val recyclerview: RecyclerView by viewId(com.wanyou.chat.app.R.id.recyclerview)


    // 从 Intent 中读取，缺省为 0
    private val topHeight: Int by lazy(LazyThreadSafetyMode.NONE) {
        // extras.get returns Any?, so as? Int gives null for a missing or non-Int value and the
        // Elvis falls back to 0; actionStart(activity, 120) yields 120.
        intent?.extras?.get("topHeight") as? Int ?: 0
    }
    /**
     * Page index starts at 1 and only the load-more listener advances it.
     */
    private var mPage = 1
    /**
     * Built on first access and registers this activity as its listener, so its results arrive in
     * requestSuccess, requestFail and requesting; NONE skips locking, so first access is expected
     * from a single thread.
     */
    val mMusicBiz: HnMusicBiz by lazy(LazyThreadSafetyMode.NONE) { HnMusicBiz(this).also { it.setListener(this) } }

    private val mAdapter: HnMusicSheetBothAdapter by lazy(LazyThreadSafetyMode.NONE) {
        HnMusicSheetBothAdapter().also {
            //加载更多
            it.loadMoreModule.apply {
                //自定义加载更多view
                loadMoreView = CustomLoadMoreView()
                preLoadNumber = 6
                //加载更多监听
                setOnLoadMoreListener {
                    // Each load-more trigger advances the page by one, so the first trigger moves
                    // it from 1 to 2.
                    mPage++
                }

            }

            // Add clicks pass the row position and music_source_id with the MUSIC_ADD flag to
            // musicAddOrDelete.
            it.setOnChildClickListener {
                //添加
                onAddClickFun { position, bean ->
                    mMusicBiz.musicAddOrDelete(position, bean.music_source_id, mMusicBiz.MUSIC_ADD)
                }
                //举报
                onReportClickFun { _, bean ->
                    if (isFinishing) return@onReportClickFun
                    // The report dialog is keyed by music_source_id and is not shown once the
                    // activity is finishing.
                    HnMusicReportDialog.getInstance(bean.music_source_id).show(supportFragmentManager)
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.bellenor.live.R.layout.activity_music_search)
    }

    override fun requestSuccess(type: String?, response: String?, obj: Any?) {
        // Callbacks that arrive after the activity has started closing are dropped here.
        if (isFinishing) return
    }

    override fun requestFail(type: String?, code: Int, msg: String?) {
        if (isFinishing) return

    }

    override fun requesting() {
    }

    companion object {
        /**
         * The Int put here is what the topHeight lazy reads back.
         */
        fun actionStart(activity: Activity, topHeight: Int) {
            val intent = Intent(activity, HnMusicSearchActivity::class.java).apply {
                putExtra("topHeight", topHeight)
            }
            activity.startActivity(intent)
        }
    }
}
