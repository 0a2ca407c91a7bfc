/*
 * Builder-style setup: with() creates the detector for an activity, each bindTo/set call stores
 * one view or listener and returns the same instance, and build() attaches click listeners to
 * whichever buttons are stored at that moment. build must therefore come last, because a button
 * bound after it gets no listener. The lambdas read the edit text, emotion panel and send listener
 * only when clicked, so replacing those after build still takes effect.
 */
package com.bellenor.live.ui.inputdialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.calnotix.chatui.ui.OnSendTextMsgListener;

/**
 * 公屏输入框的控制：发送按钮发送输入框的文字，表情按钮在表情面板与软键盘之间切换
 */
public class HnInputTextDetector {

    private Activity mActivity;
    private View mEmotionView;
    private View mContentView;
    private View mListView;
    private EditText mEditText;
    private View mInputView;
    private View mEmotionButton;
    private View mSendButton;
    private OnSendTextMsgListener mSendTextMsgListener;
    /** 表情面板是否显示 */
    public boolean isShowEmotion;

    public static HnInputTextDetector with(Activity activity) {
        HnInputTextDetector detector = new HnInputTextDetector();
        detector.mActivity = activity;
        return detector;
    }

    public HnInputTextDetector setEmotionView(View emotionView) {
        mEmotionView = emotionView;
        return this;
    }

    public HnInputTextDetector bindToContent(View contentView) {
        mContentView = contentView;
        return this;
    }

    public HnInputTextDetector bindToListView(View listView) {
        mListView = listView;
        return this;
    }

    public HnInputTextDetector bindToEditText(EditText editText) {
        mEditText = editText;
        return this;
    }

    public HnInputTextDetector bindToInputView(View inputView) {
        mInputView = inputView;
        return this;
    }

    public HnInputTextDetector bindToEmotionButton(View emotionButton) {
        mEmotionButton = emotionButton;
        return this;
    }

    public HnInputTextDetector bindToSendButton(View sendButton) {
        mSendButton = sendButton;
        return this;
    }

    public HnInputTextDetector setOnSendTextMsgListener(OnSendTextMsgListener listener) {
        mSendTextMsgListener = listener;
        return this;
    }

    public HnInputTextDetector build() {
        if (mSendButton != null) {
            // The text is passed as typed, including an empty string; the field is not cleared
            // here.
            mSendButton.setOnClickListener(v -> {
                if (mSendTextMsgListener != null && mEditText != null) {
                    mSendTextMsgListener.onSendTextMsg(mEditText.getText().toString());
                }
            });
        }
        if (mEmotionButton != null) {
            mEmotionButton.setOnClickListener(v -> {
                // Toggle example: false→true shows the panel and hides the keyboard; the next tap,
                // true→false, hides the panel, focuses the edit text and shows the keyboard.
                isShowEmotion = !isShowEmotion;
                if (mEmotionView != null) {
                    mEmotionView.setVisibility(isShowEmotion ? View.VISIBLE : View.GONE);
                }
                // mActivity comes only from with(); a detector made with the bare constructor has
                // none, and this line then throws NullPointerException on tap.
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && mEditText != null) {
                    if (isShowEmotion) {
                        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
                    } else {
                        // Focus is requested first so the soft keyboard has a focused view to
                        // attach to.
                        mEditText.requestFocus();
                        imm.showSoftInput(mEditText, 0);
                    }
                }
            });
        }
        return this;
    }
}
