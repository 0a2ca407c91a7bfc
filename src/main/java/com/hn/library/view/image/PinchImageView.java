/*
 * Shows an image through a matrix built from two parts: mBaseMatrix fits the drawable into the
 * padded content area, and mOuterMatrix holds the user's zoom and pan on top of it. Touch events
 * go to a ScaleGestureDetector and a GestureDetector, whose callbacks postScale or postTranslate
 * mOuterMatrix and then call applyMatrix. applyMatrix multiplies the two into mDrawMatrix, shifts
 * mOuterMatrix so the image keeps within the view's edges, and hands the result to the ImageView.
 * A new drawable or a size change resets the zoom and refits the base.
 */
package com.hn.library.view.image;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可以双指缩放、拖动、双击放大的图片查看控件
 * <p>
 * The image starts fitted and centred. Pinch zooms between 1x and 4x, one finger drags a zoomed
 * image inside its bounds, a double tap toggles 1x / 2x, and a single tap is passed to the normal
 * click listener.
 */
public class PinchImageView extends AppCompatImageView {

    /**
     * Upper bound on mOuterMatrix's scale; the lower bound is 1, which is the fitted size.
     */
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix mBaseMatrix = new Matrix();
    /**
     * Only ever scaled uniformly and translated, so its MSCALE_X entry is the zoom relative to the
     * fitted image.
     */
    private final Matrix mOuterMatrix = new Matrix();
    /**
     * Reused result of base followed by outer, handed to setImageMatrix.
     */
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mRect = new RectF();

    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Called on super because this class's own setScaleType ignores every call.
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The requested total zoom is clamped to 1..4 and the step factor recomputed from
                // it: at 3.5x a pinch factor of 1.5 would give 5.25, clamped to 4, so the step
                // applied is 4 / 3.5, about 1.14.
                float scale = getCurrentScale();
                float factor = detector.getScaleFactor();
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                factor = target / scale;
                mOuterMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getCurrentScale();
                // Any zoom above 1 goes back to the fit; at 1 it goes to 2x around the tapped
                // point. From 3x the factor is 1 / 3, from 1x it is 2.
                float target = scale > 1.01f ? 1f : DOUBLE_TAP_SCALE;
                float factor = target / scale;
                mOuterMatrix.postScale(factor, factor, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Comparing with 1.01 rather than 1 keeps a scale left a hair above 1 by float
                // rounding from counting as zoomed. At the fit the drag is not consumed, so the
                // event is left to others.
                if (getCurrentScale() > 1.01f) {
                    // The distances run from the current event back to the previous one, hence the
                    // negation; applyMatrix then takes back any part of the move that would open a
                    // gap at an edge.
                    mOuterMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Always drawn through the matrix.
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mOuterMatrix == null) {
            // Called from the ImageView constructor before the fields exist.
            return;
        }
        // A new image always starts unzoomed.
        mOuterMatrix.reset();
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mOuterMatrix.reset();
        updateBaseMatrix();
    }

    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        // Content size without padding; it is zero or less before the first layout.
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        mBaseMatrix.reset();
        // With nothing to fit the base stays identity, and applyMatrix still runs so the view's
        // matrix agrees with it.
        if (d == null || vw <= 0 || vh <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            applyMatrix();
            return;
        }
        // Fits the whole drawable and centres it: a 200x100 drawable in a 400x400 content area is
        // scaled by 2 to 400x200 and moved down by 100.
        mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        applyMatrix();
    }

    private float getCurrentScale() {
        // Only MSCALE_X is read; uniform postScale keeps the X and Y scales equal.
        float[] values = new float[9];
        mOuterMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Keeps the zoomed image covering the view where it can, and centred where it is smaller.
     */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d != null) {
            // Maps the drawable's bounds through the current base and outer matrices to see where
            // it would land.
            mDrawMatrix.set(mBaseMatrix);
            mDrawMatrix.postConcat(mOuterMatrix);
            mRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            mDrawMatrix.mapRect(mRect);
            float vw = getWidth() - getPaddingLeft() - getPaddingRight();
            float vh = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = 0, dy = 0;
            // Each axis is corrected on its own: a side smaller than the content is centred, a
            // larger one is pulled back where a gap opens at an edge. Example: content 400 wide,
            // image 800 wide at left 50 gives dx = -50; image 300 wide at left 20 gives dx = 50 -
            // 20 = 30.
            if (mRect.width() <= vw) {
                dx = (vw - mRect.width()) / 2 - mRect.left;
            } else if (mRect.left > 0) {
                dx = -mRect.left;
            } else if (mRect.right < vw) {
                dx = vw - mRect.right;
            }
            if (mRect.height() <= vh) {
                dy = (vh - mRect.height()) / 2 - mRect.top;
            } else if (mRect.top > 0) {
                dy = -mRect.top;
            } else if (mRect.bottom < vh) {
                dy = vh - mRect.bottom;
            }
            // The correction is written into mOuterMatrix itself, so the stored pan never keeps an
            // out-of-bounds offset, and the draw matrix is rebuilt from it.
            mOuterMatrix.postTranslate(dx, dy);
            mDrawMatrix.set(mBaseMatrix);
            mDrawMatrix.postConcat(mOuterMatrix);
        } else {
            // Without a drawable the image matrix is identity.
            mDrawMatrix.reset();
        }
        setImageMatrix(mDrawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, so a pinch and a drag may each change the matrix on the
        // same event.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        if (getCurrentScale() > 1.01f && getParent() != null) {
            // A zoomed image keeps the drag instead of letting a pager take it.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Always consuming keeps the rest of the gesture coming here, including the down event the
        // detectors need to recognise taps.
        return true;
    }
}
