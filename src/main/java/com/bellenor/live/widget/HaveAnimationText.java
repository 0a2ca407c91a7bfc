/*
 * Reveals text one character at a time by rebuilding a span string on every animation frame.
 * setTextString stores the text and shows it fully transparent. startFadeInAnimation runs a linear
 * animator from 0 to the text length, and each frame calls buildSpan to colour the characters.
 * Only one animator runs at a time; it is cancelled on new text, on a restart, or when the view
 * detaches.
 */
package com.bellenor.live.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 逐字淡入显示的文本：setTextString 保存文本，startFadeInAnimation 让文字从左到右依次浮现，
 * 每个字用约 80ms 从透明过渡到文字本色。
 */
public class HaveAnimationText extends AppCompatTextView {

    private static final long CHAR_DURATION = 80L;

    private String mText = "";
    private ValueAnimator mAnimator;

    public HaveAnimationText(Context context) {
        super(context);
    }

    public HaveAnimationText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HaveAnimationText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置要显示的文本（null 视为空串），动画开始前文字不可见。
     */
    public HaveAnimationText setTextString(String text) {
        mText = text == null ? "" : text;
        cancelAnimation();
        // Progress 0 makes every character transparent, so the text takes its full layout but
        // stays unseen until animated.
        setText(buildSpan(0f));
        return this;
    }

    public void startFadeInAnimation() {
        cancelAnimation();
        if (TextUtils.isEmpty(mText)) {
            setText("");
            return;
        }
        final int length = mText.length();
        mAnimator = ValueAnimator.ofFloat(0f, length);
        // Duration grows with length: a 10-character text takes 800 ms.
        mAnimator.setDuration(CHAR_DURATION * length);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> setText(buildSpan((float) animation.getAnimatedValue())));
        mAnimator.start();
    }

    /**
     * progress 为已浮现的字数（可带小数）：之前的字完全显示，正在浮现的字按小数部分设透明度，其后的字透明。
     */
    private CharSequence buildSpan(float progress) {
        SpannableString span = new SpannableString(mText);
        // Reads the view's own text colour, which spans do not change, so every frame fades toward
        // the same colour.
        int color = getCurrentTextColor();
        int shown = (int) progress;
        for (int i = shown; i < mText.length(); i++) {
            // Progress 2.5 on "abcd" leaves a and b untouched, sets c to half alpha and keeps d
            // transparent. At progress equal to the length, no span is added.
            float alpha = i == shown ? progress - shown : 0f;
            int c = Color.argb((int) (Color.alpha(color) * alpha), Color.red(color), Color.green(color), Color.blue(color));
            span.setSpan(new ForegroundColorSpan(c), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    private void cancelAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops frame updates once the view leaves the window.
        cancelAnimation();
        super.onDetachedFromWindow();
    }
}
