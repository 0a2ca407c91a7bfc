// Stand-in for the UMeng share SDK (com.umeng.umsdk:share-core, not served here): only the
// members this app calls.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only three platforms exist here, unlike the SDK's enum.
     */
    WEIXIN,
    QQ,
    SINA
}
