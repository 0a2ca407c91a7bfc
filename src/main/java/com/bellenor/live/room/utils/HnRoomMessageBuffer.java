/*
 * Queues public-chat messages and hands them to the listener on the main thread, one bundle at a
 * time, with delayTime ms between bundles. add posts the poll task only when no chain of polls is
 * running. The task reschedules itself until the queue is empty, then clears mPolling so the next
 * add starts it again. release drops all queued messages and turns every later add into a no-op.
 * mPolling and mReleased are read and written under the queue's lock, so add may be called from
 * any thread.
 */
package com.bellenor.live.room.utils;

import android.os.Handler;
import android.os.Looper;

import com.bellenor.live.room.entity.HnRoomPublicChatBean;

import java.util.LinkedList;
import java.util.List;

/**
 * 公屏消息缓冲：消息先入队，每隔 delayTime 毫秒取出一条交给监听者，避免消息过密时列表频繁刷新
 */
public class HnRoomMessageBuffer {

    private final int mDelayTime;
    private final OnBufferMessagePollListener mListener;
    private final LinkedList<MessageBundle> mQueue = new LinkedList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * True from the moment a poll is posted until a poll finds the queue empty. It stops a second
     * chain of poll tasks from starting.
     */
    private boolean mPolling;
    private boolean mReleased;

    private final Runnable mPollTask = new Runnable() {
        @Override
        public void run() {
            MessageBundle bundle;
            synchronized (mQueue) {
                bundle = mQueue.poll();
                // Set under the same lock as the poll, so a concurrent add follows one of two
                // paths. Either it sees true and its bundle is taken on the next run, or it sees
                // false and posts a new run.
                mPolling = bundle != null && !mReleased;
            }
            if (bundle == null || mReleased) {
                return;
            }
            if (mListener != null) {
                mListener.onPoll(bundle);
            }
            // Example: with the default 400 ms and three queued bundles, the listener receives
            // them at about 0, 400 and 800 ms. The run at 1200 ms finds the queue empty and stops.
            mHandler.postDelayed(this, mDelayTime);
        }
    };

    private HnRoomMessageBuffer(Builder builder) {
        mDelayTime = builder.delayTime;
        mListener = builder.listener;
    }

    public void addDataToBuffer(HnRoomPublicChatBean bean) {
        if (bean != null) {
            add(new MessageBundle(bean, null));
        }
    }

    public void addDataToBuffer(List<HnRoomPublicChatBean> list) {
        if (list != null && !list.isEmpty()) {
            add(new MessageBundle(null, list));
        }
    }

    private void add(MessageBundle bundle) {
        synchronized (mQueue) {
            if (mReleased) {
                // After release, new messages are dropped and no task is posted.
                return;
            }
            mQueue.add(bundle);
            if (mPolling) {
                return;
            }
            mPolling = true;
        }
        // Posted with no delay and outside the lock, so the first bundle of a new chain arrives on
        // the next main-loop pass.
        mHandler.post(mPollTask);
    }

    public void release() {
        synchronized (mQueue) {
            mReleased = true;
            mQueue.clear();
        }
        // Also removes a run that is already scheduled. Because of the flags set above, any later
        // run returns without delivering.
        mHandler.removeCallbacks(mPollTask);
    }

    /**
     * Exactly one of the two fields is set: bean for a single message, or list for a non-empty
     * batch.
     */
    public static class MessageBundle {
        public HnRoomPublicChatBean bean;
        public List<HnRoomPublicChatBean> list;

        MessageBundle(HnRoomPublicChatBean bean, List<HnRoomPublicChatBean> list) {
            this.bean = bean;
            this.list = list;
        }
    }

    public static class Builder {
        /**
         * Default gap between deliveries, in milliseconds.
         */
        private int delayTime = 400;
        private OnBufferMessagePollListener listener;

        public Builder setDelayTime(int delayTime) {
            this.delayTime = delayTime;
            return this;
        }

        public Builder bindListener(OnBufferMessagePollListener listener) {
            this.listener = listener;
            return this;
        }

        public HnRoomMessageBuffer build() {
            return new HnRoomMessageBuffer(this);
        }
    }
}
