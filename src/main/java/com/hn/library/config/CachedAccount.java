/*
 * Holds one saved account's id, token and display fields. Only the id is normalised: null becomes
 * empty both in the constructor and in getId, so getId never returns null and the add-account row
 * test is a plain empty check. The other fields may stay null.
 */
package com.hn.library.config;

/**
 * One account saved on this device (Hawk "CACHED_ACCOUNT_LIST"), so the user can switch back to it
 * with its token. An empty id marks the "add account" row of the account list.
 */
public class CachedAccount {

    private String id;
    private String token;
    private String nickname;
    private String phone;
    private String avatar;

    public CachedAccount(String id, String token, String nickname, String phone, String avatar) {
        this.id = id == null ? "" : id;
        this.token = token;
        this.nickname = nickname;
        this.phone = phone;
        this.avatar = avatar;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }
}
