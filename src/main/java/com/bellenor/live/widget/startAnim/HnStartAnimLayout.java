/*
 * Draws STAR_COUNT white dots over a FrameLayout while a looping ValueAnimator runs. Each
 * animation update stores the progress in mProgress and invalidates. onDraw turns that progress
 * plus each star's random phase into an alpha and a radius. Star positions are fractions of the
 * view size chosen once at construction, so the stars keep their relative places when the view
 * resizes. Nothing shows until startAnim is called; stopAnim and detaching end the animation.
 */
package com.bellenor.live.widget.startAnim;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import java.util.Random;

/**
 * Twinkling star field behind the match search: each star fades in and out at its own phase while
 * the animation runs.
 */
public class HnStartAnimLayout extends FrameLayout {

    private static final int STAR_COUNT = 40;

    /**
     * Positions in 0..1, multiplied by the width and height at draw time.
     */
    private final float[] mX = new float[STAR_COUNT];
    private final float[] mY = new float[STAR_COUNT];
    /**
     * Offsets in 0..1, so the stars do not all peak together.
     */
    private final float[] mPhase = new float[STAR_COUNT];
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    private float mProgress;

    public HnStartAnimLayout(Context context) {
        this(context, null);
    }

    public HnStartAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; without this call no stars are drawn.
        setWillNotDraw(false);
        mPaint.setColor(Color.WHITE);
        Random random = new Random();
        for (int i = 0; i < STAR_COUNT; i++) {
            mX[i] = random.nextFloat();
            mY[i] = random.nextFloat();
            mPhase[i] = random.nextFloat();
        }
    }

    public void startAnim() {
        // Avoids starting a second animator alongside one that is already running.
        if (mAnimator != null && mAnimator.isRunning()) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        // Each star fades in and out once every 2 seconds.
        mAnimator.setDuration(2000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    public void stopAnim() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    public boolean isAnimRunning() {
        return mAnimator != null && mAnimator.isRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the infinite animator so it does not keep invalidating a detached view.
        stopAnim();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // After stopAnim nothing is drawn, so the stars vanish rather than freeze.
        if (mAnimator == null) {
            return;
        }
        for (int i = 0; i < STAR_COUNT; i++) {
            float t = (mProgress + mPhase[i]) % 1f;
            // A triangle wave: t 0.25 gives alpha 0.5, t 0.5 gives 1, and t 0.75 gives 0.5.
            float alpha = t < 0.5f ? t * 2 : (1 - t) * 2;
            mPaint.setAlpha((int) (alpha * 255));
            // Radius grows from 2px when the star is invisible to 5px at full brightness.
            canvas.drawCircle(mX[i] * getWidth(), mY[i] * getHeight(), 2 + alpha * 3, mPaint);
        }
    }
}
