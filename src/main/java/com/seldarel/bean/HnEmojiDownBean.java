/*
 * Describes one emoji resource to download: its id, its remote address and, once known, its local
 * file path, alongside two string constants used as storage keys.
 */
package com.seldarel.bean;

import java.io.Serializable;

public class HnEmojiDownBean implements Serializable {

    //数据存储key
    public static final String EMOJI_LIST_DATA = "emoji_list_data";
    public static final String EMOJI_ID = "emoji_id_";

    private String emojiId;
    //网络请求地址
    private String emojiSourceUrl;
    //保存的地址
    private String emojiSourcePath;

    /**
     * Leaves all three fields null, for code that fills them through the setters.
     */
    public HnEmojiDownBean() {
    }

    /**
     * Leaves emojiSourcePath null; set it later with setEmojiSourcePath, or use the three-argument
     * constructor when the saved location is already known.
     */
    public HnEmojiDownBean(String emojiId, String emojiSourceUrl) {
        this.emojiId = emojiId;
        this.emojiSourceUrl = emojiSourceUrl;
    }

    public HnEmojiDownBean(String emojiId, String emojiSourceUrl, String emojiSourcePath) {
        this.emojiId = emojiId;
        this.emojiSourceUrl = emojiSourceUrl;
        this.emojiSourcePath = emojiSourcePath;
    }

    public String getEmojiId() {
        return emojiId;
    }

    public void setEmojiId(String emojiId) {
        this.emojiId = emojiId;
    }

    public String getEmojiSourceUrl() {
        return emojiSourceUrl;
    }

    public void setEmojiSourceUrl(String emojiSourceUrl) {
        this.emojiSourceUrl = emojiSourceUrl;
    }

    public String getEmojiSourcePath() {
        return emojiSourcePath;
    }

    public void setEmojiSourcePath(String emojiSourcePath) {
        this.emojiSourcePath = emojiSourcePath;
    }
}
