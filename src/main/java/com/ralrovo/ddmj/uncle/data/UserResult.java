/*
 * Pairs a user's string id with the nested user profile, whose fields are read through
 * getUser_data().
 */
package com.ralrovo.ddmj.uncle.data;

/**
 * 用户信息，id为字符串
 */
public class UserResult {

    private String id;
    private User user_data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public User getUser_data() {
        return user_data;
    }

    public void setUser_data(User user_data) {
        this.user_data = user_data;
    }
}
