/*
 * Builds a full SVGA frame address from what the server sends. Full addresses go through
 * NetConstant.setImageUrl, and relative paths are joined to IMAGE_CDN_PATH with exactly one slash;
 * an empty CDN path returns the relative path as given.
 */
package com.bellenor.live.utils;

import android.text.TextUtils;

import com.hn.library.config.NetConstant;

/**
 * Small helpers shared by the room and chat screens.
 */
public class CommonUtil {

    /**
     * The full address of a user's avatar-frame SVGA. The server may send a path relative to the
     * image CDN ("/frame/x.svga"); a full address is passed through the CDN host swap. Empty stays
     * empty, so the head-wear view shows no SVGA frame.
     */
    public static String getCompleteUserAvatarFrameSvga(String svga) {
        if (TextUtils.isEmpty(svga)) {
            return "";
        }
        if (svga.startsWith("http")) {
            return NetConstant.setImageUrl(svga);
        }
        String cdn = NetConstant.IMAGE_CDN_PATH;
        if (TextUtils.isEmpty(cdn)) {
            return svga;
        }
        // A CDN ending in "/" with the path "/frame/x.svga" drops one slash; when neither has one,
        // a slash is added between them.
        if (cdn.endsWith("/") && svga.startsWith("/")) {
            return cdn + svga.substring(1);
        }
        if (!cdn.endsWith("/") && !svga.startsWith("/")) {
            return cdn + "/" + svga;
        }
        return cdn + svga;
    }
}
