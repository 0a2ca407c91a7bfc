/*
 * Keeps one mini-window for a minimised room and moves it from screen to screen. add builds the
 * view once and puts it into the current container. attach records the resumed activity and its
 * content frame and re-adds the view there, and detach takes it out and forgets that frame. remove
 * posts to the main thread to drop the view, so the next add builds a new one. mEnFloatingView,
 * mContainer and mActivity are the shared state, and add only shows something once attach has
 * supplied a container.
 */
package com.bellenor.live.floatingview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.hn.library.im.TCChatRoomMgr;
import com.seldarel.bean.HnRoomFloatBean;
import com.bellenor.live.floatingview.utils.EnContext;
import com.bellenor.live.room.TtZegoInit;
import com.bellenor.live.room.activity.HnRoomEnterActivity;

import java.lang.ref.WeakReference;

/**
 * Process-wide singleton for the room mini-window. While a room is minimised (add), the
 * EnFloatingView follows the user: ForegroundCallbacks attaches it to the content frame of each
 * resumed screen and detaches it on pause. A tap goes back into the room, the close button leaves
 * the room, and the sound button mutes or unmutes the other speakers.
 */
public class FloatingView {

    /**
     * The field is volatile so the double-checked lock in get publishes a fully built instance to
     * other threads.
     */
    private volatile static FloatingView mInstance;
    /**
     * This is null when no room is minimised, and set back to null by the runnable posted from
     * remove.
     */
    private EnFloatingView mEnFloatingView;
    /**
     * Holds the content frame of the last attached activity. detach clears it, but only when
     * called for that same activity.
     */
    private FrameLayout mContainer;
    /**
     * A weak reference, so remembering the last resumed screen does not keep it alive after it is
     * destroyed. It is used only to pick the context for going back into the room.
     */
    private WeakReference<Activity> mActivity;

    private FloatingView() {
    }

    public static FloatingView get() {
        if (mInstance == null) {
            synchronized (FloatingView.class) {
                if (mInstance == null) {
                    mInstance = new FloatingView();
                }
            }
        }
        return mInstance;
    }

    /**
     * Shows the mini-window for a minimised room. A second call replaces the room shown.
     */
    public synchronized FloatingView add(HnRoomFloatBean bean) {
        // A null bean leaves any window already shown untouched.
        if (bean == null) {
            return this;
        }
        // The view is built once and reused while the room stays minimised. Only remove clears it,
        // so the next add after that builds a fresh view.
        if (mEnFloatingView == null) {
            // Application context, so the view does not keep the activity that created it
            mEnFloatingView = new EnFloatingView(EnContext.get());
            mEnFloatingView.setLayoutParams(getLayoutParams());
        }
        // The listener must be set before setRoomBean, which reports the stored sound state
        mEnFloatingView.setOnFloatClickListener(mFloatClickListener);
        mEnFloatingView.setRoomBean(bean);
        // If no activity has been attached yet, the view is only kept, and it appears on the next
        // attach.
        addViewToWindow();
        return this;
    }

    /**
     * Takes the mini-window away (the room was re-entered or left).
     */
    public synchronized FloatingView remove() {
        // The removal runs later on the main thread even when remove is called from another
        // thread, so the view may still be on screen right after remove returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mEnFloatingView == null) {
                    return;
                }
                mEnFloatingView.removeOnFloatClickListener();
                if (mEnFloatingView.getParent() != null) {
                    ((ViewGroup) mEnFloatingView.getParent()).removeView(mEnFloatingView);
                }
                mEnFloatingView = null;
            }
        });
        return this;
    }

    /**
     * Moves the mini-window, if any, into this activity's content frame.
     */
    public FloatingView attach(Activity activity) {
        // The previous activity is simply replaced. Attaching from each resumed screen keeps this
        // pointing at the front screen.
        mActivity = new WeakReference<>(activity);
        mContainer = getActivityRoot(activity);
        addViewToWindow();
        return this;
    }

    /**
     * Takes the mini-window out of this activity's content frame.
     */
    public FloatingView detach(Activity activity) {
        FrameLayout container = getActivityRoot(activity);
        // The view is removed only when it sits in this activity's own frame. A late detach from
        // an old screen therefore cannot pull it out of the new screen that has already attached
        // it.
        if (mEnFloatingView != null && container != null && ViewCompat.isAttachedToWindow(mEnFloatingView)
                && mEnFloatingView.getParent() == container) {
            container.removeView(mEnFloatingView);
        }
        // The stored frame and activity are forgotten only if they belong to this activity.
        // Detaching any other screen leaves the current ones in place.
        if (mContainer == container) {
            mContainer = null;
        }
        if (mActivity != null && mActivity.get() == activity) {
            mActivity = null;
        }
        return this;
    }

    private void addViewToWindow() {
        if (mEnFloatingView == null || mContainer == null) {
            return;
        }
        // The view is already in the right frame, so it is not removed and re-added.
        if (mEnFloatingView.getParent() == mContainer) {
            return;
        }
        // A view can have only one parent, and addView would throw if the view were still in the
        // old frame. So it is taken out of that frame first.
        if (mEnFloatingView.getParent() != null) {
            ((ViewGroup) mEnFloatingView.getParent()).removeView(mEnFloatingView);
        }
        mContainer.addView(mEnFloatingView);
    }

    private FrameLayout getActivityRoot(Activity activity) {
        if (activity == null) {
            return null;
        }
        try {
            // android.R.id.content is the frame that holds the activity's layout. Any failure,
            // such as no window yet, gives null, and the view is then simply not shown.
            return activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            return null;
        }
    }

    private FrameLayout.LayoutParams getLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The window starts in the bottom-end corner. The side margins are the magnet view's edge
        // margin, and the bottom margin is 120 dp, for example 360 px at a density of 3.
        params.gravity = Gravity.BOTTOM | Gravity.END;
        params.setMargins(FloatingMagnetView.MARGIN_EDGE, 0, FloatingMagnetView.MARGIN_EDGE,
                (int) (EnContext.get().getResources().getDisplayMetrics().density * 120));
        return params;
    }

    private Context getStartContext() {
        Activity activity = mActivity == null ? null : mActivity.get();
        // Prefers the remembered activity while it is alive and not finishing. A collected or
        // finishing activity falls back to the application context.
        return activity != null && !activity.isFinishing() ? activity : EnContext.get();
    }

    private final OnFloatClickListener mFloatClickListener = new OnFloatClickListener() {
        @Override
        public void onClickFloat(String roomId) {
            // Back into the minimised room; the room shows itself again, so the window goes
            HnRoomEnterActivity.luncher(getStartContext(), roomId, false, "", "");
            // remove runs after the launch call, and the window goes away on the main thread once
            // the room activity has been asked to start.
            remove();
        }

        @Override
        public void onClickCloseFloat(String roomId) {
            // Leave the room: IM group and audio channel
            TCChatRoomMgr.getInstance().quitGroup(roomId);
            TtZegoInit.getInstance().setUserLeaveChannel(roomId);
            remove();
        }

        @Override
        public void onClickOpenMute(boolean isOpenSound) {
            // Passes the button's new state straight through: true unmutes the other speakers and
            // false mutes them. The window stays in place either way.
            TtZegoInit.getInstance().openSpeaker(isOpenSound);
        }
    };
}
