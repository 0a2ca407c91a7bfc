/*
 * Makes a LinearLayout draggable inside its parent while keeping clicks working. A touch that
 * stays within the system touch slop counts as a click: children receive it normally, or the
 * layout calls performClick on ACTION_UP. Once the finger moves past the slop,
 * onInterceptTouchEvent takes the gesture away from a child. onTouchEvent then moves the layout by
 * the finger's raw-screen offset from the down point, clamped to the parent. startTouch records
 * the down point and start position that every later move is measured from.
 */
package com.bellenor.live.room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 可拖动的 LinearLayout（如主页的通话条）：手指移动超过触摸阈值后整条跟随拖动，
 * 位置限制在父布局内；没有拖动时按普通点击处理，子 View 的点击不受影响。
 */
public class HnMoveLinerLayout extends LinearLayout {

    /**
     * Distance in pixels a finger may move before the gesture counts as a drag, already scaled for
     * screen density.
     */
    private final int mTouchSlop;
    /**
     * Raw screen coordinates of the down point. Raw values are needed because the layout moves
     * under the finger, which would shift any view-relative coordinates.
     */
    private float mDownRawX;
    private float mDownRawY;
    /**
     * Layout position at the down event. The new position is this value plus how far the finger
     * has travelled.
     */
    private float mStartX;
    private float mStartY;
    private boolean mIsDragging;

    public HnMoveLinerLayout(Context context) {
        this(context, null);
    }

    public HnMoveLinerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HnMoveLinerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Recorded here as well, because when a child consumes the down event this
                // layout's onTouchEvent never sees it.
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // 子 View 拿到了按下事件，移动超过阈值后由本布局接管做拖动
                if (isBeyondSlop(ev)) {
                    mIsDragging = true;
                    // Returning true takes the rest of the gesture: the child gets ACTION_CANCEL,
                    // and later moves arrive in onTouchEvent with mIsDragging already set.
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                // Claiming the down event makes the following moves and the up come to this method
                // when no child handles the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mIsDragging && isBeyondSlop(ev)) {
                    mIsDragging = true;
                }
                if (mIsDragging) {
                    // Example: the finger goes down at raw (500, 800) while the layout sits at
                    // (20, 100). A move to raw (560, 760) places the layout at (80, 60) before
                    // clamping.
                    moveTo(mStartX + ev.getRawX() - mDownRawX, mStartY + ev.getRawY() - mDownRawY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mIsDragging) {
                    // Only a gesture that never crossed the slop counts as a click.
                    performClick();
                }
                mIsDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mIsDragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startTouch(MotionEvent ev) {
        mDownRawX = ev.getRawX();
        mDownRawY = ev.getRawY();
        mStartX = getX();
        mStartY = getY();
        mIsDragging = false;
    }

    private boolean isBeyondSlop(MotionEvent ev) {
        // Either axis alone is enough to start a drag, because each axis is compared to the slop
        // separately rather than using the diagonal distance.
        return Math.abs(ev.getRawX() - mDownRawX) > mTouchSlop || Math.abs(ev.getRawY() - mDownRawY) > mTouchSlop;
    }

    /**
     * 移动到 (x, y)，不超出父布局的范围
     */
    private void moveTo(float x, float y) {
        // Without a View parent, the position is set unclamped.
        if (getParent() instanceof View) {
            View parent = (View) getParent();
            // Math.max(0, …) keeps the range valid when the layout is larger than its parent,
            // pinning that axis at 0. Example: a parent 1080 wide and a layout 300 wide allow x
            // from 0 to 780.
            float maxX = Math.max(0, parent.getWidth() - getWidth());
            float maxY = Math.max(0, parent.getHeight() - getHeight());
            x = Math.max(0, Math.min(x, maxX));
            y = Math.max(0, Math.min(y, maxY));
        }
        setX(x);
        setY(y);
    }
}
