/*
 * Describes a user's chat bubble: a source string, a 9-patch image address, and an
 * HnUserBubbleGifListBean holding the corner GIF references. Serializing this bean also serializes
 * the nested list bean, which is why that class implements Serializable as well.
 */
package com.seldarel.bean;

import java.io.Serializable;

/**
 * Describe:聊天气泡的实体
 */
public class HnUserBubbleBean implements Serializable{

    private String user_bubble_source;//用户气泡
    private String user_bubble_9patch;//用户气泡地址
    /**
     * May be null, for example after the no-argument constructor, so callers should check it
     * before reading any corner.
     */
    private HnUserBubbleGifListBean user_bubble_gif_list;//用户气泡的数据

    /**
     * All three fields start null, including the nested gif list.
     */
    public HnUserBubbleBean() {
    }

    public HnUserBubbleBean(String user_bubble_source, String user_bubble_9patch, HnUserBubbleGifListBean user_bubble_gif_list) {
        this.user_bubble_source = user_bubble_source;
        this.user_bubble_9patch = user_bubble_9patch;
        this.user_bubble_gif_list = user_bubble_gif_list;
    }

    public String getUser_bubble_source() {
        return user_bubble_source;
    }

    public void setUser_bubble_source(String user_bubble_source) {
        this.user_bubble_source = user_bubble_source;
    }

    public String getUser_bubble_9patch() {
        return user_bubble_9patch;
    }

    public void setUser_bubble_9patch(String user_bubble_9patch) {
        this.user_bubble_9patch = user_bubble_9patch;
    }

    public HnUserBubbleGifListBean getUser_bubble_gif_list() {
        return user_bubble_gif_list;
    }

    public void setUser_bubble_gif_list(HnUserBubbleGifListBean user_bubble_gif_list) {
        this.user_bubble_gif_list = user_bubble_gif_list;
    }


}
