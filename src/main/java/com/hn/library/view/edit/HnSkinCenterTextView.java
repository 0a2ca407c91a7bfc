/*
 * Mirrors the right-icon centring for a left compound drawable. onDraw forces start gravity,
 * measures text plus icon plus drawable padding, and shifts the canvas right by half the leftover
 * width. The drawable setters come from HnSkinTextView.
 */
package com.hn.library.view.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 左侧图标和文字作为一个整体水平居中的TextView
 * <p>
 * A plain TextView with gravity center keeps the left icon at the left edge. Here the text is
 * laid out from the start and the canvas is shifted so icon, padding and text sit in the middle.
 */
public class HnSkinCenterTextView extends HnSkinTextView {

    public HnSkinCenterTextView(Context context) {
        super(context);
    }

    public HnSkinCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnSkinCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            // Calls setGravity only when the gravity differs, because it can request a layout and
            // this runs on every frame.
            if (getGravity() != (Gravity.START | Gravity.CENTER_VERTICAL)) {
                setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            }
            float textWidth = getPaint().measureText(getText().toString());
            float bodyWidth = textWidth + left.getBounds().width() + getCompoundDrawablePadding();
            // For example, content width 300, text 100, icon 40 and padding 10 leave 150, so the
            // canvas moves 75 px right. Space at or below 0 keeps the plain start alignment.
            float space = getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth;
            if (space > 0) {
                canvas.translate(space / 2, 0);
            }
        }
        super.onDraw(canvas);
    }
}
