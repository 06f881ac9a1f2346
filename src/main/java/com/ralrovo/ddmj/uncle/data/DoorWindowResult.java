/*
 * Holds the list of door and window items from a reply, and the getter returns that list as
 * stored.
 */
package com.ralrovo.ddmj.uncle.data;

import java.util.ArrayList;

public class DoorWindowResult {

    ArrayList<DoorWindowItem> list;

    public ArrayList<DoorWindowItem> getList() {
        return list;
    }

    public void setList(ArrayList<DoorWindowItem> list) {
        this.list = list;
    }
}
