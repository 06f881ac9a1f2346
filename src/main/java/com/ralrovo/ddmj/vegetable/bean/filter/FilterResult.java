/*
 * Holds FilterResultItem entries from the JSON key "list"; an empty JSON array gives an empty
 * list, and a missing key gives null.
 */
package com.ralrovo.ddmj.vegetable.bean.filter;

import java.util.List;

public class FilterResult {
    private List<FilterResultItem> list;

    public List<FilterResultItem> getList() {
        return list;
    }

    public void setList(List<FilterResultItem> list) {
        this.list = list;
    }
}
