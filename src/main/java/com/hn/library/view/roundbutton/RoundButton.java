/*
 * A text view whose background, when it is a plain colour or absent, becomes a GradientDrawable of
 * that colour with corners half the shorter side, giving a capsule shape.
 */
package com.hn.library.view.roundbutton;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 圆角按钮 (胶囊形): 背景色取自 android:background 的纯色, 圆角为高度的一半
 */
public class RoundButton extends AppCompatTextView {

    private final GradientDrawable mBg = new GradientDrawable();

    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Drawable bg = getBackground();
        // Other drawables, such as state lists or images, are kept as they are and never rounded.
        if (bg == null || bg instanceof ColorDrawable) {
            mBg.setColor(bg == null ? 0x00000000 : ((ColorDrawable) bg).getColor());
            setBackground(mBg);
        }
        // TOP|START is TextView's default, so the text is centred unless the layout set another
        // gravity.
        if (getGravity() == (Gravity.TOP | Gravity.START)) {
            setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Any colour set later goes into the rounded drawable, replacing whatever background was
        // there.
        mBg.setColor(color);
        setBackground(mBg);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: 300x100 gives radius 50, so the ends are full half circles.
        mBg.setCornerRadius(Math.min(w, h) / 2f);
    }
}
