/*
 * Holds the plot list of a reply, which getList() returns as the stored instance.
 */
package com.ralrovo.ddmj.uncle.data;

import java.util.ArrayList;

public class PlotResult {

    ArrayList<PlotItem> list;

    public ArrayList<PlotItem> getList() {
        return list;
    }

    public void setList(ArrayList<PlotItem> list) {
        this.list = list;
    }
}
