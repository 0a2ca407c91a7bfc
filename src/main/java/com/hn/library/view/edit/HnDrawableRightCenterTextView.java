/*
 * Centres the text and its right compound drawable as one block. onDraw forces end gravity so the
 * pair sits against the right padding, then shifts the canvas left by half the leftover width
 * before normal TextView drawing.
 */
package com.hn.library.view.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 文字和右侧图标作为一个整体水平居中的TextView (如筛选栏的 "性别 ▼")
 * <p>
 * The text is laid out against the end, next to the right icon, and the canvas is shifted left
 * by half the free space, so text and icon are centred together.
 */
public class HnDrawableRightCenterTextView extends AppCompatTextView {

    public HnDrawableRightCenterTextView(Context context) {
        super(context);
    }

    public HnDrawableRightCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnDrawableRightCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable right = getCompoundDrawables()[2];
        if (right != null) {
            // Calls setGravity only when the gravity differs, because setGravity can request a new
            // layout and this runs on every draw.
            if (getGravity() != (Gravity.END | Gravity.CENTER_VERTICAL)) {
                setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            }
            float textWidth = getPaint().measureText(getText().toString());
            // Width of the whole block. For example, text 60 px, icon 24 px and padding 8 px give
            // 92 px; in 192 px of content width the canvas then moves 50 px left.
            float bodyWidth = textWidth + right.getBounds().width() + getCompoundDrawablePadding();
            float space = getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth;
            // When the text is too wide, space is zero or less, so there is no shift and the
            // end-aligned drawing is kept.
            if (space > 0) {
                canvas.translate(-space / 2, 0);
            }
        }
        super.onDraw(canvas);
    }
}
