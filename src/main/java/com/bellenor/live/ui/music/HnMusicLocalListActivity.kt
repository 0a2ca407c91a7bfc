/*
 * Lets the user pick songs from device storage and hand them back through EventBus. On create it
 * shows the loading state and requests read-storage permission. Only after permission is granted
 * does it scan media on an IO thread and fill the list, pre-ticking songs whose ids came in the
 * "list" extra. Item taps toggle selection in the adapter's data, and the add button reads that
 * same data. It then posts the ticked songs and finishes.
 */
package com.bellenor.live.ui.music

import android.Manifest
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hn.library.base.BaseActivity
import com.hn.library.ext.getValue
import com.hn.library.ext.onClick
import com.hn.library.ext.toast
import com.hn.library.ext.viewId
import com.hn.library.loadstate.HnLoadingLayout
import com.hn.library.recycler.HnLinearLayoutManager
import com.seldarel.bean.HnMediaFileInfo
import com.tbruyelle.rxpermissions2.RxPermissions
import com.dalriro.util.HnGetAllVideoBiz
import com.bellenor.live.R
import com.bellenor.live.ui.music.adapter.HnMusicChooseNewAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.LazyThreadSafetyMode
import org.greenrobot.eventbus.EventBus

/**
 * description ：本地歌曲列表
 */
class HnMusicLocalListActivity : BaseActivity() {

    private val loadingLayout by viewId<HnLoadingLayout>(R.id.loadingLayout)
    private val rv by viewId<RecyclerView>(R.id.rv)
    private val tvAdd by viewId<TextView>(R.id.tvAdd)
    private val mMusicInstance by lazy { HnGetAllVideoBiz.getInstance(this) }
    private val mIds : ArrayList<Int> by lazy(LazyThreadSafetyMode.NONE) {
        // If the extra is missing or is not an ArrayList, this falls back to an empty list, so no
        // song starts ticked.
        intent?.extras?.get("list") as? ArrayList<Int> ?: arrayListOf<Int>()
    }

    override fun getContentViewId(): Int = R.layout.activity_hn_music_local_list

    override fun getInitData() {

    }

    override fun onCreateNew(savedInstanceState: Bundle?) {
        setMainColorTitleBar()
        setTitle("添加歌曲")
        setShowBack(true)
        setSwipeBackEnable(false)
        tvAdd.isEnabled = true
        // 4：加载中
        loadingLayout.setLoadViewState(4, loadingLayout)
        loadingLayout.setEmptyText("沒有查找到本地音乐哦~")
        checkUserPermission()
    }

    /**
     * 验证文件读取权限
     */
    private fun checkUserPermission() {
        // The permission dialog is not shown when the activity is already closing.
        if (isFinishing) return
        RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe { granted ->
            if (!isFinishing) {
                if (granted) {
                    // Denial closes the screen, so the scan runs only with permission granted.
                    scanMusic()
                } else {
                    "需要同意权限才能获取您的歌曲哦~".toast()
                    finish()
                }
            }
        }
    }

    /**
     * 扫描本地音乐
     */
    private fun scanMusic() {
        // The scan runs on Schedulers.io and its result is delivered on the main thread, so the
        // view updates are safe to make. A null result becomes an empty list and shows the empty
        // state. A thrown error shows the empty state too.
        Observable.create<ArrayList<HnMediaFileInfo>> {
            it.onNext(mMusicInstance.allMusic ?: arrayListOf())
            it.onComplete()
        }.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    when{
                        it != null && it.isNotEmpty() -> {
                            initRv(it)
                        }
                        else -> {
                            // 1：空数据
                            loadingLayout.setLoadViewState(1, loadingLayout)
                        }
                    }
                }, {
                    // 1：空数据
                    loadingLayout.setLoadViewState(1, loadingLayout)
                })
    }

    /**
     * 初始化歌曲列表rv
     */
    private fun initRv(result: ArrayList<HnMediaFileInfo>) {
        rv.layoutManager = HnLinearLayoutManager(this)
        // This first access creates the lazy adapter together with its item click listener.
        rv.adapter = mAdapter
        if (result.isNotEmpty()) {
            // For example, with mIds [3, 7], a song with fileId 7 is ticked and one with fileId 5
            // is unticked. When mIds is empty, each item keeps the selection the scan gave it.
            if (mIds.isNotEmpty()) result.forEach {
                it.isSelected = mIds.contains(it.fileId)
            }
            mAdapter.setList(result)
            // 0：加载成功
            loadingLayout.setLoadViewState(0, loadingLayout)
        } else {
            loadingLayout.setLoadViewState(1, loadingLayout)
        }
        //添加已勾选的歌曲
        tvAdd.onClick {
            if (mAdapter.data.isNotEmpty()) {
                // The button is disabled before posting so a second tap cannot post twice. It is
                // re-enabled only when nothing is ticked.
                tvAdd.isEnabled = false
                val temp = arrayListOf<HnMediaFileInfo>()
                mAdapter.data.forEach {
                    if (it.isSelected) temp.add(it)
                }
                if (temp.isEmpty()) {
                    tvAdd.isEnabled = true
                    "请先勾选要上传的歌曲~".toast()
                } else {
                    // The receiver gets only the ticked items, in list order, and the screen
                    // closes right after.
                    EventBus.getDefault().post(HnMusicDataEventModel(temp))
                    finish()
                }
            }
        }
    }

    /**
     * 本地音乐列表适配器
     */
    private val mAdapter by lazy {
        HnMusicChooseNewAdapter().apply {
            setOnItemClickListener { _, _, p ->
                if (p in 0 until data.size) {
                    data[p].isSelected = !data[p].isSelected
                    notifyItemChanged(p)
                }
            }
        }
    }
}
