/*
 * Describes a function room by its type name and the URL of its picture. Both are strings and stay
 * null if the reply does not send them.
 */
package com.ralrovo.ddmj.uncle.data;

/**
 * 功能间：类型名称与图片
 */
public class FunctionRoom {

    private String type;
    private String type_pic_url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_pic_url() {
        return type_pic_url;
    }

    public void setType_pic_url(String type_pic_url) {
        this.type_pic_url = type_pic_url;
    }
}
