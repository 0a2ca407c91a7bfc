/*
 * Holds the touch and position state that PtrFrameLayout shares between its touch handling and its
 * animation. That state covers the per-move finger deltas, the totals since the press, whether a
 * finger is down, and the current vertical offset with its previous value. The frame writes the
 * offset through setCurrentPos and reads it to place its children.
 */
package com.hn.library.refresh.indicator;

/**
 * 记录下拉位置和手指位移。位置为正表示头部被拉出，为负表示底部被拉出。
 */
public class PtrIndicator {

    private float mLastMoveX;
    private float mLastMoveY;
    private float mPressX;
    private float mPressY;
    private float mOffsetX;
    private float mOffsetY;
    private int mCurrentPos = 0;
    private int mLastPos = 0;
    private boolean mIsUnderTouch = false;
    /**
     * Vertical deltas are divided by this value, so the views move slower than the finger; a 17px
     * move gives 10.
     */
    private float mResistance = 1.7f;

    public void onPressDown(float x, float y) {
        mIsUnderTouch = true;
        mPressX = x;
        mPressY = y;
        mLastMoveX = x;
        mLastMoveY = y;
        mOffsetX = 0;
        mOffsetY = 0;
    }

    public void onMove(float x, float y) {
        // The x delta is not scaled; only vertical movement feels the resistance.
        mOffsetX = x - mLastMoveX;
        mOffsetY = (y - mLastMoveY) / mResistance;
        mLastMoveX = x;
        mLastMoveY = y;
    }

    public void onRelease() {
        mIsUnderTouch = false;
    }

    public float getOffsetX() {
        return mOffsetX;
    }

    public float getOffsetY() {
        return mOffsetY;
    }

    /**
     * 从按下到现在的总位移
     */
    public float getTotalDx() {
        // The totals use raw coordinates without resistance, and these are what the frame compares
        // against the touch slop and with each other.
        return mLastMoveX - mPressX;
    }

    public float getTotalDy() {
        return mLastMoveY - mPressY;
    }

    public boolean isUnderTouch() {
        return mIsUnderTouch;
    }

    public void setCurrentPos(int current) {
        mLastPos = mCurrentPos;
        mCurrentPos = current;
    }

    public int getCurrentPosY() {
        return mCurrentPos;
    }

    public int getLastPosY() {
        return mLastPos;
    }

    public boolean isInStartPosition() {
        return mCurrentPos == 0;
    }
}
