/*
 * A lazily created singleton that holds the signed-in user's anchor centre URL and chat bubble
 * look, exposed through plain getters.
 */
package com.bellenor.live.manager;

import com.seldarel.bean.HnUserBubbleGifListBean;

/**
 * Holds the privilege settings of the signed-in user that the server hands out apart from the
 * profile. Only the anchor centre page is read so far: an empty URL means the anchor has no centre
 * page, and the mine tab then shows a plain "certified" entry.
 */
public class HnSuperRichConfig {

    /**
     * The field is volatile so the double-checked lock in getInstance publishes a fully built
     * instance.
     */
    private static volatile HnSuperRichConfig sInstance;

    private String anchorCenterUrl = "";
    /** 超级富豪公屏气泡的点九背景图，空为没有 */
    private String chat9patch = "";
    /** 超级富豪公屏气泡四角的动图 */
    private HnUserBubbleGifListBean bubbleGifData;

    private HnSuperRichConfig() {
    }

    public static HnSuperRichConfig getInstance() {
        if (sInstance == null) {
            synchronized (HnSuperRichConfig.class) {
                if (sInstance == null) {
                    sInstance = new HnSuperRichConfig();
                }
            }
        }
        return sInstance;
    }

    public String getAnchorCenterUrl() {
        return anchorCenterUrl;
    }

    public String get9patch() {
        return chat9patch;
    }

    /**
     * Starts as null, unlike the two strings, which start empty, so callers must check the result
     * before use.
     */
    public HnUserBubbleGifListBean bindBubbleGifData() {
        return bubbleGifData;
    }
}
