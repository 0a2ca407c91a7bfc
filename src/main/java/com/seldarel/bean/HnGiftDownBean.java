/*
 * Describes one gift resource to download, pairing an id with its remote address and local saved
 * path, alongside three string constants used as storage keys.
 */
package com.seldarel.bean;

import java.io.Serializable;

public class HnGiftDownBean implements Serializable {

    //数据存储key
    public static final String GIFT_LIST_DATA = "gift_list_data";
    public static final String GIFT_LIST_SCRAWL_DATA = "gift_list_scrawl_data";
    public static final String GIFT_ID = "gift_id_new_";

    private String giftId;
    //网络请求地址
    private String giftSourceUrl;
    //保存的地址
    private String giftSourcePath;

    /**
     * Leaves every field null, so all values must come from the setters.
     */
    public HnGiftDownBean() {
    }

    /**
     * Leaves giftSourcePath null until setGiftSourcePath is called or the three-argument
     * constructor is used instead.
     */
    public HnGiftDownBean(String giftId, String giftSourceUrl) {
        this.giftId = giftId;
        this.giftSourceUrl = giftSourceUrl;
    }


    public HnGiftDownBean(String giftId, String giftSourceUrl, String giftSourcePath) {
        this.giftId = giftId;
        this.giftSourceUrl = giftSourceUrl;
        this.giftSourcePath = giftSourcePath;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftSourceUrl() {
        return giftSourceUrl;
    }

    public void setGiftSourceUrl(String giftSourceUrl) {
        this.giftSourceUrl = giftSourceUrl;
    }

    public String getGiftSourcePath() {
        return giftSourcePath;
    }

    public void setGiftSourcePath(String giftSourcePath) {
        this.giftSourcePath = giftSourcePath;
    }
}
