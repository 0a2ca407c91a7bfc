/*
 * Queues upgrade beans and shows each one as a congratulation line for SHOW_TIME through the
 * shared queue base; null beans are dropped by enqueue.
 */
package com.bellenor.live.room.manager;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.seldarel.bean.HnImKnighthoodAllBean;

/**
 * 爵位升级通知：依次在房间中展示"恭喜 xxx 升级为 yyy"，每条 3 秒
 */
public class TtKnighthoodUpgradManager extends HnRoomShowQueueManager<HnImKnighthoodAllBean.DataBean> {

    private static final long SHOW_TIME = 3000;

    public TtKnighthoodUpgradManager(FrameLayout frame, Activity activity) {
        super(activity, frame, SHOW_TIME);
    }

    public synchronized void addUpgradUser(HnImKnighthoodAllBean.DataBean bean) {
        enqueue(bean);
    }

    @Override
    protected View show(FrameLayout frame, HnImKnighthoodAllBean.DataBean bean) {
        TextView tv = new TextView(mActivity);
        // Example: nickname "A" and nobility "B" give "恭喜 A 升级为 B"; null parts print as "null".
        tv.setText("恭喜 " + bean.getUser_nickname() + " 升级为 " + bean.getNobility_name());
        frame.addView(tv);
        return tv;
    }
}
