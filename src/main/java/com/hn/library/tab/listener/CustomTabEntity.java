/*
 * Supplies the title and the pair of drawable ids that CommonTabLayout swaps on selection.
 */
package com.hn.library.tab.listener;

/**
 * {@link com.hn.library.tab.CommonTabLayout} 的标签数据
 */
public interface CustomTabEntity {

    String getTabTitle();

    /**
     * 选中时的图标，0 表示没有
     */
    int getTabSelectedIcon();

    /**
     * 未选中时的图标，0 表示没有
     */
    int getTabUnselectedIcon();
}
