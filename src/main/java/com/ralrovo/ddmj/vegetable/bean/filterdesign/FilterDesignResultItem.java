/*
 * Pairs a filtered design's id with its data. Callers can only read both values.
 */
package com.ralrovo.ddmj.vegetable.bean.filterdesign;

public class FilterDesignResultItem {
    private String id;
    private FilterDesignResultItemData data;

    public String getId() {
        return id;
    }

    public FilterDesignResultItemData getData() {
        return data;
    }
}
