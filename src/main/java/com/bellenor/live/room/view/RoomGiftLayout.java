/*
 * Animates each gift icon in its own ImageView. The icon is placed at its start point by
 * translation, flown and scaled for 1.2 s, faded for 0.3 s, and then removed. mRunning counts the
 * icons still animating. The listener's start fires when the count leaves 0 and its end fires when
 * the count returns to 0, so overlapping sends produce one start and one end. Both forms of
 * addHeart go through fly, after converting screen Y values to this layout's Y when addHeight is
 * set.
 */
package com.bellenor.live.room.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hn.library.utils.HnDimenUtil;

/**
 * Overlay of the room that flies small gift icons from the sender (or the bottom centre when the
 * sender is not on a seat) to each receiving seat. One call to {@link #addHeart} flies one icon;
 * the listener hears the start of the first icon and the end of the last one still flying.
 * Coordinates are screen positions (from getLocationOnScreen); with addHeight the status bar is
 * taken off, as the overlay sits below it.
 */
public class RoomGiftLayout extends FrameLayout {

    /** Size of a flying icon, in dp. */
    private static final int ICON_DP = 40;
    /**
     * Flight time. FADE_MILLIS of fading follows, so each icon lives 1.5 s in total.
     */
    private static final long FLY_MILLIS = 1200L;
    private static final long FADE_MILLIS = 300L;

    private OnAnimationListener mListener;
    private boolean mLiveRoom;
    /**
     * Number of icons whose animation has started but not ended. clearAnimation resets it to 0.
     */
    private int mRunning;

    public RoomGiftLayout(Context context) {
        this(context, null);
    }

    public RoomGiftLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomGiftLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** In a live room the icons start from the bottom-right gift button instead of the centre. */
    public void setLiveRoom(boolean liveRoom) {
        mLiveRoom = liveRoom;
    }

    public void setOnAnimationListener(OnAnimationListener listener) {
        mListener = listener;
    }

    /** Flies an icon from the default start point to (toX, toY). */
    public void addHeart(String url, int toX, int toY, boolean addHeight) {
        // Example with a 1080×1920 px layout and 40 dp = 120 px: in a live room the start is (840,
        // 1680), otherwise (480, 1680).
        int startX = mLiveRoom ? getWidth() - dp(ICON_DP * 2) : (getWidth() - dp(ICON_DP)) / 2;
        int startY = getHeight() - dp(ICON_DP * 2);
        fly(url, startX, startY, toX, offsetY(toY, addHeight));
    }

    /** Flies an icon from the sender's seat (sendX, sendY) to the receiver's (toX, toY). */
    public void addHeart(String url, int toX, int toY, int sendX, int sendY, boolean addHeight) {
        // When addHeight is set, both ends are shifted by the same offset, because both come from
        // screen positions.
        fly(url, sendX, offsetY(sendY, addHeight), toX, offsetY(toY, addHeight));
    }

    private int offsetY(int y, boolean addHeight) {
        if (!addHeight) {
            return y;
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        // Example: a seat at screen Y 900, with this layout's top at screen Y 72, gives Y 828
        // inside the layout.
        return y - location[1];
    }

    private void fly(String url, int fromX, int fromY, int toX, int toY) {
        final ImageView icon = new ImageView(getContext());
        int size = dp(ICON_DP);
        // Each icon gets its own view, so several icons can fly at the same time.
        addView(icon, new LayoutParams(size, size));
        Glide.with(getContext()).load(url).into(icon);
        // Setting the translation before the first frame stops the icon from flashing at the
        // top-left corner, where FrameLayout places it.
        icon.setTranslationX(fromX);
        icon.setTranslationY(fromY);

        AnimatorSet move = new AnimatorSet();
        // The icon grows from 0.6 to 1.2 times its size while it moves, scaling around its centre,
        // the default pivot.
        move.playTogether(
                ObjectAnimator.ofFloat(icon, View.TRANSLATION_X, fromX, toX),
                ObjectAnimator.ofFloat(icon, View.TRANSLATION_Y, fromY, toY),
                ObjectAnimator.ofFloat(icon, View.SCALE_X, 0.6f, 1.2f),
                ObjectAnimator.ofFloat(icon, View.SCALE_Y, 0.6f, 1.2f));
        move.setDuration(FLY_MILLIS);
        ObjectAnimator fade = ObjectAnimator.ofFloat(icon, View.ALPHA, 1f, 0f);
        fade.setDuration(FADE_MILLIS);
        AnimatorSet all = new AnimatorSet();
        // The fade starts only after the move has ended.
        all.playSequentially(move, fade);
        all.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(icon);
                // Clamped at 0, so ends that arrive after clearAnimation has reset the count
                // cannot make it negative.
                mRunning--;
                if (mRunning <= 0) {
                    mRunning = 0;
                    if (mListener != null) {
                        mListener.onAnimationEnd();
                    }
                }
            }
        });
        // Start is reported only when no icon was in flight, and before the count goes up.
        if (mRunning == 0 && mListener != null) {
            mListener.onAnimationStart();
        }
        mRunning++;
        all.start();
    }

    /** Stops every flying icon and removes them. */
    @Override
    public void clearAnimation() {
        super.clearAnimation();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            child.animate().cancel();
            child.clearAnimation();
        }
        // Removes every icon at once and zeroes the count, so the next call to fly reports a new
        // start.
        removeAllViews();
        mRunning = 0;
    }

    private int dp(int value) {
        return HnDimenUtil.dp2px(getContext(), value);
    }

    public interface OnAnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }
}
