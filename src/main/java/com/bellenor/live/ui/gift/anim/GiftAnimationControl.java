/*
 * Schedules gift combo banners over two GiftFrameLayout slots, with the end messages run on the
 * main looper. loadGift either adds a gift's count to a slot already showing the same combo, or
 * queues the gift. showNext then moves queued gifts into free slots in array order, so the first
 * frame is filled first. Each shown slot has one pending end message, which hides it, reports the
 * gift to the optional listener and pulls the next queued gift.
 */
package com.bellenor.live.ui.gift.anim;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;

/**
 * 两条连击礼物条的调度：新礼物占用空闲的礼物条，同一人同一礼物在显示中则累加数量（连击）；
 * 每条显示 3 秒（连击重新计时），结束后回调 endAnimation，再显示队列中的下一条
 */
public class GiftAnimationControl {

    private static final long SHOW_TIME = 3000;

    private final GiftFrameLayout[] mFrames;
    private final LinkedList<GiftModel> mQueue = new LinkedList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private GiftAnimationEndListener mListener;

    public GiftAnimationControl(GiftFrameLayout frame1, GiftFrameLayout frame2) {
        mFrames = new GiftFrameLayout[]{frame1, frame2};
    }

    public void setGiftAnimationEndListener(GiftAnimationEndListener listener) {
        mListener = listener;
    }

    public synchronized void loadGift(GiftModel gift) {
        if (gift == null) {
            return;
        }
        for (GiftFrameLayout frame : mFrames) {
            // For example, a rose x1 from A to B shows at 0 s; another rose x1 at 2 s makes it x2
            // and moves the end to 5 s.
            if (frame != null && frame.isShowing() && frame.getGift().isSameCombo(gift)) {
                frame.getGift().addCount(gift.getGiftCuont());
                frame.refresh();
                scheduleEnd(frame);
                return;
            }
        }
        mQueue.add(gift);
        showNext();
    }

    private void showNext() {
        for (GiftFrameLayout frame : mFrames) {
            if (mQueue.isEmpty()) {
                return;
            }
            if (frame != null && !frame.isShowing()) {
                frame.show(mQueue.poll());
                scheduleEnd(frame);
            }
        }
    }

    private void scheduleEnd(final GiftFrameLayout frame) {
        // The frame is the message token, so this drops only that slot's pending end; that is how
        // a combo restarts the 3 s timer.
        mHandler.removeCallbacksAndMessages(frame);
        mHandler.postAtTime(() -> {
            // Read before hide, which clears the frame's gift.
            GiftModel gift = frame.getGift();
            frame.hide();
            if (mListener != null && gift != null) {
                mListener.endAnimation(gift);
            }
            showNext();
        }, frame, android.os.SystemClock.uptimeMillis() + SHOW_TIME);
    }

    public void clearData() {
        // A null token removes every pending end for both slots.
        mHandler.removeCallbacksAndMessages(null);
        mQueue.clear();
        for (GiftFrameLayout frame : mFrames) {
            if (frame != null) {
                frame.hide();
            }
        }
    }

    public interface GiftAnimationEndListener {
        void endAnimation(GiftModel giftModel);
    }
}
