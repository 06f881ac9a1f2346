/*
 * Pairs an area design's id with its data. It is a plain mutable holder, and its fields stay null
 * until they are set or filled.
 */
package com.ralrovo.ddmj.vegetable.bean.areadesign;

public class AreaDesignResultItem {
    private String id;
    private AreaDesignResultItemData data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public AreaDesignResultItemData getData() {
        return data;
    }

    public void setData(AreaDesignResultItemData data) {
        this.data = data;
    }
}
