/*
 * Keeps a pressed flag that updateDrawState reads to pick its colours at each draw; onClick is
 * final and forwards to the abstract onSpanClick, which subclasses implement.
 */
package com.hn.library.view.spantext;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 可以点击、有按下效果的文字片段
 * <p>
 * The text and background colours change while pressed; a zero background colour draws no
 * background. QMUISpanTouchFixTextView sets the pressed state and calls onSpanClick.
 */
public abstract class QMUITouchableSpan extends ClickableSpan {

    private boolean mIsPressed;
    private final int mNormalTextColor;
    private final int mPressedTextColor;
    private final int mNormalBackgroundColor;
    private final int mPressedBackgroundColor;

    public QMUITouchableSpan(int normalTextColor, int pressedTextColor, int normalBackgroundColor, int pressedBackgroundColor) {
        mNormalTextColor = normalTextColor;
        mPressedTextColor = pressedTextColor;
        mNormalBackgroundColor = normalBackgroundColor;
        mPressedBackgroundColor = pressedBackgroundColor;
    }

    public abstract void onSpanClick(View widget);

    @Override
    public final void onClick(View widget) {
        // A click for a null or detached view is dropped.
        if (widget != null && widget.isAttachedToWindow()) {
            onSpanClick(widget);
        }
    }

    public void setPressed(boolean pressed) {
        // Only stores the flag; colours change when the owning view redraws.
        mIsPressed = pressed;
    }

    public boolean isPressed() {
        return mIsPressed;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(mIsPressed ? mPressedTextColor : mNormalTextColor);
        ds.bgColor = mIsPressed ? mPressedBackgroundColor : mNormalBackgroundColor;
        // Turns off the underline ClickableSpan draws by default.
        ds.setUnderlineText(false);
    }
}
