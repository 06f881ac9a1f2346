package com.ralrovo.ddmj.uncle.data;

import com.google.gson.annotations.SerializedName;

/**
 * 我的数据：功能间、门窗与长宽高，各值都以字符串保存
 */
public class MineData {

    private String door_window;
    private String function_room;
    private String height;
    // long是关键字，JSON里的键为"long"
    @SerializedName("long")
    private String long_;
    private String width;

    public String getDoor_window() {
        return door_window;
    }

    public void setDoor_window(String door_window) {
        this.door_window = door_window;
    }

    public String getFunction_room() {
        return function_room;
    }

    public void setFunction_room(String function_room) {
        this.function_room = function_room;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getLong_() {
        return long_;
    }

    public void setLong_(String long_) {
        this.long_ = long_;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
