/*
 * Holds the design list of a reply. The getter hands back the same list instance, not a copy.
 */
package com.ralrovo.ddmj.uncle.data;

import java.util.ArrayList;

public class DesignResult {

    ArrayList<DesignItem> list;

    public ArrayList<DesignItem> getList() {
        return list;
    }

    public void setList(ArrayList<DesignItem> list) {
        this.list = list;
    }
}
