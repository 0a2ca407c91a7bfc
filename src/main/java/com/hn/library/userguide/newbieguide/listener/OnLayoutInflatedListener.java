package com.hn.library.userguide.newbieguide.listener;

import android.view.View;

import com.hn.library.userguide.newbieguide.core.Controller;

/**
 * 引导页的布局加载完成，可以在这里给布局里的控件设置点击等
 */
public interface OnLayoutInflatedListener {

    void onLayoutInflated(View view, Controller controller);
}
