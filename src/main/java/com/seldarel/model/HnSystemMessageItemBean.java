/*
 * Carries one system message item for a multi-type list: text and target strings, plus a show_type
 * that picks the row type through getItemType.
 */
package com.seldarel.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HnSystemMessageItemBean implements MultiItemEntity {

    private String show_info;
    private String show_type;
    private String target_type;
    private String show_target_info;

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public String getShow_info() {
        return show_info;
    }

    public void setShow_info(String show_info) {
        this.show_info = show_info;
    }

    public String getTarget_type() {
        return target_type;
    }

    public void setTarget_type(String target_type) {
        this.target_type = target_type;
    }

    public String getShow_target_info() {
        return show_target_info;
    }

    public void setShow_target_info(String show_target_info) {
        this.show_target_info = show_target_info;
    }

    /**
     * Returns 0 only when show_type is exactly "image"; any other value, including null or
     * "Image", gives 1. Putting the literal first in equals avoids a NullPointerException on null.
     */
    @Override
    public int getItemType() {
        if ("image".equals(show_type)) {
            return 0;
        }
        return 1;
    }
}
