/*
 * Pairs a design's id with its design data, as one entry of a design list reply.
 */
package com.ralrovo.ddmj.uncle.data;

/**
 * 设计方案列表项
 */
public class DesignItem {

    private String id;
    private Design data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Design getData() {
        return data;
    }

    public void setData(Design data) {
        this.data = data;
    }
}
