/*
 * Draws a rounded track and a white circular thumb whose position and track colour both come from
 * mProgress, which is 0 for off and 1 for on. setChecked sets mChecked at once and animates
 * mProgress toward it over 200 ms, invalidating on each frame. toggle is called from the internal
 * click listener and ignores taps while disabled. The wanted size is 50 by 30 dp unless the
 * measure spec says otherwise.
 */
package com.hn.library.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * 开关按钮
 * <p>
 * A tap toggles the state (when enabled) and the thumb slides across. setChecked from code also
 * reports to the listener when the state changes, like CompoundButton.
 */
public class SwitchButton extends View implements Checkable {

    private static final int CHECKED_COLOR = 0xFF7B5CFF;
    private static final int UNCHECKED_COLOR = 0xFFE5E5E5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * The logical state, which can differ from mProgress while an animation runs.
     */
    private boolean mChecked;
    /**
     * Animation position from 0 to 1, read by onDraw for both the colour blend and the thumb
     * offset.
     */
    private float mProgress;
    private ValueAnimator mAnimator;
    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // setOnClickListener is not overridden, so a caller that sets its own click listener
        // replaces this one and the toggle with it.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize honours EXACTLY specs, caps at AT_MOST limits and otherwise uses 50 by 30
        // dp.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // A radius of half the height makes the track ends full semicircles.
        float radius = h / 2;
        mRect.set(left, top, left + w, top + h);
        mPaint.setColor(blend(UNCHECKED_COLOR, CHECKED_COLOR, mProgress));
        // The disabled state only halves the track alpha. The next setColor resets the alpha, so
        // the thumb is drawn opaque.
        if (!isEnabled()) {
            mPaint.setAlpha(128);
        }
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        float inset = h * 0.08f;
        float thumbRadius = radius - inset;
        // The thumb centre moves from left+radius to left+w-radius. For example, w=150 and h=90
        // give radius 45, so the centre is at 45 when off and 105 when on.
        float cx = left + radius + (w - 2 * radius) * mProgress;
        mPaint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, top + radius, thumbRadius, mPaint);
    }

    private static int blend(int from, int to, float ratio) {
        // Each channel is a linear blend. For example, red at ratio 0.5 between 0xE5 (229) and
        // 0x7B (123) is 229 + (123-229)*0.5 = 176.
        int a = (int) (((from >>> 24) & 0xFF) + (((to >>> 24) & 0xFF) - ((from >>> 24) & 0xFF)) * ratio);
        int r = (int) (((from >> 16) & 0xFF) + (((to >> 16) & 0xFF) - ((from >> 16) & 0xFF)) * ratio);
        int g = (int) (((from >> 8) & 0xFF) + (((to >> 8) & 0xFF) - ((from >> 8) & 0xFF)) * ratio);
        int b = (int) ((from & 0xFF) + ((to & 0xFF) - (from & 0xFF)) * ratio);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same state returns early, with no animation and no listener call.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        // The state and the listener call change at once; only the visuals lag behind by the
        // animation.
        animateTo(checked ? 1f : 0f);
        if (mListener != null) {
            mListener.onCheckedChanged(this, checked);
        }
    }

    private void animateTo(float target) {
        if (mAnimator != null) {
            // Cancelling first lets a quick second toggle take over instead of two animators
            // fighting over mProgress.
            mAnimator.cancel();
        }
        // A view that is not attached has no frames to animate on, so the thumb jumps straight to
        // the target. This covers setting the state before the view is shown.
        if (!isAttachedToWindow()) {
            mProgress = target;
            invalidate();
            return;
        }
        // Starting from the current mProgress lets an interrupted animation reverse smoothly from
        // where it stopped.
        mAnimator = ValueAnimator.ofFloat(mProgress, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        if (isEnabled()) {
            setChecked(!mChecked);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Redraws so the alpha change in onDraw shows.
        super.setEnabled(enabled);
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * 开关状态变化
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
