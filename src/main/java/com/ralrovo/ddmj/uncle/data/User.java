/*
 * Holds a user's name, profile picture URL and gender, with gender stored as an int. The strings
 * stay null and gender stays 0 until they are set.
 */
package com.ralrovo.ddmj.uncle.data;

/**
 * 用户资料
 */
public class User {

    private String user_name;
    private String profile_pic_url;
    private int gender;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getProfile_pic_url() {
        return profile_pic_url;
    }

    public void setProfile_pic_url(String profile_pic_url) {
        this.profile_pic_url = profile_pic_url;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
