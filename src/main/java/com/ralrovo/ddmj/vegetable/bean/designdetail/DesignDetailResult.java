/*
 * Groups the design items from "list" with the names from "function_room_list"; the two lists are
 * parsed separately, and nothing in this type ties their lengths or order together.
 */
package com.ralrovo.ddmj.vegetable.bean.designdetail;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DesignDetailResult {
    private List<DesignDetailResultListItem> list;

    /**
     * The snake_case key differs from the field name, hence the annotation.
     */
    @SerializedName("function_room_list")
    private ArrayList<String> functionRoomList;


    public List<DesignDetailResultListItem> getList() {
        return list;
    }

    public void setList(List<DesignDetailResultListItem> list) {
        this.list = list;
    }

    public ArrayList<String> getFunctionRoomList() {
        return functionRoomList;
    }

    public void setFunctionRoomList(ArrayList<String> functionRoomList) {
        this.functionRoomList = functionRoomList;
    }
}
