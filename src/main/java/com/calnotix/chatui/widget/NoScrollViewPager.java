/*
 * A ViewPager that ignores all touch input, so pages change only from code. The one-argument
 * setCurrentItem jumps to the page without animation.
 */
package com.calnotix.chatui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 输入框下方的面板容器（表情、更多功能、语音）：不能左右滑动，只能由代码切换页面，切换时不做动画。
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // By not intercepting, the pager leaves touches to the child pages.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The pager does not consume its own touches, so a swipe never moves it.
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Only this overload is forced to jump; calling setCurrentItem(item, true) can still
        // animate.
        super.setCurrentItem(item, false);
    }
}
