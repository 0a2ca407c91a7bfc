package com.hn.library.anim.danmaku;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hn.library.R;

/**
 * 一条弹幕通道：把消息从右边飘到左边，飘完之前不接新消息。
 */
public class LivePopMsgView extends FrameLayout {

    /**
     * Fixed time, in milliseconds, for one message to cross the lane, so a longer message moves
     * faster.
     */
    private static final long DURATION = 6000;

    /**
     * Inflated once and reused for every message; it stays invisible between runs.
     */
    private final View mMsgView;
    private final TextView mTvMsg;
    /**
     * True from the start of playMsg until the animator ends; canPlay and playMsg both read it.
     */
    private boolean mPlaying = false;
    private ObjectAnimator mAnimator;

    public LivePopMsgView(Context context) {
        this(context, null);
    }

    public LivePopMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is false so the view can be kept in a field before being added by addView
        // below.
        mMsgView = LayoutInflater.from(context).inflate(R.layout.libb_view_live_pop_msg, this, false);
        mTvMsg = mMsgView.findViewById(R.id.libb_tv_pop_msg);
        mMsgView.setVisibility(INVISIBLE);
        addView(mMsgView);
    }

    /**
     * 当前没有弹幕在飘
     */
    public boolean canPlay() {
        // A caller picking a lane would check this first, since playMsg silently drops a message
        // while one is moving.
        return !mPlaying;
    }

    /**
     * 播放一条弹幕；msg 为空或正在播放时忽略
     *
     * @param index 通道序号
     */
    public void playMsg(HnDanmakuSocketBean msg, int index) {
        if (msg == null || mPlaying) {
            return;
        }
        String name = msg.getUser_nickname();
        // An empty or null nickname shows only the content; otherwise nickname and content are
        // joined with a full-width colon.
        mTvMsg.setText(TextUtils.isEmpty(name) ? msg.getContent() : name + "：" + msg.getContent());
        mPlaying = true;
        mMsgView.setVisibility(VISIBLE);
        // Measured with no limit so the message gets its full one-line width even though the lane
        // may not have laid it out yet.
        mMsgView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Before the lane has a width, the screen width is used as the start so the message still
        // begins off the right edge.
        float start = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        // Ending at minus its own width puts the message fully past the left edge. With a 1080 px
        // lane and a 300 px message, translationX goes from 1080 to -300, 1380 px in 6000 ms.
        float end = -mMsgView.getMeasuredWidth();
        mAnimator = ObjectAnimator.ofFloat(mMsgView, "translationX", start, end);
        mAnimator.setDuration(DURATION);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Animator.cancel also calls onAnimationEnd, so a cancel from onDetachedFromWindow
                // hides the view and frees the lane here too.
                mMsgView.setVisibility(INVISIBLE);
                mPlaying = false;
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Cleared here as well so the lane is free again even if no animator was ever started.
        mPlaying = false;
    }
}
