/*
 * Value object built in code to name the user to greet and that user's gender, both kept as
 * strings.
 */
package com.seldarel.bean;

/**
 * 进房打招呼的对象：用户 id 与性别
 */
public class HnRoomSayHiBean {
    private String user_id;
    private String user_gender;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_gender() {
        return user_gender;
    }

    public void setUser_gender(String user_gender) {
        this.user_gender = user_gender;
    }

    /**
     * There is no no-argument constructor, so every instance needs both values up front.
     */
    public HnRoomSayHiBean(String user_id, String user_gender) {
        this.user_id = user_id;
        this.user_gender = user_gender;
    }
}
