/*
 * Bullet-comment view built on RoomLooperMainView. Incoming messages are handed to the base class
 * with offerModel or addModel. start passes a 1500 ms period to the base looper. onLooperWork
 * gives each free pop-message slot the next message taken from the queue. The layout supplies one
 * slot. clearAll stops the looper and empties both the queue and the slot list.
 */
package com.bellenor.live.room.manager;

import android.content.Context;
import android.util.AttributeSet;

import com.hn.library.anim.danmaku.HnDanmakuSocketBean;
import com.hn.library.anim.danmaku.LivePopMsgView;
import com.hn.library.anim.danmaku.RoomLooperMainView;
import com.bellenor.live.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * desc ：弹幕布局
 *
 */
public class HnRoomDamukeManager extends RoomLooperMainView<HnDanmakuSocketBean> {
    /**
     * 定时器时间
     */
    private static final long DURATION_LOOPER = 1500;

    public HnRoomDamukeManager(Context context) {
        super(context);
    }

    private LivePopMsgView view_pop_msg0;
    private List<LivePopMsgView> listView;

    @Override
    protected void onBaseInit() {
        super.onBaseInit();
        // Slots are kept in a list so that their positions can be passed to playMsg as slot
        // indices.
        view_pop_msg0 = (LivePopMsgView) find(R.id.view_pop_msg0);
        listView = new ArrayList<>();
        listView.add(view_pop_msg0);
    }

    @Override
    protected int onCreateContentView() {
        return R.layout.live_view_room_pop_msg;
    }

    public HnRoomDamukeManager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected long getLooperPeriod() {
        return DURATION_LOOPER;
    }

    public void addMsgPopMsg(HnDanmakuSocketBean msg) {
        offerModel(msg);
    }

    @Override
    protected void onLooperWork(LinkedList<HnDanmakuSocketBean> pollQueue) {
        for (LivePopMsgView liveMsgContentView : listView) {
            // Only a slot that reports it can play takes a message; the rest stay queued for a
            // later pass.
            if (liveMsgContentView.canPlay()&&getContext()!=null) {
                // poll removes the head of the queue, or yields null when the queue is empty.
                liveMsgContentView.playMsg(pollQueue.poll(), listView.indexOf(liveMsgContentView));
            }
        }
    }

    public void start() {
        startLooper(getLooperPeriod());
    }

    public void addMsgOnPause(HnDanmakuSocketBean msg) {
        addModel(msg);
    }

    public void stop() {
        stopLooper();
    }

    public void clearAll() {
        stopLooper();
        if (null != getQueue()) {
            getQueue().clear();
        }
        if(listView!=null){
            // With the slot list empty, onLooperWork plays nothing until onBaseInit fills it
            // again.
            listView.clear();
        }
    }

}
