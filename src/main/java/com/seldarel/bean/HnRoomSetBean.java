/*
 * One entry in a room settings layout list: an int image reference, a name, a type string, a count
 * and a selected flag. The several constructors each fill a different subset. Any field not passed
 * keeps its Java default (0, null or false), so code reading an entry must handle whichever fields
 * the chosen constructor left unset.
 */
package com.seldarel.bean;

/**
 * Describe:房间设置布局类型
 */
public class HnRoomSetBean {

    private int imageBg;
    private String name;
    private String type;
    private int num;
    /**
     * Only the four-argument constructor and setSelect change this from false.
     */
    private boolean select = false;


    public HnRoomSetBean(int imageBg, String name, String type, boolean select) {
        this.imageBg = imageBg;
        this.name = name;
        this.type = type;
        this.select = select;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public HnRoomSetBean(int imageBg, String name, String type) {
        this.imageBg = imageBg;
        this.name = name;
        this.type = type;
    }

    public HnRoomSetBean(int imageBg, String name) {
        this.imageBg = imageBg;
        this.name = name;
    }

    /**
     * This is the only constructor that sets num; imageBg stays 0 and type stays null.
     */
    public HnRoomSetBean(String name, int num) {
        this.name = name;
        this.num = num;
    }

    /**
     * Leaves imageBg and num at 0, so a reader cannot tell these entries apart from ones whose
     * image or count really is 0.
     */
    public HnRoomSetBean(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public HnRoomSetBean() {
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getImageBg() {
        return imageBg;
    }

    public void setImageBg(int imageBg) {
        this.imageBg = imageBg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
