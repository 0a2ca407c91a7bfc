/*
 * Event object that wraps one HnRoomPublicChatBean.
 */
package com.bellenor.live.room.model;

/**
 * EventBus 消息：公屏消息发送被拦截（违规内容），由房间在公屏加一条提示
 */
public class RoomMsgSendModel {
    private com.bellenor.live.room.entity.HnRoomPublicChatBean bean;

    public com.bellenor.live.room.entity.HnRoomPublicChatBean getBean() {
        return bean;
    }

    public void setBean(com.bellenor.live.room.entity.HnRoomPublicChatBean bean) {
        this.bean = bean;
    }

    /**
     * The bean is required at construction because there is no no-argument constructor, but it may
     * still be null or be replaced later by setBean.
     */
    public RoomMsgSendModel(com.bellenor.live.room.entity.HnRoomPublicChatBean bean) {
        this.bean = bean;
    }
}
