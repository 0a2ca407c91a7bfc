/*
 * Queues entering users and shows each nickname for SHOW_TIME through the shared queue base.
 */
package com.bellenor.live.room.manager;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.seldarel.bean.FuserBean;

/**
 * 等级用户进场提示：一条一条在进场栏中显示"xxx 进入了房间"，每条 2 秒
 */
public class TtEnterRoomManager extends HnRoomShowQueueManager<FuserBean> {

    private static final long SHOW_TIME = 2000;

    /**
     * Takes the frame first, the reverse of the base constructor's argument order.
     */
    public TtEnterRoomManager(FrameLayout frame, Activity activity) {
        super(activity, frame, SHOW_TIME);
    }

    public synchronized void addEnterUser(FuserBean user) {
        enqueue(user);
    }

    @Override
    protected View show(FrameLayout frame, FuserBean user) {
        TextView tv = new TextView(mActivity);
        tv.setText(user.getUser_nickname() + " 进入了房间");
        // Wrap-content size with vertical centring keeps the text in the middle of the bar, unlike
        // the sibling managers, which fill the frame.
        frame.addView(tv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        return tv;
    }
}
