/*
 * Called when a banner page is tapped, with the index into the data list.
 */
package com.hn.library.banner.convenientbanner.listener;

/**
 * 轮播图页面点击，position 为数据下标
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
