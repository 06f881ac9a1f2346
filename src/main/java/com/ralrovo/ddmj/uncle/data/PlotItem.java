/*
 * Pairs a plot's id with its data, as one entry of a plot list reply.
 */
package com.ralrovo.ddmj.uncle.data;

/**
 * 小区列表项
 */
public class PlotItem {

    private String id;
    private Plot data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Plot getData() {
        return data;
    }

    public void setData(Plot data) {
        this.data = data;
    }
}
