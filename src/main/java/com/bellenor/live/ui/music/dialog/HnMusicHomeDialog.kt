/*
 * A bottom-sheet panel that keeps an in-memory play list, mMySheet, fed from two paths:
 * musicAddToMySheet for library songs and the EventBus handler onLocalMusic for local picks. Both
 * paths go through the same music_source_id de-duplication. playMySheet plays only entries that
 * already have a local_path and chains the next song from the controller's end callback. The list
 * lives only in this dialog instance, and the EventBus registration made in initView is undone in
 * onDestroyView.
 */
package com.bellenor.live.ui.music.dialog

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.bellenor.live.R
import com.bellenor.live.ui.music.HnMusicDataEventModel
import com.bellenor.live.ui.music.HnMusicLocalListActivity
import com.bellenor.live.ui.music.HnMusicPlayerController
import com.bellenor.live.ui.music.HnMusicUploadManager
import com.bellenor.live.ui.music.fragment.HnMusicBothFragment
import com.hn.library.dialog.TxBaseDialogBuilder
import com.hn.library.dialog.TxBaseDialogFragment
import com.hn.library.ext.toast
import com.hn.library.utils.HnUiUtils
import com.seldarel.model.HnMusicListUserModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 房间曲库：顶部搜索公共曲库（软键盘“搜索”触发），下方为公共曲库列表 [HnMusicBothFragment]；
 * 从曲库加入歌单的歌曲记在“我的歌单”里并显示数量；“本地上传”进入本地歌曲选择页，选中的本地歌曲
 * 也加入歌单；曲库歌曲加入时下载到本地；点“我的歌单”由 [HnMusicPlayerController] 依次播放歌单里的本地歌曲。
 */
class HnMusicHomeDialog : TxBaseDialogFragment() {

    private var etSearch: EditText? = null
    private var tvMySheet: TextView? = null
    /**
     * The play list is held in memory by this dialog only; the count on tvMySheet is its size.
     */
    private val mMySheet = arrayListOf<HnMusicListUserModel.DBean.ListBean>()
    /**
     * The fragment is created once and reused, so searches reach the same instance that was placed
     * into flMusicContent.
     */
    private val mBothFragment by lazy { HnMusicBothFragment() }

    override fun getContentView(): Int = R.layout.dialog_music_home

    override fun getDialogBuilder(): TxBaseDialogBuilder = TxBaseDialogBuilder()
        .setStyleId(R.style.PXBottomDialog)
        .setGravity(Gravity.BOTTOM)
        .setHeight(PARAMS_WrapContent)
        .setWidth(100)

    override fun initView(view: View) {
        etSearch = view.findViewById(R.id.etMusicSearch)
        tvMySheet = view.findViewById(R.id.tvMusicMySheet)
        etSearch?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                // The key is trimmed before it is passed on; an empty key is passed on as well.
                mBothFragment.getData(v.text.toString().trim())
                true
            } else false
        }
        tvMySheet?.setOnClickListener { playMySheet(0) }
        // The guard avoids a second registration of this instance, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        view.findViewById<View>(R.id.tvMusicLocal).setOnClickListener {
            (activity as? Activity)?.let { it.startActivity(Intent(it, HnMusicLocalListActivity::class.java)) }
        }
        childFragmentManager.beginTransaction()
            .replace(R.id.flMusicContent, mBothFragment)
            .commitAllowingStateLoss()
        // Sets the count label when the panel opens.
        updateMySheet()
    }

    override fun initData() {
    }

    /**
     * 清空搜索框（下拉刷新回到完整曲库时调用）
     */
    fun clearSearchText() {
        etSearch?.setText("")
    }

    /**
     * 曲库中的歌曲已加入歌单；曲库歌曲由 [HnMusicUploadManager] 下载到本地，下载完成后即可播放
     */
    fun musicAddToMySheet(item: HnMusicListUserModel.DBean.ListBean) {
        // Adding a song whose id is already in the list keeps a single entry, but the label is
        // still refreshed.
        if (mMySheet.none { it.music_source_id == item.music_source_id }) {
            mMySheet.add(item)
            // The download starts only for a new entry. A failure message is toasted, and the last
            // callback writes the received path into local_path, which is what lets playMySheet
            // play the song.
            HnMusicUploadManager.downloadMusic(item, {}, { it.toast() }, { item.local_path = it })
        }
        updateMySheet()
    }

    /**
     * 本地选歌页选中的歌曲加入歌单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocalMusic(event: HnMusicDataEventModel) {
        event.data.forEach {
            musicAddToMySheet(HnMusicListUserModel.DBean.ListBean().apply {
                // The local_ prefix keeps local ids apart from library ids in the de-duplication
                // check. local_path is set here at once, so a local song can play without a
                // download.
                music_source_id = "local_${it.fileId}"
                music_source_title = it.fileName
                local_path = it.filePath
            })
        }
    }

    /**
     * 从歌单第 from 首起播放下一首本地歌曲，播完接着下一首
     */
    private fun playMySheet(from: Int) {
        // Finds the first entry at or after from that has a local path. For example, with no path
        // at 0 and 1 and a path at 2, from 0 picks 2, and when that song ends the search continues
        // from 3.
        val pos = (from until mMySheet.size).firstOrNull { !mMySheet[it].local_path.isNullOrEmpty() }
        if (pos == null) {
            // Only the first tap (from 0) toasts; when a chain runs past the end, playback just
            // stops.
            if (from == 0) "歌单里还没有本地歌曲哦~".toast()
            return
        }
        // The listener is replaced for each song so that onPlayEnd captures this pos and continues
        // from the next index.
        HnMusicPlayerController.setListener(object : HnMusicPlayerController.OnPlayStatusChangeListener {
            override fun onPlayError(msg: String) {
                msg.toast()
            }

            override fun onPlayEnd() {
                playMySheet(pos + 1)
            }
        })
        HnMusicPlayerController.playFromFile(pos, mMySheet[pos])
        // The app context's string, since the sheet plays on after the panel has closed.
        HnUiUtils.getContext().getString(R.string.music_playing, mMySheet[pos].music_source_title).toast()
    }

    override fun onDestroyView() {
        // Undoes the registration made in initView, so local picks no longer reach this dialog
        // once its view is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    private fun updateMySheet() {
        // Called on open and after every add, so the label always matches mMySheet.size.
        tvMySheet?.text = getString(R.string.music_my_sheet, mMySheet.size)
    }

    companion object {
        fun getInstance(): HnMusicHomeDialog = HnMusicHomeDialog()
    }
}
