/*
 * Plays batches of small gift animations on a RoomGiftLayout, one batch at a time. addGiftMsg
 * hands a batch straight to the layout when nothing is running, and otherwise queues it, putting
 * the current user's own batches first. The layout's animation-end callback clears the running
 * flag and plays the next queued batch. Only the four-argument constructor sets a layout and
 * context; without them setAnim returns early.
 */
package com.bellenor.live.room.manager;

import android.content.Context;

import com.hn.library.control.HnUserControl;
import com.orhanobut.hawk.Hawk;
import com.bellenor.live.room.entity.TtSmallRoomGiftBean;
import com.bellenor.live.room.view.RoomGiftLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TtRoomGiftManager {
    /**
     * True from the moment a non-empty batch is handed to the layout until onAnimationEnd fires.
     */
    private boolean IS_RUNIMG = false;
    private Context mContext;
    private RoomGiftLayout mRoomGiftLayout;
    //存储队列
    private CopyOnWriteArrayList<List<TtSmallRoomGiftBean>> mGiftData = new CopyOnWriteArrayList<>();
    private boolean onDestory;
    private boolean isAddHeight;

    public TtRoomGiftManager() {
        onDestory = false;
        isAddHeight = true;
    }

    public TtRoomGiftManager(RoomGiftLayout roomGiftLayout, Context context, boolean addHeight, boolean isLiveRoom) {
        this.mContext = context;
        this.isAddHeight = addHeight;
        onDestory = false;
        mRoomGiftLayout = roomGiftLayout;
        mRoomGiftLayout.setLiveRoom(isLiveRoom);
        mRoomGiftLayout.setOnAnimationListener(new RoomGiftLayout.OnAnimationListener() {
            public void onAnimationStart() {
            }

            public void onAnimationEnd() {
                // Pops index 0 after starting it. If the queue is empty, the flag stays false and
                // the next addGiftMsg plays at once.
                IS_RUNIMG = false;
                if (mGiftData.size() > 0) {
                    setAnim(mGiftData.get(0));
                    mGiftData.remove(0);
                }
            }
        });
    }

    private synchronized void setAnim(List<TtSmallRoomGiftBean> lists) {
        // An empty batch, a missing layout or context, or a destroyed manager leaves the flag
        // false, so later batches are not blocked.
        if (mRoomGiftLayout == null || mContext == null || onDestory || lists.size() == 0) {
            IS_RUNIMG = false;
            return;
        }
        IS_RUNIMG = true;
        for (TtSmallRoomGiftBean giftBean : lists) {
            // A positive sendX selects the overload with an explicit start point; otherwise the
            // layout's own start point is used.
            if (giftBean.getSendX() > 0) {
                mRoomGiftLayout.addHeart(giftBean.getUrl(), giftBean.getToX(), giftBean.getToY(), giftBean.getSendX(), giftBean.getSendY(), isAddHeight);
            } else {
                mRoomGiftLayout.addHeart(giftBean.getUrl(), giftBean.getToX(), giftBean.getToY(), isAddHeight);
            }
        }
        // Empties the caller's list after use, so the same list object must not be reused
        // expecting its items.
        lists.clear();
    }

    /**
     * 添加礼物动画
     */
    public synchronized void addGiftMsg(List<TtSmallRoomGiftBean> lists, String userId) {
        if (Hawk.get("app_in_background", false)) {
            return;
        }
        if (!IS_RUNIMG) {
            setAnim(lists);
        } else {
            // The current user's batches jump the queue: with [A, B] waiting, the user's own C
            // gives [C, A, B].
            if (HnUserControl.getInstance().isMe(userId)) {
                mGiftData.add(0, lists);
            } else {
                mGiftData.add(lists);
            }
        }
    }

    /**
     * Drops queued batches but keeps the manager usable; clearAllData also sets onDestory, so
     * later setAnim calls do nothing.
     */
    public void clear() {
        if (mGiftData != null) {
            mGiftData.clear();
        }
        if (mRoomGiftLayout != null) {
            mRoomGiftLayout.clearAnimation();
        }
    }

    public void clearAllData() {
        onDestory = true;
        if (mGiftData != null) {
            mGiftData.clear();
        }
        if (mRoomGiftLayout != null) {
            mRoomGiftLayout.clearAnimation();
        }
    }
}
