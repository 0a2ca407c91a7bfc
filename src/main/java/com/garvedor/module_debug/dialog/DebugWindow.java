/*
 * A small floating menu whose rows each open one of the other debug windows and then close the
 * menu. It is built on XToast with the application as its context, keeps the activity only to hand
 * it to the window managers, and removes the not-touchable flag so its rows take taps. Every
 * click, the close icon included, ends with DebugWindowManager.cancel().
 */
package com.garvedor.module_debug.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.garvedor.module_debug.CacheWindowManager;
import com.garvedor.module_debug.DebugWindowManager;
import com.garvedor.module_debug.PushWindowManager;
import com.garvedor.module_debug.R;
import com.garvedor.module_debug.TrackWindowManager;
import com.hjq.xtoast.XToast;

/**
 * 调试窗口: a small floating menu that opens the other debug windows (埋点日志, 推送消息, 内存)
 * and closes itself.
 */
public class DebugWindow extends XToast implements View.OnClickListener {

    private final Activity activity;
    private final View mTrackView, mPushView, mCacheView, mCloseView;

    public DebugWindow(Activity activity) {
        // XToast gets the application, while the activity is kept in a field because the other
        // window managers are opened with it.
        super(activity.getApplication());
        this.activity = activity;
        setView(R.layout.toast_debug_window);
        setGravity(Gravity.CENTER);
        // Without clearing this flag the window would pass touches through and the rows could not
        // be clicked.
        removeWindowFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        mTrackView = findViewById(R.id.tv_debug_track);
        mPushView = findViewById(R.id.tv_debug_push);
        mCacheView = findViewById(R.id.tv_debug_cache);
        mCloseView = findViewById(R.id.iv_debug_close);
        mTrackView.setOnClickListener(this);
        mPushView.setOnClickListener(this);
        mCacheView.setOnClickListener(this);
        mCloseView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mTrackView) {
            TrackWindowManager.showDebugWindow(activity);
        } else if (v == mPushView) {
            PushWindowManager.showDebugWindow(activity);
        } else if (v == mCacheView) {
            CacheWindowManager.showDebugWindow(activity);
        }
        // Runs after the chosen window has been opened, and also for the close icon, which matches
        // none of the branches above.
        DebugWindowManager.cancel();
    }

    /** The menu is as tall as its rows; the manager's argument is ignored, like the other windows. */
    @Override
    public XToast setHeight(int height) {
        return super.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
