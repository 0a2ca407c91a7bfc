/*
 * Records a voice greeting from the microphone into an AAC file in the app cache and hands the
 * file path and whole-second length to the listener. The record button toggles between startRecord
 * and stopRecord, and a non-null mRecorder is the only sign that recording is running. Confirm
 * stops any running recording first, then checks that mFile exists and that mDuration reaches
 * MIN_SECONDS. Destroying the view also stops a running recorder.
 */
package com.bellenor.live.ui.setting.dialog

import android.media.MediaRecorder
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.bellenor.live.R
import com.hn.library.dialog.TxBaseDialogBuilder
import com.hn.library.dialog.TxBaseDialogFragment
import com.hn.library.utils.HnToastUtils
import java.io.File

/**
 * 录一条语音招呼（3~60 秒）：点“开始录音”录制，再点结束；确定后把录音文件路径和时长（秒）交给监听者。
 */
class HnEditSayHelloSoundDialog : TxBaseDialogFragment() {

    private var mListener: ((String, Long) -> Unit)? = null
    private var mRecorder: MediaRecorder? = null
    private var mFile: File? = null
    private var mStartTime = 0L
    private var mDuration = 0L

    fun setOnDismissListener(listener: (String, Long) -> Unit): HnEditSayHelloSoundDialog {
        mListener = listener
        return this
    }

    override fun getContentView(): Int = R.layout.settings_dialog_say_hello_sound

    override fun getDialogBuilder(): TxBaseDialogBuilder = TxBaseDialogBuilder()
        .setStyleId(R.style.PXCenterDialog)
        .setGravity(Gravity.CENTER)
        .setHeight(PARAMS_WrapContent)
        .setWidth(85)

    override fun initView(view: View) {
        val tvRecord = view.findViewById<TextView>(R.id.settingsTvSoundRecord)
        val tvState = view.findViewById<TextView>(R.id.settingsTvSoundState)
        tvRecord.setOnClickListener {
            if (mRecorder == null) {
                if (startRecord()) {
                    tvRecord.text = "结束录音"
                    tvState.text = "录音中…"
                } else {
                    HnToastUtils.showCenterToast("录音失败，请检查麦克风权限")
                }
            } else {
                stopRecord()
                tvRecord.text = "重新录音"
                tvState.text = "已录制 ${mDuration} 秒"
            }
        }
        view.findViewById<View>(R.id.settingsTvSoundCancel).setOnClickListener { dismissDialog() }
        view.findViewById<View>(R.id.settingsTvSoundSure).setOnClickListener {
            if (mRecorder != null) {
                stopRecord()
            }
            val file = mFile
            when {
                file == null || !file.exists() -> HnToastUtils.showCenterToast("请先录制语音")
                // A 2.9 s take truncates to 2 and is rejected here, even though its file exists.
                mDuration < MIN_SECONDS -> HnToastUtils.showCenterToast("录音时间太短")
                else -> {
                    dismissDialog()
                    mListener?.invoke(file.absolutePath, mDuration)
                }
            }
        }
    }

    override fun initData() {
    }

    private fun startRecord(): Boolean {
        val dir = requireContext().cacheDir
        val file = File(dir, "say_hello_${System.currentTimeMillis()}.aac")
        var recorder: MediaRecorder? = null
        return try {
            @Suppress("DEPRECATION")
            recorder = MediaRecorder()
            // The setup order follows MediaRecorder's state machine: source, output format,
            // encoder, output file, then prepare and start. Any step that throws lands in the
            // catch.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            recorder.setMaxDuration(MAX_SECONDS * 1000)
            recorder.setOutputFile(file.absolutePath)
            recorder.prepare()
            recorder.start()
            mRecorder = recorder
            mFile = file
            mStartTime = SystemClock.elapsedRealtime()
            true
        } catch (e: Exception) {
            // A recorder that was built but not started is released so the microphone is freed.
            // mFile and mStartTime keep their earlier values, so a previous take can still be
            // confirmed.
            recorder?.release()
            mRecorder = null
            false
        }
    }

    private fun stopRecord() {
        val recorder = mRecorder ?: return
        // Cleared before stop so that a second call, for example from onDestroyView after confirm,
        // returns at the guard above.
        mRecorder = null
        // Elapsed milliseconds are cut down to whole seconds (4900 ms gives 4) and capped at 60,
        // matching the limit the recorder was given in startRecord.
        mDuration = ((SystemClock.elapsedRealtime() - mStartTime) / 1000).coerceAtMost(MAX_SECONDS.toLong())
        try {
            recorder.stop()
        } catch (e: Exception) {
            // stop throws when no valid audio was written, such as for a very short take. Dropping
            // mFile makes confirm show the record-first toast.
            mFile = null
        }
        recorder.release()
    }

    override fun onDestroyView() {
        if (mRecorder != null) stopRecord()
        super.onDestroyView()
    }

    companion object {
        private const val MIN_SECONDS = 3L
        private const val MAX_SECONDS = 60

        @JvmStatic
        fun newInstance(): HnEditSayHelloSoundDialog = HnEditSayHelloSoundDialog()
    }
}
