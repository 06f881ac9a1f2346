/*
 * Wraps the reply's list of data items. getList() returns the stored list itself, or null if it is
 * absent.
 */
package com.ralrovo.ddmj.uncle.data;

import java.util.ArrayList;

public class DataResult {

    ArrayList<DataItem> list;

    public ArrayList<DataItem> getList() {
        return list;
    }

    public void setList(ArrayList<DataItem> list) {
        this.list = list;
    }
}
