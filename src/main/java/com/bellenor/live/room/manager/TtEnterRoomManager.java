package com.bellenor.live.room.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.seldarel.bean.FuserBean;

import java.util.LinkedList;

/**
 * 等级用户进场提示：一条一条在进场栏中显示"xxx 进入了房间"，每条 2 秒
 */
public class TtEnterRoomManager {

    private static final long SHOW_TIME = 2000;

    private final FrameLayout mFrame;
    private final Activity mActivity;
    private final LinkedList<FuserBean> mQueue = new LinkedList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mShowing;

    public TtEnterRoomManager(FrameLayout frame, Activity activity) {
        mFrame = frame;
        mActivity = activity;
    }

    public synchronized void addEnterUser(FuserBean user) {
        if (user == null) {
            return;
        }
        mQueue.add(user);
        showNext();
    }

    private void showNext() {
        if (mShowing || mQueue.isEmpty() || mFrame == null || mActivity == null || mActivity.isFinishing()) {
            return;
        }
        FuserBean user = mQueue.poll();
        mShowing = true;
        final TextView tv = new TextView(mActivity);
        tv.setText(user.getUser_nickname() + " 进入了房间");
        mFrame.addView(tv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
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
