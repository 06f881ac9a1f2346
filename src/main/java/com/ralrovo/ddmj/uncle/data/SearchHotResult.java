/*
 * Holds the list of hot search items. getList() returns the stored list, or null if none was set.
 */
package com.ralrovo.ddmj.uncle.data;

import java.util.ArrayList;

public class SearchHotResult {

    ArrayList<SearchHotItem> list;

    public ArrayList<SearchHotItem> getList() {
        return list;
    }

    public void setList(ArrayList<SearchHotItem> list) {
        this.list = list;
    }
}
