/*
 * A plain data holder: its four fields are public, and only content has a setter.
 */
package com.hn.library.im;

/**
 * The offline-push payload of a chat message (sent as JSON inside OfflineMessageContainerBean):
 * who sent it and the line shown in the notification.
 */
public class OfflineMessageBean {
    public String sender;
    public String nickname;
    public String faceUrl;
    public String content;

    public void setContent(String content) {
        this.content = content;
    }
}
