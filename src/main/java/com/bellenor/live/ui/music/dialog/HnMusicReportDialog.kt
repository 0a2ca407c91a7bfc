/*
 * Each of the three reason rows sends its own visible text as the reason through HnMusicBiz, which
 * answers through this dialog as its BaseRequestStateListener. On success the dialog shows the
 * room's report-success dialog when the host is a BaseActivity, or a toast otherwise, then closes.
 * On failure it toasts the message and stays open. The song id travels in the arguments bundle
 * that getInstance sets.
 */
package com.bellenor.live.ui.music.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.bellenor.live.R
import com.bellenor.live.biz.HnMusicBiz
import com.bellenor.live.room.dialog.HnRoomReportSuccessDialog
import com.hn.library.base.BaseActivity
import com.hn.library.base.BaseRequestStateListener
import com.hn.library.dialog.TxBaseDialogBuilder
import com.hn.library.dialog.TxBaseDialogFragment
import com.hn.library.utils.HnToastUtils

/**
 * 举报歌曲：选择一个举报理由后提交，成功后（房间内弹出举报成功框）关闭。
 */
class HnMusicReportDialog : TxBaseDialogFragment(), BaseRequestStateListener {

    /**
     * Created on the first tap, so requireContext runs only once the dialog is shown; the biz
     * reports back to this dialog.
     */
    private val mMusicBiz by lazy { HnMusicBiz(requireContext()).also { it.setListener(this) } }

    override fun getContentView(): Int = R.layout.dialog_music_report

    override fun getDialogBuilder(): TxBaseDialogBuilder = TxBaseDialogBuilder()
        .setStyleId(R.style.PXBottomDialog)
        .setGravity(Gravity.BOTTOM)
        .setHeight(PARAMS_WrapContent)
        .setWidth(100)

    override fun initView(view: View) {
        // A missing id is sent as an empty string; it does not block the report.
        val id = arguments?.getString(MUSIC_ID) ?: ""
        listOf(R.id.tvMusicReportReason1, R.id.tvMusicReportReason2, R.id.tvMusicReportReason3).forEach { resId ->
            view.findViewById<TextView>(resId).setOnClickListener {
                // The label text itself is the reason sent, so editing the labels changes what the
                // request carries.
                mMusicBiz.musicReport(id, (it as TextView).text.toString())
            }
        }
        view.findViewById<View>(R.id.tvMusicReportCancel).setOnClickListener { dismissDialog() }
    }

    override fun initData() {
    }

    override fun requesting() {
    }

    override fun requestSuccess(type: String?, response: String?, obj: Any?) {
        // A reply that arrives after the dialog has left its host is ignored.
        if (activity == null || isDetached) return
        val host = activity
        // The success dialog is shown through the host's supportFragmentManager, so it needs a
        // BaseActivity host; any other host gets a toast instead.
        if (host is BaseActivity) {
            HnRoomReportSuccessDialog.newInstance().show(host.supportFragmentManager, "reportSuccess")
        } else {
            HnToastUtils.showCenterToast(getString(R.string.music_report_success))
        }
        // Closes after either form of feedback.
        dismissDialog()
    }

    override fun requestFail(type: String?, code: Int, msg: String?) {
        if (activity == null || isDetached) return
        // The dialog stays open, so the user can pick a reason again.
        HnToastUtils.showCenterToast(msg)
    }

    companion object {
        private const val MUSIC_ID = "music_source_id"

        @JvmStatic
        fun getInstance(musicSourceId: String?): HnMusicReportDialog =
            HnMusicReportDialog().apply {
                // A null id is stored as is and read back as the empty string in initView.
                arguments = Bundle().apply { putString(MUSIC_ID, musicSourceId) }
            }
    }
}
