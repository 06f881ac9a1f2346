/*
 * Pairs an item id with its design parameters. Both are plain fields filled from the reply, and
 * either may be null if absent.
 */
package com.ralrovo.ddmj.uncle.data;

import com.ralrovo.ddmj.uncle.data.extra.DesignParams;

/**
 * 我的数据列表项
 */
public class DataItem {

    private String id;
    private DesignParams data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public DesignParams getData() {
        return data;
    }

    public void setData(DesignParams data) {
        this.data = data;
    }
}
