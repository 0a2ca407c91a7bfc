package com.hn.library.userguide.newbieguide.model;

import android.view.View;

import com.hn.library.userguide.newbieguide.listener.OnLayoutInflatedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导的一页：高亮区域、覆盖在上面的说明布局、点击任意处是否进入下一页。
 */
public class GuidePage {

    private final List<GuideHighLight> mHighLights = new ArrayList<>();
    private boolean mEverywhereCancelable = true;
    private int mLayoutResId;
    private int mBackgroundColor = 0xB2000000;
    private OnLayoutInflatedListener mOnLayoutInflatedListener;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    /**
     * @param round   圆角（ROUND_RECTANGLE 时）
     * @param padding 高亮区域比 view 外扩的距离
     */
    public GuidePage addHighLight(View view, GuideHighLight.Shape shape, int round, int padding) {
        mHighLights.add(new GuideHighLight(view, shape, round, padding));
        return this;
    }

    /**
     * 点击引导层任意位置进入下一页（最后一页则关闭引导）
     */
    public GuidePage setEverywhereCancelable(boolean everywhereCancelable) {
        mEverywhereCancelable = everywhereCancelable;
        return this;
    }

    public GuidePage setLayoutRes(int resId) {
        mLayoutResId = resId;
        return this;
    }

    public GuidePage setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        mOnLayoutInflatedListener = listener;
        return this;
    }

    public List<GuideHighLight> getHighLights() {
        return mHighLights;
    }

    public boolean isEverywhereCancelable() {
        return mEverywhereCancelable;
    }

    public int getLayoutResId() {
        return mLayoutResId;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public OnLayoutInflatedListener getOnLayoutInflatedListener() {
        return mOnLayoutInflatedListener;
    }
}
