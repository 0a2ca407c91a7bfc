/*
 * One shared instance holds the current input box and lots listener, and getOnItemClickListener
 * returns a handler that routes grid taps by adapter type. A tap in an EmotionGridViewAdapter grid
 * either inserts that code into the input box, re-rendered with emotion images, or deletes one
 * code or character before the cursor. A tap in a LotsGridViewAdapter grid passes only its
 * position on. The handler reads the fields at tap time, so whatever was attached last is used.
 */
package com.calnotix.chatui.util;

import android.content.Context;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.calnotix.chatui.adapter.EmotionGridViewAdapter;
import com.calnotix.chatui.adapter.LotsGridViewAdapter;

/**
 * 表情面板各网格的统一点击处理：内置表情插入到绑定的输入框（删除键删一个字符或一个表情码），
 * 骰子、猜拳等"抽签"表情交给绑定的 {@link OnClickLotsListener}。
 */
public class GlobalOnItemClickManagerUtils {

    /**
     * Created on the first getInstance call, which is synchronized.
     */
    private static GlobalOnItemClickManagerUtils sInstance;

    private EditText mEditText;
    private OnClickLotsListener mOnClickLotsListener;

    public interface OnClickLotsListener {
        void onClick(int position);
    }

    private GlobalOnItemClickManagerUtils() {
    }

    /**
     * 全局只有一个实例（同一时间只有一个表情面板在用），context 只为与调用方习惯一致，可以为 null。
     */
    public static synchronized GlobalOnItemClickManagerUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GlobalOnItemClickManagerUtils();
        }
        return sInstance;
    }

    /**
     * 表情插入到这个输入框；再次调用会替换之前的输入框。
     */
    public void attachToEditText(EditText editText) {
        mEditText = editText;
    }

    /**
     * 抽签表情的点击交给它；传 null 解除。
     */
    public void attachDialog(OnClickLotsListener onClickLotsListener) {
        mOnClickLotsListener = onClickLotsListener;
    }

    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListAdapter adapter = (ListAdapter) parent.getAdapter();
                // Adapters of any other type are ignored.
                if (adapter instanceof LotsGridViewAdapter) {
                    // Lots taps are dropped while no listener is attached.
                    if (mOnClickLotsListener != null) {
                        mOnClickLotsListener.onClick(position);
                    }
                } else if (adapter instanceof EmotionGridViewAdapter) {
                    EmotionGridViewAdapter emotionAdapter = (EmotionGridViewAdapter) adapter;
                    if (emotionAdapter.isDeletePosition(position)) {
                        deleteOne();
                    } else {
                        insertEmotion(emotionAdapter.getItem(position));
                    }
                }
            }
        };
    }

    private void insertEmotion(String emotionName) {
        if (mEditText == null || emotionName == null) {
            return;
        }
        // Selection start is -1 when the box has no selection; clamping to 0 puts the insertion at
        // the front.
        int start = Math.max(mEditText.getSelectionStart(), 0);
        StringBuilder builder = new StringBuilder(mEditText.getText().toString());
        builder.insert(start, emotionName);
        // The whole text is replaced so that every code, not just the new one, is re-rendered as
        // an image; the cursor then goes right after the inserted code, e.g. a four-character code
        // inserted at 3 leaves the cursor at 7.
        mEditText.setText(EmotionUtils.getEmotionContent(mEditText.getContext(), mEditText, builder.toString()));
        mEditText.setSelection(start + emotionName.length());
    }

    /**
     * 光标前是完整表情码时整个删掉，否则按一次退格。
     */
    private void deleteOne() {
        if (mEditText == null) {
            return;
        }
        Editable text = mEditText.getText();
        int end = mEditText.getSelectionStart();
        // Only a ']' just before the cursor can end a code.
        if (end > 0 && text.charAt(end - 1) == ']') {
            // Finds the nearest '[' at or before end-1; e.g. 'hi[微笑]' with the cursor at 6 gives
            // start 2 and the substring '[微笑]'.
            int start = text.toString().lastIndexOf('[', end - 1);
            // Only a known code is deleted whole; '[abc]' falls through to a one-character
            // backspace.
            if (start >= 0 && EmotionUtils.getImgByName(text.subSequence(start, end).toString()) != 0) {
                text.delete(start, end);
                return;
            }
        }
        // A DEL key down and up pair makes the box handle it as a normal backspace.
        mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }
}
