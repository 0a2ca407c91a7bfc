package com.hn.library.refresh;

import android.view.View;

/**
 * 下拉刷新的业务回调：是否可以开始下拉，以及刷新开始。
 */
public interface PtrHandler {

    /**
     * 是否可以开始下拉（一般是内容已经滚到顶部）
     */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    /**
     * 刷新开始，处理完后调用 {@link PtrFrameLayout#refreshComplete()}
     */
    void onRefreshBegin(PtrFrameLayout frame);
}
