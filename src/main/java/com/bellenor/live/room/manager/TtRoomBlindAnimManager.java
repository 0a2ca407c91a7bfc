/*
 * Queues blind-box animation beans and plays them one at a time on an attached
 * RoomBlindAnimLayout. Every step runs through a Handler bound to the thread that created the
 * manager. addDanmu enqueues a bean and posts POLL_GIFT, and POLL_GIFT starts the head of the
 * queue only when the layout is idle. When playback ends, FINISH_GIFT resets the layout and posts
 * another POLL_GIFT if beans remain. addChannel must be called before anything can play.
 */
package com.bellenor.live.room.manager;

import android.os.Handler;
import android.os.Message;

import com.orhanobut.hawk.Hawk;
import com.bellenor.live.room.entity.HnBlindAnimBean;
import com.bellenor.live.room.view.RoomBlindAnimLayout;
import com.bellenor.live.ui.gift.biganim.BigGiftActionInter;
import com.bellenor.live.ui.gift.biganim.BigGiftPlayListener;

import java.util.LinkedList;
import java.util.Queue;

public class TtRoomBlindAnimManager implements BigGiftActionInter {
    public RoomBlindAnimLayout channels;
    /**
     * Pending beans in arrival order; only the POLL_GIFT branch removes from it, one bean per
     * accepted poll.
     */
    public Queue<HnBlindAnimBean> danEntities = new LinkedList();
    /**
     * Message codes for the handler: POLL_GIFT (1) asks it to start the next bean, FINISH_GIFT (2)
     * reports that the current one ended.
     */
    private int POLL_GIFT = 1;
    private int FINISH_GIFT = 2;

    @Override
    public void addDanmu(Object bean) {
        // While the Hawk flag "app_in_background" is true (default false), incoming beans are
        // dropped rather than queued, so nothing is replayed later.
        if (Hawk.get("app_in_background", false)) {
            return;
        }
        // Any object that is not an HnBlindAnimBean fails here with a ClassCastException.
        this.danEntities.add((HnBlindAnimBean) bean);
        this.looperDan();
    }

    @Override
    public void pollDanmu() {
        this.looperDan();
    }

    public void addChannel(RoomBlindAnimLayout channels) {
        this.channels = channels;
    }

    /**
     * With no layout attached, nothing is posted and the bean stays queued until a later addDanmu
     * or pollDanmu after addChannel.
     */
    public void looperDan() {
        if (this.channels != null) {
            Message message = this.handler.obtainMessage();
            message.what = this.POLL_GIFT;
            this.handler.sendMessage(message);
        }
    }

    public void clearAll() {
        // Pending polls and finishes are removed first, so a queued message cannot start a bean
        // after the reset.
        this.handler.removeMessages(this.POLL_GIFT);
        this.handler.removeMessages(this.FINISH_GIFT);
        if (this.channels != null) {
            this.channels.isRunning = false;
            this.channels.clearChildView();
        }

        if (this.danEntities != null) {
            this.danEntities.clear();
        }

    }

    Handler handler = new Handler() {
        public void handleMessage(Message message) {
            if (message.what == TtRoomBlindAnimManager.this.POLL_GIFT) {
                // If the layout is busy or the queue is empty, the poll is dropped; a waiting bean
                // is picked up by the poll that follows the current FINISH_GIFT.
                if (!TtRoomBlindAnimManager.this.channels.getIsRunning() && TtRoomBlindAnimManager.this.danEntities.size() > 0) {
                    TtRoomBlindAnimManager.this.channels.startBigGiftAnimation(TtRoomBlindAnimManager.this.danEntities.poll(), new BigGiftPlayListener() {
                        public void onPlayFInish() {
                            // Completion is routed back through the handler so the reset and the
                            // next poll run in message order.
                            TtRoomBlindAnimManager.this.handler.sendEmptyMessage(TtRoomBlindAnimManager.this.FINISH_GIFT);
                        }

                        public void onPlayBegin() {
                        }
                    });
                }
            } else if (TtRoomBlindAnimManager.this.FINISH_GIFT == message.what) {
                // isRunning is reset by hand so the next POLL_GIFT sees an idle layout; with beans
                // A, B, C queued, A plays, then finish, poll, B, and so on until the queue is
                // empty.
                TtRoomBlindAnimManager.this.channels.isRunning = false;
                TtRoomBlindAnimManager.this.channels.clearChildView();
                if (TtRoomBlindAnimManager.this.danEntities != null && TtRoomBlindAnimManager.this.danEntities.size() > 0) {
                    Message nextMessage = TtRoomBlindAnimManager.this.handler.obtainMessage();
                    nextMessage.what = TtRoomBlindAnimManager.this.POLL_GIFT;
                    TtRoomBlindAnimManager.this.handler.sendMessage(nextMessage);
                }
            }
            super.handleMessage(message);
        }
    };

}
