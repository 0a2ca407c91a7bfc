/*
 * A FrameLayout that can be dragged around the screen and snaps to the nearer side edge when
 * released. A touch-down records the view and finger positions and the time, refreshes the size
 * bounds and stops any running snap. Each move shifts the view by the finger's travel, with x free
 * and y clamped. Lifting the finger starts the snap and, if it comes within 150 ms of the down,
 * counts as a tap and notifies both listeners. The snap is run by MoveAnimator on the main looper,
 * while mRoomId and the listeners are set by subclasses and callers and only passed along here.
 */
package com.bellenor.live.floatingview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.yalantis.ucrop.util.DensityUtil;
import com.bellenor.live.floatingview.utils.SystemUtils;

public class FloatingMagnetView extends FrameLayout {

    public static final int MARGIN_EDGE = 13;
    /**
     * Tap detection goes by time alone: a lift under 150 ms after the down is a tap however far
     * the finger moved.
     */
    private static final int TOUCH_TIME_THRESHOLD = 150;
    private float mOriginalX;
    private float mOriginalY;
    private float mOriginalRawX;
    private float mOriginalRawY;
    private long mLastTouchDownTime;
    protected MoveAnimator mMoveAnimator;
    /**
     * Screen width minus the view's width, i.e. the largest x that keeps the view on screen.
     */
    protected int mScreenWidth;
    private int mScreenHeight;
    private int mStatusBarHeight;
    /**
     * 52 dp converted to pixels; the y clamp keeps the view's bottom at least this far above the
     * lower screen limit.
     */
    private int bottomTabHeight;
    protected OnFloatClickListener mOnFloatClickListener;
    protected OnFloatCallClickListener onFloatCallClickListener;
    protected String mRoomId;

    public void setOnFloatCallClickListener(final OnFloatCallClickListener onCallClickListener) {
        onFloatCallClickListener = onCallClickListener;
    }

    public void setOnFloatClickListener(final OnFloatClickListener onClickListener) {
        mOnFloatClickListener = onClickListener;
    }

    public void removeOnFloatClickListener() {
        mOnFloatClickListener = null;
    }

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mMoveAnimator = new MoveAnimator();
        mStatusBarHeight = SystemUtils.getStatusBarHeight(getContext());
        bottomTabHeight = DensityUtil.dip2px(this.getContext(), 52);
        setClickable(true);
        updateSize();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mOriginalX = getX();
                mOriginalY = getY();
                mOriginalRawX = event.getRawX();
                mOriginalRawY = event.getRawY();
                mLastTouchDownTime = System.currentTimeMillis();
                // Bounds are refreshed on each press because getWidth() is 0 until the view has
                // been laid out, as it is when init first calls updateSize.
                updateSize();
                // Stopping the snap keeps it from moving the view while the finger holds it.
                mMoveAnimator.stop();
                break;
            case MotionEvent.ACTION_MOVE:
                float offSetX = mOriginalX + event.getRawX() - mOriginalRawX;
                float offSetY = mOriginalY + event.getRawY() - mOriginalRawY;
                setX(offSetX);
                // 纵向坐标限制
                if (offSetY < mStatusBarHeight) {
                    offSetY = mStatusBarHeight;
                }
                // Example: status bar 60 px, screen height 2000, view height 200 and bottom band
                // 156 px give a lowest y of 2000 + 60 - 200 - 156 = 1704.
                if (offSetY > mScreenHeight + mStatusBarHeight - getHeight() - bottomTabHeight) {
                    offSetY = mScreenHeight + mStatusBarHeight - getHeight() - bottomTabHeight;
                }
                setY(offSetY);
                break;
            case MotionEvent.ACTION_UP:
                moveToEdge();
                if (isOnClickEvent()) {
                    dealClickEvent();
                }
                break;
        }
        return true;
    }

    protected void dealClickEvent() {
        if (mOnFloatClickListener != null) {
            mOnFloatClickListener.onClickFloat(mRoomId);
        }
        if (onFloatCallClickListener != null) {
            onFloatCallClickListener.onCallClick();
        }
    }

    protected boolean isOnClickEvent() {
        return System.currentTimeMillis() - mLastTouchDownTime < TOUCH_TIME_THRESHOLD;
    }

    protected void updateSize() {
        mScreenWidth = SystemUtils.getScreenWidth(getContext()) - getWidth();
        mScreenHeight = SystemUtils.getScreenHeight(getContext());
    }

    public void moveToEdge() {
        float moveX;
        // Example: screen 1080 px and view 200 px give mScreenWidth 880 and a midpoint of 440; x =
        // 300 snaps to 13, x = 500 to 880 - 13 = 867. Only x changes, since the current y is kept
        // as the target.
        if (isNearestLeft()) {
            moveX = MARGIN_EDGE;
        } else {
            moveX = mScreenWidth - MARGIN_EDGE;
        }
        mMoveAnimator.start(moveX, getY());
    }

    protected boolean isNearestLeft() {
        int middle = mScreenWidth / 2;
        return getX() < middle;
    }

    private void move(float deltaX, float deltaY) {
        setX(getX() + deltaX);
        setY(getY() + deltaY);
    }

    protected class MoveAnimator implements Runnable {

        private Handler handler = new Handler(Looper.getMainLooper());
        private float destinationX;
        private float destinationY;
        private long startingTime;

        void start(float x, float y) {
            destinationX = x;
            destinationY = y;
            startingTime = System.currentTimeMillis();
            handler.post(this);
        }

        @Override
        public void run() {
            // Stops when the root view has no parent, which ends the loop once the view has left
            // its window.
            if (getRootView() == null || getRootView().getParent() == null) {
                return;
            }
            // Progress runs from 0 to 1 over 400 ms, and each frame covers that fraction of the
            // remaining distance, e.g. at 100 ms a 400 px gap shrinks by 100; at 1 the view lands
            // exactly on the target.
            float progress = Math.min(1, (System.currentTimeMillis() - startingTime) / 400f);

            float deltaX = (destinationX - FloatingMagnetView.this.getX()) * progress;
            float deltaY = (destinationY - FloatingMagnetView.this.getY()) * progress;
            move(deltaX, deltaY);
            // Reposts itself on the main looper until progress reaches 1; stop() removes any
            // pending post.
            if (progress < 1) {
                handler.post(this);
            }
        }

        private void stop() {
            handler.removeCallbacks(this);
        }
    }
}
