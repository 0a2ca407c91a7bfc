/*
 * Draws a full background ring, then a progress arc whose sweep is 360 degrees times the stored
 * fraction, starting at the top and going clockwise. setPercent clamps the value and invalidates
 * only on a change; onDraw works out a centred square from the view's size and padding on every
 * pass.
 */
package com.hn.library.progressbar.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.hn.library.R;

/**
 * 圆环进度：灰色底环上按百分比（0~1）画进度弧，从顶部顺时针。
 */
public class MagicProgressCircle extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * 3dp converted to pixels once; onDraw insets the ring by half of it.
     */
    private final float mStrokeWidth;
    private final int mBackgroundColor;
    private final int mProgressColor;
    private float mPercent = 0f;

    public MagicProgressCircle(Context context) {
        this(context, null);
    }

    public MagicProgressCircle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagicProgressCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        mBackgroundColor = ContextCompat.getColor(context, R.color.libb_progress_circle_bg);
        mProgressColor = ContextCompat.getColor(context, R.color.libb_progress_circle);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(mStrokeWidth);
    }

    /**
     * @param percent 0~1，超出范围会被截断
     */
    public void setPercent(float percent) {
        // Example: 1.3 becomes 1 and -0.2 becomes 0. An unchanged value returns without
        // invalidate.
        percent = Math.max(0f, Math.min(1f, percent));
        if (percent == mPercent) {
            return;
        }
        mPercent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting by half the width keeps the ring inside
        // the padding.
        float half = mStrokeWidth / 2f;
        mRect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        float size = Math.min(mRect.width(), mRect.height());
        // Size is zero or less when the padding and stroke use up the view; nothing is drawn.
        if (size <= 0) {
            return;
        }
        // 保持正圆
        float cx = mRect.centerX();
        float cy = mRect.centerY();
        // Example: a 200 by 100 area becomes a 100 by 100 square centred in it.
        mRect.set(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f);
        mPaint.setColor(mBackgroundColor);
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        if (mPercent > 0) {
            mPaint.setColor(mProgressColor);
            // Example: 0.25 sweeps 90 degrees, from the top round to the right-hand side.
            canvas.drawArc(mRect, -90, 360 * mPercent, false, mPaint);
        }
    }
}
