/*
 * A FrameLayout that keeps a queue of items and, while looping, hands that queue to the subclass
 * on the main thread every getLooperPeriod() milliseconds. The subclass supplies its layout and
 * its per-tick work; offerModel queues an item and starts the loop if it is stopped, while
 * addModel only queues. The loop runs until stopLooper or detaching from the window, and the queue
 * is kept, so a later offerModel starts it again.
 */
package com.hn.library.anim.danmaku;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.LinkedList;

/**
 * 定时轮询消息队列的布局：子类给出布局（{@link #onCreateContentView()}），每隔 {@link #getLooperPeriod()}
 * 毫秒在主线程调用一次 {@link #onLooperWork(LinkedList)} 处理队列。
 */
public abstract class RoomLooperMainView<T> extends FrameLayout {

    private final LinkedList<T> mQueue = new LinkedList<>();
    /**
     * Bound to the main looper, so onLooperWork always runs on the UI thread whichever thread
     * posts.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mPeriod;
    /**
     * Set only by startLooper and cleared by stopLooper; offerModel reads it to avoid starting a
     * second chain of posts.
     */
    private boolean mLooping = false;

    private final Runnable mLooperRunnable = new Runnable() {
        @Override
        public void run() {
            // Ends the chain when a run was already on its way after stopLooper.
            if (!mLooping) {
                return;
            }
            onLooperWork(mQueue);
            // The next tick is posted after the work is done, so a slow onLooperWork pushes later
            // ticks back rather than stacking them.
            mHandler.postDelayed(this, mPeriod);
        }
    };

    public RoomLooperMainView(Context context) {
        super(context);
        baseInit();
    }

    public RoomLooperMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        baseInit();
    }

    private void baseInit() {
        // Called from the super constructor, before the subclass's own field initializers have
        // run, so overrides must not depend on subclass fields. A layout id of 0 means no layout
        // is inflated.
        int layoutId = onCreateContentView();
        if (layoutId != 0) {
            LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        }
        onBaseInit();
    }

    /**
     * 布局加载后调用，子类在这里找控件
     */
    protected void onBaseInit() {
    }

    /**
     * 内容布局
     */
    protected abstract int onCreateContentView();

    /**
     * 每次轮询时处理队列
     */
    protected abstract void onLooperWork(LinkedList<T> pollQueue);

    /**
     * 轮询间隔（毫秒）
     */
    protected long getLooperPeriod() {
        return 1000;
    }

    protected View find(int id) {
        return findViewById(id);
    }

    /**
     * 加入队列，轮询没有开始时开始轮询
     */
    protected void offerModel(T model) {
        if (model == null) {
            return;
        }
        mQueue.offer(model);
        if (!mLooping) {
            // The first tick is posted with no delay, so the new item is handled at once rather
            // than a full period later.
            startLooper(getLooperPeriod());
        }
    }

    /**
     * 只加入队列，不开始轮询
     */
    protected void addModel(T model) {
        if (model == null) {
            return;
        }
        mQueue.add(model);
    }

    /**
     * The live queue itself, not a copy.
     */
    public LinkedList<T> getQueue() {
        return mQueue;
    }

    protected void startLooper(long period) {
        // Removing any pending tick first keeps exactly one chain of posts, even when called while
        // already looping.
        mHandler.removeCallbacks(mLooperRunnable);
        mPeriod = period;
        mLooping = true;
        mHandler.post(mLooperRunnable);
    }

    protected void stopLooper() {
        mLooping = false;
        mHandler.removeCallbacks(mLooperRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The queue is not cleared, so queued items are still there when looping starts again.
        stopLooper();
    }
}
