/*
 * Holds three strings for one filtered design entry, each bound by Gson through its snake_case key
 * and exposed through plain accessors.
 */
package com.ralrovo.ddmj.vegetable.bean.filterdesign;

import com.google.gson.annotations.SerializedName;

public class FilterDesignResultItemData {
    @SerializedName("project_name")
    private String projectName;

    /**
     * Uses the same function_pic_url key as AreaDesignResultItemData, but here the field and
     * accessors are spelled functionPicUrl, so code shared between the two types cannot call a
     * single getter name.
     */
    @SerializedName("function_pic_url")
    private String functionPicUrl;

    @SerializedName("function_room")
    private String functionRoom;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getFunctionPicUrl() {
        return functionPicUrl;
    }

    public void setFunctionPicUrl(String functionPicUrl) {
        this.functionPicUrl = functionPicUrl;
    }

    public String getFunctionRoom() {
        return functionRoom;
    }

    public void setFunctionRoom(String functionRoom) {
        this.functionRoom = functionRoom;
    }
}
