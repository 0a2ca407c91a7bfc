/*
 * Implements CustomTabEntity with a title only, returning 0 for both icons, so CommonTabLayout
 * shows text with no top drawable.
 */
package com.hn.library.tab.entity;

import com.hn.library.tab.listener.CustomTabEntity;

/**
 * 只有标题、没有图标的标签
 */
public class TabEntity implements CustomTabEntity {

    private final String title;

    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
