// Stand-in for XToast (com.hjq.xtoast, old non-generic API, not served here): only the members
// this app calls. A floating window: the view from setView sits in a FrameLayout that is added
// to the application's WindowManager as an overlay (the app first obtains SYSTEM_ALERT_WINDOW
// through XXPermissions), sized and placed by the setters, until cancel().
package com.hjq.xtoast;

import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.hjq.xtoast.draggable.SpringDraggable;

public class XToast {
    private final Context mContext;
    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mWindowParams = new WindowManager.LayoutParams();
    private final FrameLayout mDecorView;
    private SpringDraggable mDraggable;
    private boolean mShowing;

    public XToast(Application application) {
        mContext = application;
        mWindowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        mDecorView = new FrameLayout(application);
        mWindowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowParams.gravity = Gravity.CENTER;
        mWindowParams.format = PixelFormat.TRANSLUCENT;
        mWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        mWindowParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
    }

    /** Replaces the content with the inflated layout. */
    public XToast setView(int layoutId) {
        mDecorView.removeAllViews();
        LayoutInflater.from(mContext).inflate(layoutId, mDecorView, true);
        return this;
    }

    public <V extends View> V findViewById(int id) {
        return mDecorView.findViewById(id);
    }

    public XToast setGravity(int gravity) {
        mWindowParams.gravity = gravity;
        return update();
    }

    public XToast setWidth(int width) {
        mWindowParams.width = width;
        return update();
    }

    public XToast setHeight(int height) {
        mWindowParams.height = height;
        return update();
    }

    public XToast setXOffset(int px) {
        mWindowParams.x = px;
        return update();
    }

    public XToast setYOffset(int px) {
        mWindowParams.y = px;
        return update();
    }

    public XToast addWindowFlags(int flags) {
        mWindowParams.flags |= flags;
        return update();
    }

    public XToast removeWindowFlags(int flags) {
        mWindowParams.flags &= ~flags;
        return update();
    }

    /** Lets the user drag the window; dragging needs touches, so FLAG_NOT_TOUCHABLE is cleared. */
    public XToast setDraggable(SpringDraggable draggable) {
        mWindowParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        mDraggable = draggable;
        if (draggable != null) {
            draggable.start(this);
        }
        return update();
    }

    public void show() {
        if (mShowing) {
            update();
            return;
        }
        mWindowManager.addView(mDecorView, mWindowParams);
        mShowing = true;
    }

    public void cancel() {
        if (!mShowing) {
            return;
        }
        mWindowManager.removeViewImmediate(mDecorView);
        mShowing = false;
    }

    public boolean isShow() {
        return mShowing;
    }

    /** The root the window holds; the draggable attaches its touch handling here. */
    public View getDecorView() {
        return mDecorView;
    }

    public WindowManager getWindowManager() {
        return mWindowManager;
    }

    public WindowManager.LayoutParams getWindowParams() {
        return mWindowParams;
    }

    /** Applies the current window params to the shown window. */
    public XToast update() {
        if (mShowing) {
            mWindowManager.updateViewLayout(mDecorView, mWindowParams);
        }
        return this;
    }
}
