/*
 * Pairs a search result's id with its data, as one entry of a search result list.
 */
package com.ralrovo.ddmj.uncle.data;

/**
 * 搜索结果列表项
 */
public class SearchItem {

    private String id;
    private Search data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Search getData() {
        return data;
    }

    public void setData(Search data) {
        this.data = data;
    }
}
