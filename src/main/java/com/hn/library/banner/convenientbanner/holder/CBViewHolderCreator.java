/*
 * Tells the banner which layout to inflate for a page and wraps that inflated view in a Holder
 * that binds data to it.
 */
package com.hn.library.banner.convenientbanner.holder;

import android.view.View;

/**
 * 创建轮播图每页的 holder：{@link #getLayoutId()} 给出页面布局，{@link #createHolder} 用布局生成 holder。
 */
public interface CBViewHolderCreator {

    Holder createHolder(View itemView);

    int getLayoutId();
}
