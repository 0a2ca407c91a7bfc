package com.hn.library.refresh;

import com.hn.library.refresh.indicator.PtrIndicator;

/**
 * 刷新头部的界面回调。
 */
public interface PtrUIHandler {

    /**
     * 回到初始位置，头部完全隐藏
     */
    void onUIReset(PtrFrameLayout frame);

    /**
     * 离开初始位置，准备刷新
     */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    /**
     * 开始刷新
     */
    void onUIRefreshBegin(PtrFrameLayout frame);

    /**
     * 刷新完成
     */
    void onUIRefreshComplete(PtrFrameLayout frame, boolean isSuccess);

    /**
     * 位置变化
     *
     * @param status {@link PtrFrameLayout#PTR_STATUS_INIT} 等
     */
    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
