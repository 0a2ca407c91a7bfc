/*
 * Adds a bottom check and a load-more callback. PtrFrameLayout starts an upward drag only when its
 * handler is of this type and the content cannot scroll further down.
 */
package com.hn.library.refresh;

import android.view.View;

/**
 * 同时支持下拉刷新和上拉加载（{@link PtrFrameLayout.Mode#BOTH} / {@link PtrFrameLayout.Mode#LOAD_MORE}）。
 */
public abstract class PtrDefaultHandler2 extends PtrDefaultHandler {

    /**
     * 内容已经滚到底部时可以上拉加载
     */
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return !canScroll(content, 1, 0);
    }

    /**
     * 上拉加载开始，处理完后调用 {@link PtrFrameLayout#refreshComplete()}
     */
    public abstract void onLoadMoreBegin(PtrFrameLayout frame);
}
