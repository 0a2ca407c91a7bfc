/*
 * Base class that shows queued items one at a time in a FrameLayout and removes each after
 * mShowTime milliseconds on the main looper. Subclasses build and add the view in show(), and the
 * view they return is the one removed later. With 3000 ms, three items enqueued together appear at
 * 0, 3000 and 6000 ms.
 */
package com.bellenor.live.room.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.LinkedList;

/**
 * 房间提示队列（亲密关系进房、等级用户进场、爵位升级共用）：一条一条在栏中显示，每条显示 showTime 毫秒后换下一条
 */
public abstract class HnRoomShowQueueManager<T> {

    private final long mShowTime;
    protected final Activity mActivity;
    private final FrameLayout mFrame;
    private final LinkedList<T> mQueue = new LinkedList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mShowing;

    protected HnRoomShowQueueManager(Activity activity, FrameLayout frame, long showTime) {
        mActivity = activity;
        mFrame = frame;
        mShowTime = showTime;
    }

    /** 建好一条的视图并加进栏中 */
    protected abstract View show(FrameLayout frame, T item);

    protected synchronized void enqueue(T item) {
        if (item == null) {
            return;
        }
        mQueue.add(item);
        showNext();
    }

    private void showNext() {
        // While the activity is finishing, items stay queued and the chain only restarts on a
        // later enqueue.
        if (mShowing || mQueue.isEmpty() || mFrame == null || mActivity == null || mActivity.isFinishing()) {
            return;
        }
        T item = mQueue.poll();
        mShowing = true;
        final View view = show(mFrame, item);
        mHandler.postDelayed(() -> {
            mFrame.removeView(view);
            mShowing = false;
            showNext();
        }, mShowTime);
    }

    public void clearAllData() {
        // A null token drops every pending removal; removeAllViews then clears the whole frame,
        // including views this class did not add.
        mHandler.removeCallbacksAndMessages(null);
        mQueue.clear();
        mShowing = false;
        if (mFrame != null) {
            mFrame.removeAllViews();
        }
    }
}
