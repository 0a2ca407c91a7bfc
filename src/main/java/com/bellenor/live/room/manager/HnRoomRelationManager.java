/*
 * Queues intimacy-relation entries and lets the shared queue base show each one as a plain
 * TextView for SHOW_TIME.
 */
package com.bellenor.live.room.manager;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.seldarel.model.HnRoomIntimacyRelationModel;

/**
 * 亲密关系进房动画：依次展示"xxx 与 yyy 的 关系 一起进入房间"，每条 3 秒
 */
public class HnRoomRelationManager extends HnRoomShowQueueManager<HnRoomIntimacyRelationModel> {

    private static final long SHOW_TIME = 3000;

    public HnRoomRelationManager(Activity activity, FrameLayout frame) {
        super(activity, frame, SHOW_TIME);
    }

    /**
     * Null models are dropped by enqueue.
     */
    public synchronized void addAnim(HnRoomIntimacyRelationModel model) {
        enqueue(model);
    }

    @Override
    protected View show(FrameLayout frame, HnRoomIntimacyRelationModel model) {
        // Added with FrameLayout's default layout parameters, which fill the frame; a null
        // nickname or relation name appears as the text "null".
        TextView tv = new TextView(mActivity);
        tv.setText(model.getUser_nickname() + " 与 " + model.getTo_user_nickname() + " 的" + model.getRelation_name() + "进入了房间");
        frame.addView(tv);
        return tv;
    }
}
