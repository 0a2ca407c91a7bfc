/*
 * An EditText that forwards every text change to one optional listener. The listener receives the
 * whole current text, not the range that changed.
 */
package com.hn.library.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class HnInputEditTextView extends AppCompatEditText {
    private OnTextInputListener onTextInputListener;

    public HnInputEditTextView(Context context) {
        super(context);
    }

    public HnInputEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnInputEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The null check matters because onTextChanged can run during the superclass constructor,
        // when it sets the initial text, before any listener exists.
        if (onTextInputListener != null) {
            onTextInputListener.onTextChanged(text);
        }
    }

    /**
     * Setting a listener replaces the previous one; passing null stops the callbacks.
     */
    public void setOnTextInputListener(OnTextInputListener onTextInputListener) {
        this.onTextInputListener = onTextInputListener;
    }

    public interface OnTextInputListener {
        void onTextChanged(CharSequence text);
    }
}
