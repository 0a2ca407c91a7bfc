package com.bellenor.live.room.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.seldarel.bean.HnImKnighthoodAllBean;

import java.util.LinkedList;

/**
 * 爵位升级通知：依次在房间中展示"恭喜 xxx 升级为 yyy"，每条 3 秒
 */
public class TtKnighthoodUpgradManager {

    private static final long SHOW_TIME = 3000;

    private final FrameLayout mFrame;
    private final Activity mActivity;
    private final LinkedList<HnImKnighthoodAllBean.DataBean> mQueue = new LinkedList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mShowing;

    public TtKnighthoodUpgradManager(FrameLayout frame, Activity activity) {
        mFrame = frame;
        mActivity = activity;
    }

    public synchronized void addUpgradUser(HnImKnighthoodAllBean.DataBean bean) {
        if (bean == null) {
            return;
        }
        mQueue.add(bean);
        showNext();
    }

    private void showNext() {
        if (mShowing || mQueue.isEmpty() || mFrame == null || mActivity == null || mActivity.isFinishing()) {
            return;
        }
        HnImKnighthoodAllBean.DataBean bean = mQueue.poll();
        mShowing = true;
        final TextView tv = new TextView(mActivity);
        tv.setText("恭喜 " + bean.getUser_nickname() + " 升级为 " + bean.getNobility_name());
        mFrame.addView(tv);
        mHandler.postDelayed(() -> {
            mFrame.removeView(tv);
            mShowing = false;
            showNext();
        }, SHOW_TIME);
    }

    public void clearAllData() {
        mHandler.removeCallbacksAndMessages(null);
        mQueue.clear();
        mShowing = false;
        if (mFrame != null) {
            mFrame.removeAllViews();
        }
    }
}
