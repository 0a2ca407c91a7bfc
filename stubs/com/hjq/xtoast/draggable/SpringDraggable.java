// Stand-in for XToast's SpringDraggable (com.hjq.xtoast, not served here): only the members this
// app calls. The window follows the finger; on release it springs to the nearer side edge.
package com.hjq.xtoast.draggable;

import android.animation.ValueAnimator;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import com.hjq.xtoast.XToast;

public class SpringDraggable implements View.OnTouchListener {
    private XToast mToast;
    private float mDownRawX;
    private float mDownRawY;
    private int mStartX;
    private int mStartY;
    private boolean mMoved;

    /** Called by XToast.setDraggable. */
    public void start(XToast toast) {
        mToast = toast;
        toast.getDecorView().setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        WindowManager.LayoutParams params = mToast.getWindowParams();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Work in absolute top-left coordinates from here on.
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                params.gravity = Gravity.TOP | Gravity.START;
                params.x = location[0];
                params.y = location[1];
                mStartX = params.x;
                mStartY = params.y;
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                mMoved = false;
                // Claim the gesture so the moves reach this view (children that consume the
                // touch themselves keep it; drags start on the window's non-clickable areas).
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - mDownRawX;
                float dy = event.getRawY() - mDownRawY;
                if (!mMoved && Math.hypot(dx, dy) < 10) {
                    return false;
                }
                mMoved = true;
                params.x = mStartX + Math.round(dx);
                params.y = mStartY + Math.round(dy);
                mToast.update();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (!mMoved) {
                    return false;
                }
                int screenWidth = v.getResources().getDisplayMetrics().widthPixels;
                int center = params.x + v.getWidth() / 2;
                int target = center < screenWidth / 2 ? 0 : Math.max(0, screenWidth - v.getWidth());
                ValueAnimator animator = ValueAnimator.ofInt(params.x, target);
                animator.setDuration(300);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.addUpdateListener(animation -> {
                    params.x = (int) animation.getAnimatedValue();
                    mToast.update();
                });
                animator.start();
                return true;
            }
            default:
                return false;
        }
    }
}
