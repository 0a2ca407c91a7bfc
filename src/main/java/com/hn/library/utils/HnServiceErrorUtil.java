/*
 * Names the two backend reply codes that mean the access token no longer works, and tests a code
 * against both.
 */
package com.hn.library.utils;

/**
 * Meanings of the backend's reply codes.
 */
public class HnServiceErrorUtil {

    /** 用户授权信息无效 (the access token is not known). */
    public static final int CODE_TOKEN_INVALID = 104;
    /** 用户授权信息已过期 (the access token has expired). */
    public static final int CODE_TOKEN_EXPIRED = 105;

    private HnServiceErrorUtil() {
    }

    /** True for the codes that mean the session's access token no longer works. */
    public static boolean isAccessTokenInvalid(int code) {
        // Any other code, including success codes, returns false.
        return code == CODE_TOKEN_INVALID || code == CODE_TOKEN_EXPIRED;
    }
}
