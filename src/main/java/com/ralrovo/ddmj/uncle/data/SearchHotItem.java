/*
 * Wraps one hot search entry's data. The entry has no id of its own.
 */
package com.ralrovo.ddmj.uncle.data;

/**
 * 热门搜索列表项
 */
public class SearchHotItem {

    private SearchHot data;

    public SearchHot getData() {
        return data;
    }

    public void setData(SearchHot data) {
        this.data = data;
    }
}
