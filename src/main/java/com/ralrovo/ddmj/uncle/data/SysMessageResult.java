/*
 * Holds the list of system message items from a reply, and the getter returns it as the stored
 * instance.
 */
package com.ralrovo.ddmj.uncle.data;

import java.util.ArrayList;

public class SysMessageResult {

    ArrayList<SysMessageItem> list;

    public ArrayList<SysMessageItem> getList() {
        return list;
    }

    public void setList(ArrayList<SysMessageItem> list) {
        this.list = list;
    }
}
