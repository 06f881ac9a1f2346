/*
 * Reads the JSON key project_list into a field named list, so here, unlike the other result types,
 * the code name and the JSON name differ.
 */
package com.ralrovo.ddmj.vegetable.bean.filterdesign;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterDesignResult {
    @SerializedName("project_list")
    List<FilterDesignResultItem> list;

    public List<FilterDesignResultItem> getList() {
        return list;
    }

    public void setList(List<FilterDesignResultItem> list) {
        this.list = list;
    }
}
