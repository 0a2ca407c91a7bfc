package com.bellenor.live.room.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.seldarel.model.HnRoomIntimacyRelationModel;

import java.util.LinkedList;

/**
 * 亲密关系进房动画：依次展示"xxx 与 yyy 的 关系 一起进入房间"，每条 3 秒
 */
public class HnRoomRelationManager {

    private static final long SHOW_TIME = 3000;

    private final Activity mActivity;
    private final FrameLayout mFrame;
    private final LinkedList<HnRoomIntimacyRelationModel> mQueue = new LinkedList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mShowing;

    public HnRoomRelationManager(Activity activity, FrameLayout frame) {
        mActivity = activity;
        mFrame = frame;
    }

    public synchronized void addAnim(HnRoomIntimacyRelationModel model) {
        if (model == null) {
            return;
        }
        mQueue.add(model);
        showNext();
    }

    private void showNext() {
        if (mShowing || mQueue.isEmpty() || mFrame == null || mActivity == null || mActivity.isFinishing()) {
            return;
        }
        HnRoomIntimacyRelationModel model = mQueue.poll();
        mShowing = true;
        final TextView tv = new TextView(mActivity);
        tv.setText(model.getUser_nickname() + " 与 " + model.getTo_user_nickname() + " 的" + model.getRelation_name() + "进入了房间");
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
