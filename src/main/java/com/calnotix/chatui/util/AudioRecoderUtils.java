/*
 * Wraps MediaRecorder for recording voice clips into a folder created at construction. startRecord
 * records AAC and polls the amplitude every 100 ms on a Handler to report decibels and elapsed
 * time. startRecordNoPer records AMR without permission checks or polling. stopRecord reports the
 * length and file through onStop, stopOnly releases silently, and cancelRecord releases and
 * deletes the file. Each stop and cancel path resets, releases and nulls the recorder, so the next
 * start always configures a fresh MediaRecorder, and the null recorder is also what ends the
 * polling loop.
 */
package com.calnotix.chatui.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.Log;

import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnUiUtils;

import java.io.File;

public class AudioRecoderUtils {
    //文件路径
    private String filePath;
    //文件夹
    private String FolderPath;

    private final String TAG = "fan";

    // MediaRecorder
    private MediaRecorder mMediaRecorder;
    // 最大录音时长1000*60*10;
    public static final int MAX_LENGTH = 1000 * 60 * 10;
    // 录音开始时间
    private long startTime;
    // 录音结束时间
    private long endTime;
    // 振幅基准值
    private int BASE = 1;
    // 更新波纹间隔时间
    private int SPACE = 100;
    // 录音监听
    private OnAudioStatusUpdateListener audioStatusUpdateListener;
    // 定时任务
    private final Handler mHandler = new Handler();

    /**
     * The directory is created if missing, and the path is joined directly to file names, so it
     * must end with a separator.
     */
    public AudioRecoderUtils(String folderPath) {
        File file = new File(folderPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        this.FolderPath = folderPath;
    }

    public AudioRecoderUtils() {
        // The default folder is a subdirectory of the app's external files directory.
        this(HnUiUtils.getContext().getExternalFilesDir(null) + "/cadyd/record/");
    }

    //开始录音
    public void startRecord(Context context) {
        // On a failed permission check, onError is called and no recorder is created.
        if(!CheckPermissionUtils.isHasPermission(context)){
            if(audioStatusUpdateListener != null){
                audioStatusUpdateListener.onError();
            }
            return;
        }

        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }
        // MediaRecorder requires this order: source, then format, then encoder and file settings,
        // then prepare and start; calling these out of order throws.
        try {
            // 设置麦克风
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 设置输出格式
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            // 设置编码格式
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            //声道
            mMediaRecorder.setAudioChannels(1);
            //采样率
            mMediaRecorder.setAudioSamplingRate(44100);
            //比特率
            mMediaRecorder.setAudioEncodingBitRate(192000);
            //设置输出文件
            filePath = FolderPath + ChatUiUtils.getCurrentTime() + ".mp3";
            // The file name is the 14-digit local time to the second from
            // ChatUiUtils.getCurrentTime.
            mMediaRecorder.setOutputFile(filePath);
            //设置最大录制的时长
            mMediaRecorder.setMaxDuration(MAX_LENGTH);
            //录音准备
            mMediaRecorder.prepare();
            //记录开始录音时间
            startTime = System.currentTimeMillis();
            // 开始录音
            mMediaRecorder.start();
            // 定时更新录音获得音量
            updateMicStatus();
            //录音开始
            Log.e(TAG, "startTime" + startTime);
        } catch (Exception e) {
            // On failure the recorder is released, so the next start creates a fresh one.
            if (mMediaRecorder != null) {
                // Releasing and nulling also leaves the polling loop without a recorder, so it
                // does not reschedule.
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
            if(audioStatusUpdateListener != null){
                audioStatusUpdateListener.onError();
            }

            Log.i(TAG, "call startAmr(File mRecAudioFile) failed!" + e.getMessage());
        }
    }

    /**
     * 录制AMR，不检查权限
     */
    public void startRecordNoPer() {
        // AMR narrowband at 8000 Hz; updateMicStatus is not started here, so onUpdate never fires
        // for these recordings.
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }
        try {
            // 设置麦克风
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 设置输出格式
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            // 设置编码格式
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            //声道
            mMediaRecorder.setAudioChannels(1);
            //采样率
            mMediaRecorder.setAudioSamplingRate(8000);
            //比特率
            mMediaRecorder.setAudioEncodingBitRate(192000);
            //设置输出文件
            filePath = FolderPath + System.currentTimeMillis() + ".amr";
            // Named by millisecond timestamp with an .amr extension.
            mMediaRecorder.setOutputFile(filePath);
            //设置最大录制的时长
            mMediaRecorder.setMaxDuration(MAX_LENGTH);
            //录音准备
            mMediaRecorder.prepare();
            //记录开始录音时间
            startTime = System.currentTimeMillis();
            // 开始录音
            mMediaRecorder.start();
        } catch (Exception e) {
            HnLogUtils.e("startRecordNoPer---" + e.getMessage());
            if (mMediaRecorder != null) {
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
            if(audioStatusUpdateListener != null){
                audioStatusUpdateListener.onError();
            }
        }
    }

    /**
     * 仅停止录制，不回调
     */
    public void stopOnly() {
        // Releases the recorder but leaves endTime and filePath untouched and calls no listener,
        // so the file stays on disk and a later cancelRecord can still delete it.
        if (mMediaRecorder == null) {
            return;
        }
        mMediaRecorder.setOnErrorListener(null);
        mMediaRecorder.setPreviewDisplay(null);
        try {
            mMediaRecorder.stop();
        } catch (Exception error) {
            HnLogUtils.e("startRecordNoPer---" + error.getMessage());
        }
        // Reset and release run even after a failed stop, so the native recorder is always freed.
        mMediaRecorder.reset();
        mMediaRecorder.release();
        mMediaRecorder = null;
    }

    /**
     * 停止录音
     */
    public long stopRecord() {
        if (mMediaRecorder == null) {
            return 0L;
        }
        // The length is measured by wall clock between start and stop, not read from the file.
        endTime = System.currentTimeMillis();
        mMediaRecorder.setOnErrorListener(null);
        mMediaRecorder.setPreviewDisplay(null);
        try {
            // stop can throw when little or no audio was captured; the empty catch still lets
            // reset, release and the onStop callback run.
            mMediaRecorder.stop();
        } catch (Exception error) {
        }
        mMediaRecorder.reset();
        mMediaRecorder.release();
        mMediaRecorder = null;
        long time = endTime - startTime;
        if (audioStatusUpdateListener != null) {
            audioStatusUpdateListener.onStop(time, filePath);
        }
        // The path is cleared after the callback, so a later cancelRecord does not reach the
        // delivered file.
        filePath = "";
        return endTime - startTime;
    }

    /**
     * 停止录音
     */
    public long stopRecord(boolean callBack) {
        if (mMediaRecorder == null) {
            return 0L;
        }
        endTime = System.currentTimeMillis();
        mMediaRecorder.setOnErrorListener(null);
        mMediaRecorder.setPreviewDisplay(null);
        try {
            mMediaRecorder.stop();
        } catch (Exception error) {
        }
        mMediaRecorder.reset();
        mMediaRecorder.release();
        mMediaRecorder = null;
        long time = endTime - startTime;
        // Same as stopRecord except that onStop is called only when callBack is true; the path is
        // cleared either way.
        if (audioStatusUpdateListener != null && callBack) {
            audioStatusUpdateListener.onStop(time, filePath);
        }
        filePath = "";
        return endTime - startTime;
    }

    /**
     * 取消录音
     */
    public void cancelRecord() {
        // stop has its own try, so an exception from it does not skip release and file deletion.
        try {
            if (mMediaRecorder != null) {
                try {
                    mMediaRecorder.stop();
                } catch (Exception error) {
                }
                mMediaRecorder.reset();
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
            // If no recording ever started, filePath is null, so new File throws
            // NullPointerException, which the outer catch absorbs.
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            filePath = "";
        } catch (Exception e) {

        }
    }

    /**
     * 录制声音大小的监听
     */
    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener audioStatusUpdateListener) {
        this.audioStatusUpdateListener = audioStatusUpdateListener;
    }

    /**
     * 录制声音信号大小
     */
    private void updateMicStatus() {
        try {
            if (mMediaRecorder != null) {
                // With BASE = 1 the ratio is the raw amplitude; 20·log10(1000) = 60 dB.
                double ratio = (double) mMediaRecorder.getMaxAmplitude() / BASE;
                double db = 0;// 分贝
                // A ratio of 1 or less reports nothing, but the loop keeps rescheduling.
                if (ratio > 1) {
                    db = 20 * Math.log10(ratio);
                    if (audioStatusUpdateListener != null) {
                        audioStatusUpdateListener.onUpdate(db, System.currentTimeMillis() - startTime);
                    }
                }
                // Reschedules itself every SPACE (100) ms for as long as the recorder field is
                // non-null.
                mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Posted through mHandler, which belongs to the looper of the thread that constructed this
     * object, so updates run on that thread.
     */
    private Runnable mUpdateMicStatusTimer = new Runnable() {
        @Override
        public void run() {
            updateMicStatus();
        }
    };

    /**
     * 录音监听
     */
    public interface OnAudioStatusUpdateListener {
        /**
         * 录音中
         *
         * @param db   当前声音分贝
         * @param time 录音时长
         */
        void onUpdate(double db, long time);

        /**
         * 录音结束
         *
         * @param time     录音时长(毫秒)
         * @param filePath 录音文件路径
         */
        void onStop(long time, String filePath);

        //录音失败
        void onError();
    }
}
