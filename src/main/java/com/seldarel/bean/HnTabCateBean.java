/*
 * Four constructors cover the tab kinds, and each sets only a subset of the fields. Fields left
 * out keep Java defaults: null for strings and 0 for pos. So a tab built from (type, name) has pos
 * 0, not -1, and a null id.
 */
package com.seldarel.bean;

/**
 * One tab of a ViewPager title strip. name is the title (for the emoji tabs, the icon URL);
 * type is what the page is about (a category id, "hot", "selection", a rank type ...) and is
 * passed to the page; id is an extra key for the page (a category id or the search text);
 * pos is a number for the page (a rank index, or a drawable id for the emoji tabs, -1 = none).
 */
public class HnTabCateBean {

    private String type;
    private String name;
    private String id;
    private int pos;

    /**
     * For pages that need only type and name; id stays null and pos stays 0.
     */
    public HnTabCateBean(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public HnTabCateBean(String type, String name, String id) {
        this.type = type;
        this.name = name;
        this.id = id;
    }

    /**
     * For tabs whose page needs a number, such as a rank index; id stays null.
     */
    public HnTabCateBean(String type, String name, int pos) {
        this.type = type;
        this.name = name;
        this.pos = pos;
    }

    /**
     * Sets only pos and name; type stays null for tabs built this way.
     */
    public HnTabCateBean(int pos, String name) {
        this.pos = pos;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
