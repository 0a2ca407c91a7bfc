/*
 * Implements a hold-to-talk voice panel: pressing the record button shows a microphone popup and
 * starts an AudioRecoderUtils recording, and dragging off the button switches to cancel mode.
 * Releasing then either stops and sends the clip or cancels and deletes it. The button's tag is
 * the state shared between the touch handler and showStopRecord: "1" sends on release, "2" cancels
 * and "3" is idle. Recordings of at least 800 ms reach the OnSendVoiceMsgListener with their
 * length in whole seconds. Recording also stops at 30 seconds or when the fragment becomes
 * invisible, and is cancelled on destroy.
 */
package com.calnotix.chatui.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.edit.HnSkinTextView;
import com.calnotix.chatui.R;
import com.calnotix.chatui.base.BaseChatFragment;
import com.calnotix.chatui.ui.OnSendVoiceMsgListener;
import com.calnotix.chatui.util.AudioRecoderUtils;
import com.calnotix.chatui.util.ChatUiUtils;
import com.calnotix.chatui.util.PopupWindowFactory;

public class ChatVoiceChatFragment extends BaseChatFragment {

    /**
     * 上拉取消
     */
    private PopupWindowFactory mVoicePop;
    private ImageView mIvRecordingIcon, mIvRevocation;
    private TextView mTvRecordingTime, mPopVoiceText;
    private LinearLayout mLLVoice;
    private HnSkinTextView mTvRecord;

    /**
     * 录音类
     */
    private AudioRecoderUtils mAudioRecoderUtils;
    /**
     * 语音发送监听
     */
    private OnSendVoiceMsgListener mOnSendVoiceMsgListener;

    /**
     * Cached across view recreations, so later onCreateView calls return the same inflated tree
     * instead of inflating again.
     */
    private View rootView;

    public static ChatVoiceChatFragment newInstance() {
        return new ChatVoiceChatFragment();
    }

    /**
     * 语音发送监听
     */
    public void setOnSendVoiceMsgListener(OnSendVoiceMsgListener onSendVoiceMsgListener) {
        mOnSendVoiceMsgListener = onSendVoiceMsgListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chat_voice, container, false);
            // Looked up only on the first inflate; the cached rootView keeps the same button on
            // every later call.
            mTvRecord = rootView.findViewById(R.id.mTvRecord);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The popup content is rebuilt on every onViewCreated, so the popup fields always point at
        // the newest popup view.
        View mRecordVoiceView = View.inflate(mActivity, R.layout.layout_microphone, null);

        mVoicePop = new PopupWindowFactory(mActivity, mRecordVoiceView);
        mIvRecordingIcon = mRecordVoiceView.findViewById(R.id.iv_recording_icon);
        mTvRecordingTime = mRecordVoiceView.findViewById(R.id.tv_recording_time);
        mPopVoiceText = mRecordVoiceView.findViewById(R.id.tv_recording_text);
        mIvRevocation = mRecordVoiceView.findViewById(R.id.mIvRevocation);
        mLLVoice = mRecordVoiceView.findViewById(R.id.mLLVoice);

        //初始化录音
        initRecord();

        //语音按钮
        mTvRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Coordinates are relative to the button, so negative values or values past its
                // size mean the finger has left it.
                int touching_x = (int) event.getX();
                int touching_y = (int) event.getY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //声音录制弹出框
                        mVoicePop.showAtLocation(v, Gravity.CENTER, 0, 0);

                        mTvRecord.setText("松开结束");
                        mPopVoiceText.setText("手指上滑，取消发送");
                        mPopVoiceText.setBackgroundResource(R.drawable.shape_tra_4);
                        mIvRevocation.setVisibility(View.GONE);
                        mLLVoice.setVisibility(View.VISIBLE);
                        // Tag "1" tells showStopRecord to keep and send the clip when the finger
                        // lifts.
                        mTvRecord.setTag("1");
                        mTvRecord.setTopDrawable(R.drawable.chat_icon_record_black);
                        // If the start fails, onError does nothing here; the later stopRecord then
                        // finds no recorder, returns 0 and sends nothing.
                        mAudioRecoderUtils.startRecord(mActivity);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // With a 300×120 button, y = -40 stays in send mode while y = -60 is past
                        // the 50 px margin and switches to cancel mode (tag "2").
                        if (wantToCancle(touching_x, touching_y)) {
                            mTvRecord.setText("松开结束");
                            mPopVoiceText.setText("松开手指，取消发送");
                            mPopVoiceText.setBackgroundResource(R.drawable.shape_red_4);
                            mIvRevocation.setVisibility(View.VISIBLE);
                            mLLVoice.setVisibility(View.INVISIBLE);
                            mTvRecord.setTag("2");
                        } else {
                            mTvRecord.setText("松开结束");
                            mPopVoiceText.setText("手指上滑，取消发送");
                            mPopVoiceText.setBackgroundResource(R.drawable.shape_tra_4);
                            mIvRevocation.setVisibility(View.INVISIBLE);
                            mLLVoice.setVisibility(View.VISIBLE);
                            mTvRecord.setTag("1");
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                    // A system-cancelled gesture is treated like a lift, so the clip is still sent
                    // unless the tag is "2".
                    case MotionEvent.ACTION_CANCEL:
                        showStopRecord();
                        break;
                }
                // Consuming every event keeps MOVE and UP arriving at this listener for the rest
                // of the gesture.
                return true;
            }
        });
    }

    private void initRecord() {
        // onViewCreated can run again for a new view, but the recorder and its listener are
        // created only once.
        if (mAudioRecoderUtils != null) {
            return;
        }

        //音频录制
        mAudioRecoderUtils = new AudioRecoderUtils();
        mAudioRecoderUtils.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
            @Override
            public void onUpdate(double db, long time) {
                // The decibel value is mapped onto the drawable level; an amplitude of 1000 gives
                // 60 dB, and 1000 + 6000·60/100 = 4600.
                mIvRecordingIcon.getDrawable().setLevel((int) (1000 + 6000 * db / 100));
                mTvRecordingTime.setText(ChatUiUtils.long2String(time));
                // Auto-stop: the first update past 30,000 ms ends the recording through the normal
                // release path, so the clip is sent if the tag is "1".
                if (time > 30 * 1000) {
                    showStopRecord();
                }
            }

            @Override
            public void onStop(long time, String filePath) {
                mTvRecord.setTopDrawable(R.drawable.chat_icon_record);

                //限制最短录音时间(毫秒)
                if (time < 800) {
                    // A clip under 800 ms is not passed to the send listener.
                    HnToastUtils.showCenterToast("说话时间太短");
                } else {
                    mTvRecordingTime.setText(ChatUiUtils.long2String(0));

                    //发送录音
                    if (mOnSendVoiceMsgListener != null) {
                        // Integer division truncates the length, so 2,900 ms is sent as 2 seconds.
                        mOnSendVoiceMsgListener.onSendVoiceMsg(time / 1000, filePath);
                    }
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    private boolean wantToCancle(int x, int y) {
        // Cancel mode applies when the finger is left or right of the button, or more than 50 px
        // above or below it.
        return x < 0 || x > mTvRecord.getWidth() || y < -50 || y > mTvRecord.getHeight() + 50;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling discards any recording still running and deletes its file without calling
        // onStop.
        if (mAudioRecoderUtils != null) {
            mAudioRecoderUtils.cancelRecord();
        }
    }

    //停止录音
    private void showStopRecord() {
        // The null checks let setUserVisibleHint call this before onViewCreated has built the
        // popup and recorder.
        if (mVoicePop == null || mTvRecord == null || mAudioRecoderUtils == null) {
            return;
        }
        //释放控件
        mVoicePop.dismiss();
        //2为取消

        if(mTvRecord.getTag() != null && mTvRecord.getTag().equals("2")){
            // cancelRecord deletes the file and does not call onStop, so nothing is sent.
            mAudioRecoderUtils.cancelRecord();
        }else{
            // stopRecord calls onStop on this thread before returning, and that runs the length
            // check and the send.
            mAudioRecoderUtils.stopRecord();
        }

        mTvRecord.setTopDrawable(R.drawable.chat_icon_record);
        mTvRecord.setText("按住说话");
        // Tag "3" marks idle, so a repeat call only dismisses the popup; stopRecord returns 0
        // because the recorder is already gone.
        mTvRecord.setTag("3");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the fragment ends any recording in progress with the same keep-or-cancel choice
        // as lifting the finger.
        if (!isVisibleToUser) {
            showStopRecord();
        }
    }
}
