package com.hn.library.banner.mzbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * {@link com.hn.library.banner.mzbanner.MZBannerView} 的一页：创建页面view并绑定数据。
 */
public interface MZViewHolder<T> {

    /**
     * 创建页面view
     */
    View createView(Context context);

    /**
     * 绑定数据
     *
     * @param position 数据下标
     */
    void onBind(Context context, int position, T data);
}
