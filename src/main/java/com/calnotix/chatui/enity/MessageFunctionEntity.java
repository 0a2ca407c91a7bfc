/*
 * Value holder for one panel entry: three fields set once in the constructor and read through
 * getters.
 */
package com.calnotix.chatui.enity;

/**
 * "更多功能"面板里的一项：类型（相册、视频、拍照…）、显示名称和图标。
 */
public class MessageFunctionEntity {
    private int type;
    private String name;
    private int imageId;

    public MessageFunctionEntity(int type, String name, int imageId) {
        this.type = type;
        this.name = name;
        this.imageId = imageId;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getImageId() {
        return imageId;
    }
}
