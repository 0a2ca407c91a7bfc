/*
 * Shows a short-lived banner with an avatar, a name and a line of text that slides in from the
 * top, stays for a fixed time and slides back out. show attaches the banner once, either to the
 * activity's content view or as a WindowManager overlay depending on TYPE. It then fills the
 * banner, animates it in and posts a delayed message whose handler runs the dismiss animation.
 * animDismiss detaches the view when its animation ends and clears isHaveShow, which lets the next
 * show attach it again. Touch handling lets the user drag the banner upward to dismiss it early.
 */
package com.hn.library.view.topmsg;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hn.library.R;
import com.hn.library.fresco.FrescoExtKt;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnUtils;

public class TopMsgView implements View.OnTouchListener {
    private final static int TYPE_SYS = 0; // 系统
    private final static int TYPE_ACT = 1; // 层级

    /**
     * 显示的时长
     */
    private final int TIME_DISPLAY = 1600;
    /**
     * Duration in milliseconds of both the slide-in and the slide-out animation.
     */
    private final int TIME_ANIM = 600;
    /**
     * Bound to the constructing thread's looper; it ignores the message code, so any delayed
     * message triggers the dismiss animation.
     */
    private Handler mHander = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            animDismiss();
        }
    };

    private Context mContext;
    // WindowManager
    private WindowManager wm;
    //在activity 内部添加view
    private ViewGroup mRootView;
    /**
     * Selects where the banner is attached: TYPE_ACT adds it to the activity content view, any
     * other value adds it to the WindowManager.
     */
    private int TYPE = TYPE_ACT;

    private View titleView;
    private FrescoImageView ivHeader;
    private TextView tvName;
    private TextView tvContent;
    private LinearLayout linearLayout;

    /**
     * Set once the banner is added to the activity root and cleared only when the dismiss
     * animation removes it; show uses it to decide between a fresh show and a text update.
     */
    private boolean isHaveShow = false;
    /**
     * Raw screen Y of the last ACTION_DOWN, the reference point for drag offsets.
     */
    private int downY;
    private Activity activity;


    /**
     * Builds the view tree once here; every later show reuses the same banner view.
     */
    public TopMsgView(Activity activity) {
        this.activity = activity;
        this.mContext = activity.getBaseContext();
        isHaveShow = false;
        initMainBody();
    }

    /**
     * Slides the banner from one measured height above its resting place down to translation 0.
     */
    private void animShow() {
        if (linearLayout != null) {
            ObjectAnimator alpha = ObjectAnimator.ofFloat(linearLayout, "translationY", -linearLayout.getMeasuredHeight(), 0f);
            alpha.setDuration(TIME_ANIM);
            alpha.start();
        }
    }

    private void animDismiss() {
        // Returns early when the banner is not attached, so a dismiss call after removal does
        // nothing.
        if (linearLayout == null || linearLayout.getParent() == null) {
            return;
        }
        // Starting from the current translation lets a partly dragged banner continue upward from
        // where the finger left it.
        ObjectAnimator alphaDismiss = ObjectAnimator.ofFloat(linearLayout, "translationY", linearLayout.getTranslationY(), -linearLayout.getMeasuredHeight());
        alphaDismiss.setDuration(TIME_ANIM);
        alphaDismiss.start();
        alphaDismiss.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Rechecked here because the timer and a swipe can each start a dismiss animation;
                // only the first one to finish removes the view.
                if (linearLayout != null && linearLayout.getParent() != null) {
                    if (TYPE == TYPE_ACT) {
                        if (mRootView != null) {
                            mRootView.removeView(linearLayout);
                        }
                    } else {
                        if (wm != null) {
                            wm.removeView(linearLayout);
                        }
                    }
                    isHaveShow = false;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

        });
    }


    /**
     * 展示消息
     *
     * @param headerUrl 头像地址
     * @param name      名称
     * @param content   内容
     */
    public void show(String headerUrl, String name, String content) {
        // While shown, only the content is replaced; no new timer is posted, so the banner still
        // leaves at the first show's deadline.
        if (isHaveShow) {
            updateCurrentMsg(headerUrl, name, content);
        } else {
            if (TYPE == TYPE_ACT) {
                addViewToCurrentRoot();
            } else {
                addViewToWindowManager();
            }
            updateCurrentMsg(headerUrl, name, content);
            animShow();
            // The delay is counted from show, not from the end of the slide-in, so with 600 ms of
            // animation the banner rests for about 1000 ms before sliding out.
            mHander.sendEmptyMessageDelayed(20, TIME_DISPLAY);
        }
    }

    /**
     * Safe to call at any time; it has no effect when the banner is not attached.
     */
    public void dismiss() {
        animDismiss();
    }

    private void updateCurrentMsg(String headerUrl, String name, String content) {
        if (mContext == null) {
            return;
        }
        if (ivHeader != null) {
            FrescoExtKt.setControllerDefUrlNoPlace(ivHeader,headerUrl);
        }
        if (tvName != null) {
            tvName.setText(name);
        }
        if (tvContent != null) {
            tvContent.setText(content);
        }
    }

    /**
     * Creates the container with 30dp top and 16dp side margins and inflates the banner layout
     * into it. Both are guarded by null checks, so they are built only once.
     */
    private void initMainBody() {
        if (mContext == null) {
            return;
        }

        if (linearLayout == null) {
            linearLayout = new LinearLayout(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = HnUtils.dip2px(mContext, 30);
            layoutParams.rightMargin = HnUtils.dip2px(mContext, 16);
            layoutParams.leftMargin = HnUtils.dip2px(mContext, 16);
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.bringToFront();
        }
        if (titleView == null) {
            titleView = View.inflate(mContext, R.layout.view_top_msg, null);
            ivHeader = titleView.findViewById(R.id.ivHeader);
            tvName = titleView.findViewById(R.id.tvName);
            tvContent = titleView.findViewById(R.id.tvContent);
        }
        // The container receives the touches, so dragging anywhere on the banner moves the whole
        // banner.
        linearLayout.setOnTouchListener(this);
        linearLayout.addView(titleView);
    }

    private void addViewToCurrentRoot() {
        if (linearLayout == null || activity == null) {
            return;
        }
        try {
            if (mRootView == null) {
                // The activity's content view is looked up once and cached, and animDismiss later
                // removes the banner from it.
                mRootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            }
            // Appended as the last child, so it is drawn above the existing content. If it throws,
            // isHaveShow stays false and the next show tries again.
            mRootView.addView(linearLayout);
            isHaveShow = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过WindowManager添加部分属性值
     */
    private void addViewToWindowManager() {
        if (linearLayout == null || mContext == null) {
            return;
        }
        wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Not focusable and not touch-modal, so the overlay leaves key input and touches outside
        // its bounds to the windows below.
        params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // TYPE_APPLICATION_OVERLAY is used above API 25, and the older TYPE_SYSTEM_ALERT
        // otherwise.
        if (android.os.Build.VERSION.SDK_INT > 25) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        params.gravity = Gravity.TOP;
        params.x = 0;
        params.y = 0;
        params.format = -3;
        params.alpha = 1f;
        // Measure specs of 0 mean UNSPECIFIED in both dimensions, giving the banner's natural
        // height for the window height.
        linearLayout.measure(0, 0);
        params.height = linearLayout.getMeasuredHeight();
        wm.addView(linearLayout, params);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int y = (int) event.getRawY();
                // Only upward drags move the banner; dragging below the starting point leaves it
                // in place.
                if (y - downY < 0) {
                    linearLayout.setTranslationY(y - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
                // The banner is dismissed past two thirds of its height, otherwise it snaps back.
                // With a height of 120px the limit is 80px, so a 90px drag dismisses it and a 60px
                // drag does not.
                if (Math.abs(linearLayout.getTranslationY()) > linearLayout.getMeasuredHeight() / 1.5) {
                    //移出去
                    HnLogUtils.e("TAG", "回弹");
                    animDismiss();
                } else {
                    //回弹
                    linearLayout.setTranslationY(0f);
                }
                break;
        }

        return true;
    }
}
