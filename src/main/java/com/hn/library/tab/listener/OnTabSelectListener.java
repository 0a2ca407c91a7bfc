package com.hn.library.tab.listener;

/**
 * 标签点击回调
 */
public interface OnTabSelectListener {

    /**
     * 点击了未选中的标签
     */
    void onTabSelect(int position);

    /**
     * 点击了已经选中的标签
     */
    void onTabReselect(int position);
}
